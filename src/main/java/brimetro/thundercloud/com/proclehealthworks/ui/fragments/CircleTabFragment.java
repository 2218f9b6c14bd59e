/*
 * Shared base for the circle list tabs; subclasses supply the empty-list text and whether the tab
 * is private. showLoading and showCircles switch between the progress bar, the list and the empty
 * text. The CircleAdapter is built on the first non-empty result, and later results are merged
 * into it. Clicks are routed by circle type and numeric status flag in one of three ways: straight
 * to a details screen, through a posted task that observes the view model or repository with this
 * fragment, or as a local broadcast for other circle types. Search queries from CirclesActivity
 * arrive only while the tab is resumed; they clear and reload every sibling tab that already has
 * an adapter.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import common.enums.helper.CircleStatus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CirclesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.GroupCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NonConnectedPrivateCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.CircleViewModel;

/**
 * A fragment for displaying the list of circles
 */
public abstract class CircleTabFragment extends BaseFragment implements CircleAdapter.CircleListener,
        CirclesActivity.SearchQueryListener {
    @BindView(R.id.listViewCircles) RecyclerView mListView;
    @BindView(R.id.empty_view) TextView mEmptyTextView;
    @BindView(R.id.progressbarLoading) ProgressBar mProgressBar;
    /**
     * Scoped to this fragment in initViews; InvitePrivateCircleTask reaches it through this field.
     */
    CircleViewModel viewModel;
    String filterText = "";
    /**
     * Null until the first non-empty result arrives. The reload receiver and the search handler
     * reach into it, and the receiver resets it to null to force a fresh adapter.
     */
    CircleAdapter adapter;
    /**
     * When true, onSearchQuery stores the query in searchText but triggers no reload.
     */
    boolean paused = false;
    /**
     * The start of the page whose request failed and was asked for once more; -1 when none.
     */
    int retriedOffset = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.circle_tabs_layout;
    }

    @Override
    protected void initViews(View view) {
        // ViewModelProviders.of(this) keeps one view model per fragment across configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(CircleViewModel.class);
    }

    protected String searchText = "";
    @Override
    public void onDestroyView() {
        // Nothing was registered if no list was ever shown, so only an existing adapter is
        // unregistered from the notifier obtained for 4000.
        if (adapter != null) {
            AppSingleton.getInstance().getNotifier(4000)
                    .unregister(adapter);
        }
        super.onDestroyView();
    }

    /**
     * Opens the details of the given circle
     * @param circle the circle to open
     */
    @Override
    public void onCircleAction(Circle circle) {
        // The action is ignored when the fragment is detached, since every branch needs the
        // activity.
        if (getActivity()  != null) {
            Circle selectedCircle;
            Intent intent;
            int colorId;
            if (circle instanceof PrivateCircle) {
                PrivateCircle privateCircle = (PrivateCircle) circle;
                selectedCircle = privateCircle;
                colorId = R.color.private_circle_theme_color;
                // Integer.valueOf throws NumberFormatException for a non-numeric flag. Any private
                // status value other than 3 opens the non-connected screen for result code 1001;
                // only 3 falls through to the connected screen.
                if (CircleStatus.value(Integer.valueOf(privateCircle.getPrivateCircleStatusFlag())) != 3) {
                    Intent detailsIntent = new Intent(getActivity(), NonConnectedPrivateCircleDetailsActivity.class);
                    detailsIntent.putExtra("circle_object", selectedCircle);
                    detailsIntent.putExtra("theme_color", getResources().getColor(colorId));
                    getActivity().startActivityForResult(detailsIntent, 1001);
                    return;
                }
                // Started later with the fragment's startActivity, not with the activity's
                // startActivityForResult used in the other branches.
                intent = new Intent(getActivity(), ConnectedCircleDetailsActivity.class);
            } else if (circle instanceof GroupCircle) {
                GroupCircle groupCircle = (GroupCircle) circle;
                selectedCircle = groupCircle;
                colorId = R.color.group_circle_theme_color;
                // Group value 3 opens the connected screen for result 1001, value 1 needs a
                // connection check first, and any other value falls through to the group details
                // screen.
                if (CircleStatus.value(Integer.valueOf(groupCircle.getGroupCircleStatusFlag())) == 3) {
                    Intent detailsIntent = new Intent(getActivity(), ConnectedCircleDetailsActivity.class);
                    detailsIntent.putExtra("circle_object", selectedCircle);
                    detailsIntent.putExtra("theme_color", getResources().getColor(colorId));
                    getActivity().startActivityForResult(detailsIntent, 1001);
                    return;
                } else if (CircleStatus.value(Integer.valueOf(groupCircle
                        .getGroupCircleStatusFlag()).intValue()) == 1) {
                    // Posted to the main looper, so the check runs after the current click
                    // handling returns; VerifyGroupConnectionTask opens the details only on a true
                    // result.
                    new Handler(Looper.getMainLooper()).post(
                            new VerifyGroupConnectionTask(this, groupCircle));
                    return;
                } else {
                    intent = new Intent(getActivity(), GroupCircleDetailsActivity.class);
                }
            } else {
                // Neither private nor group: the child circle id must parse as an int or parseInt
                // throws, and the patients list is requested by local broadcast instead of opening
                // a screen.
                int patientId = Integer.parseInt(circle.getChildCircleId());
                if (getActivity() != null) {
                    Intent patientIntent = new Intent("brimetro.thundercloud.com.proclehealthworks.ui.launch_patients_list");
                    patientIntent.putExtra("patient_id", patientId);
                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(patientIntent);
                }
                return;
            }
            // Reached only by a private circle with value 3 or a group circle whose value is
            // neither 1 nor 3.
            intent.putExtra("circle_object", selectedCircle);
            intent.putExtra("theme_color", getResources().getColor(colorId));
            startActivity(intent);
        }
    }

    @Override
    public void onCircleClicked(Circle circle) {
        // Do nothing
    }

    /**
     * Shows the loading
     */
    void showLoading() {
        // When rows are already shown, they stay visible under the progress bar, as when a further
        // page loads; only an empty list has its list and empty text hidden.
        if (adapter == null || adapter.getItemCount() == 0) {
            if (mListView.getVisibility() == View.VISIBLE) {
                mListView.setVisibility(View.GONE);
            }
            if (mEmptyTextView.getVisibility() == View.VISIBLE) {
                mEmptyTextView.setVisibility(View.GONE);
            }
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the circles
     * @param circles list of circles
     */
    @SuppressWarnings("unchecked")
    void showCircles(List<Circle> circles) {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        // A null or empty result is treated as nothing to add.
        if (circles != null && circles.size() > 0) {
            mEmptyTextView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                // First non-empty result: the adapter and layout manager are created once and
                // reused for later results until the adapter is set back to null.
                if (adapter == null) {
                    adapter = new CircleAdapter(circles,
                            mListView, this, getActivity(), isPrivateCircleTab());
                    RecyclerView.LayoutManager layoutManager =
                            new LinearLayoutManager(getActivity());
                    mListView.setLayoutManager(layoutManager);
                    mListView.setAdapter(adapter);
                    // Online tracking starts only when the first row is not a group circle, so a
                    // list led by a group circle does not start it.
                    if (circles.size() > 0 && !(circles.get(0) instanceof GroupCircle)) {
                        adapter.startOnlineTracking();
                    }
                } else {
                    // Later results go to the existing adapter through setCircles.
                    adapter.setCircles(circles, false);
                }
            }
        } else {
            // An empty result shows the empty message only when no rows are displayed. For
            // example, an empty first load shows getEmptyMessage(), while an empty second page
            // after ten rows only hides the progress bar.
            if (adapter == null || adapter.getItemCount() == 0) {
                String emptyMessage = getEmptyMessage();
                mListView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mEmptyTextView.setVisibility(View.VISIBLE);
                mEmptyTextView.setText(emptyMessage);
            }
        }
    }

    /**
     * Text put in the empty view when a load brings no circles and none are displayed.
     */
    abstract String getEmptyMessage();

    /**
     * Passed to CircleAdapter when it is built.
     */
    abstract boolean isPrivateCircleTab();

    /**
     * Accepts the invitation of an invited circle
     * @param circle selected circle
     */
    @Override
    public void onCircleSelected(Circle circle) {
        // Only a private circle with status value 2 or a group circle with value 1 starts a task;
        // all other circles and values are ignored.
        if (circle instanceof PrivateCircle) {
            PrivateCircle privateCircle = (PrivateCircle) circle;
            if (CircleStatus.value(Integer.valueOf(privateCircle.getPrivateCircleStatusFlag()).intValue()) == 2) {
                // The user id, the circle org id and the session org id are parsed with
                // Integer.valueOf, so each must be numeric or it throws; the session org id
                // travels as parentId.
                int userId = Integer.valueOf(SessionPreferences.getInstance().getUserId());
                int orgId = Integer.valueOf(privateCircle.getPrivateCircleOrgId());
                int parentId = Integer.valueOf(SessionPreferences.getInstance().getOrgId());
                new Handler(Looper.getMainLooper()).post(new InvitePrivateCircleTask(this, userId, privateCircle, orgId, parentId));
            }
        } else if (circle instanceof GroupCircle) {
            GroupCircle groupCircle = (GroupCircle) circle;
            if (CircleStatus.value(Integer.valueOf(groupCircle.getGroupCircleStatusFlag()).intValue())
                                                == 1) {
                new Handler(Looper.getMainLooper()).post(new VerifyGroupConnectionTask(this, groupCircle));
            }
        }
    }

    /**
     * Reloads the circle tabs with the given search query
     * @param query search query
     */
    @Override
    public void onSearchQuery(final String query) {
        // Stored before the paused check, so a query received while paused is kept even though no
        // reload happens.
        searchText = query;
        if (paused) {
            return;
        }

        // Throws NullPointerException if the fragment is detached, because getActivity() is called before
        // the null check inside.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    // Acts only when the activity's first top-level fragment is the tab container;
                    // otherwise the query is just stored.
                    Fragment currentFragment = (Fragment) getActivity().getSupportFragmentManager().getFragments().get(0);
                    if (currentFragment instanceof CircleTabAdapterFragment) {
                        List<Fragment> list = ((CircleTabAdapterFragment) currentFragment).getChildFragmentManager().getFragments();
                        for (Fragment fragment : list) {
                            if (fragment instanceof PrivateCircleTabFragment) {
                                PrivateCircleTabFragment privateCircleTabFragment =
                                        (PrivateCircleTabFragment) fragment;
                                // Tabs that have never shown rows have no adapter and are skipped
                                // here.
                                if (privateCircleTabFragment.adapter != null) {
                                    privateCircleTabFragment.adapter.clearCircles();
                                    // Private tabs reload from offset 0 with the query.
                                    privateCircleTabFragment.loadCircles(query, 0);
                                }
                            } else if (fragment instanceof PagedCircleTabFragment) {
                                PagedCircleTabFragment groupCircleTabFragment =
                                        (PagedCircleTabFragment) fragment;
                                if (groupCircleTabFragment.adapter != null) {
                                    // The page's observer compares its filter with this tab's
                                    // searchText, so the tab takes the query as its own.
                                    groupCircleTabFragment.searchText = query;
                                    groupCircleTabFragment.adapter.clearCircles();
                                    // Group tabs restart at page 0 with the query.
                                    groupCircleTabFragment.loadPage(0, query);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops receiving search queries once paused; onResume registers again.
        if (getActivity() != null && getActivity() instanceof CirclesActivity) {
            ((CirclesActivity) getActivity()).clearSearchListener();
        }
    }

    @Override
    public void onResume() {
        // Registers as the activity's search listener before the base resume runs.
        if (getActivity() != null && getActivity() instanceof CirclesActivity) {
            ((CirclesActivity) getActivity()).setSearchListener(this);
        }
        super.onResume();
    }
}
