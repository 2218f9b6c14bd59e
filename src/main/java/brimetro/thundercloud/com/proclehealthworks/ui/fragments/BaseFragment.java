package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;

/**
 * Base for fragments hosted by a BaseActivity; binds ButterKnife views and forwards loading, title
 * and back handling to the activity.
 */
public abstract class BaseFragment extends Fragment {
    protected static final String TAG = BaseFragment.class.getSimpleName();

    private Unbinder binder;

    protected BaseActivity activity;


    /**
     * Hides the soft keyboard for the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A detached view has no window token, so hideSoftInputFromWindow then gets null.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prepare runs here and again in onCreateView, so overrides must tolerate being called
        // more than once.
        prepare();
        // The cast throws if the host activity is not a BaseActivity; the methods below that use
        // it need onCreate to have run.
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        prepare();
        View view = inflateLayout(inflater, container);
        setHasOptionsMenu(true);

        // Binding happens before initViews so bound fields are set when subclasses use them.
        binder = ButterKnife.bind(this, view);

        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {

        // Unbinding before super.onDestroyView drops view references; the null check avoids a
        // second unbind.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        super.onDestroyView();
    }

    protected void prepare() {

    }

    /**
     * The show flag is passed straight to setBackNavigationEnabled.
     */
    public void setLoading(boolean show) {
        activity.setBackNavigationEnabled(show);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    public void setBusy(boolean show) {
        activity.setLoadingIndicator(show);
    }

    /**
     * Inflates the layout defined by {@link #getLayoutId()} without attaching it to the container.
     *
     * @param inflater  the inflater for the class.
     * @param container container used for the layout parameters of the inflated view.
     */
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void goBack() {
        activity.onBackPressed();
    }

    public void showMessage(String message) {
        activity.setToolbarTitle(message);
    }

    /**
     * Selects the saved name when the spinner's list holds it, else the list's first name, and
     * returns the selected name; with an empty list nothing is selected and null is returned.
     */
    static String selectSavedOrFirst(Spinner spinner, ArrayAdapter<String> adapter, String saved) {
        int position = TextUtils.isEmpty(saved) ? -1 : adapter.getPosition(saved);
        if (position < 0) {
            if (adapter.getCount() == 0) {
                return null;
            }
            position = 0;
        }
        spinner.setSelection(position);
        return adapter.getItem(position);
    }
}
