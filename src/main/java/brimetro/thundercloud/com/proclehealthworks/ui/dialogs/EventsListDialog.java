/*
 * Shows a full-width dialog that lists items from an adapter the caller supplies, in a vertical
 * list, with a cancel button that reports "dismiss" to an optional ResultListener before closing.
 * The adapter is kept from construction and attached only in onCreate, after the layout has been
 * inflated. For a session that is not a patient session, the title is replaced with the to-do-list
 * string; otherwise the layout's own title stays. A global layout listener then caps the list's
 * height at 800 pixels.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class EventsListDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public Button cancelButton;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    TextView title;
    private ResultListener listener;

    public EventsListDialog(Activity activity, RecyclerView.Adapter adapter) {

        // Uses the fullWidth_dialog style rather than the default dialog theme; the adapter is
        // only stored here because the RecyclerView does not exist until onCreate inflates the
        // layout.
        super(activity, R.style.fullWidth_dialog);

        this.activity = activity;
        this.adapter = adapter;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is handled. The listener is told first, and the dialog is dismissed
        // even when no listener has been set.
        if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onResult("dismiss");
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since the platform rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.latest_events_list);

        cancelButton = findViewById(R.id.cancel);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        cancelButton.setOnClickListener(this);

        // Patient sessions keep the title from the layout.
        if (!SessionPreferences.getInstance().isPatient()) {
            title.setText(R.string.to_do_list);
        }

        ViewTreeObserver observer = recyclerView.getViewTreeObserver();
        // The listener is never removed, so it runs on every layout pass; the height check inside
        // keeps repeated runs harmless.
        observer.addOnGlobalLayoutListener(new HeightLimiter(recyclerView));
    }

    /**
     * Caps the height of the observed view once it has been laid out.
     */
    private static class HeightLimiter implements ViewTreeObserver.OnGlobalLayoutListener {

        private View view;

        public HeightLimiter(View recyclerView) {
            this.view = recyclerView;
        }

        @Override
        public void onGlobalLayout() {
            // Raw pixels, not dp, so the visible cap changes with screen density. For example, a
            // list laid out 1200 px tall gets height 800, and a 500 px list is left as it is.
            int maxHeightInPx = 800;
            if (view.getHeight() > maxHeightInPx) {
                view.getLayoutParams().height = maxHeightInPx;
            }
        }
    }

    /**
     * Receives "dismiss" when the cancel button is pressed.
     */
    public interface ResultListener {
        void onResult(String string);
    }
}
