/*
 * Shows a dialog listing participants from an adapter the caller supplies, with a cancel button
 * and an end-call button. Cancel only closes the dialog, while end call closes it and then reports
 * "endCall" to the optional ResultListener. The adapter is attached in onCreate after the layout
 * is inflated, and a global layout listener caps the list at 300 pixels so the buttons stay
 * reachable below it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Dialog to select a participant for ownership transfer
 */
public class TransferOwnershipDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public Button cancelButton;
    public Button endCallButton;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ResultListener listener;

    /**
     * Instantiates a new transfer ownership dialog.
     *
     * @param activity the activity
     * @param adapter  the adapter to be used by the recyclerView provided by the dialog
     */
    public TransferOwnershipDialog(Activity activity, RecyclerView.Adapter adapter) {
        // Uses the default dialog theme; the adapter waits for onCreate, where the RecyclerView is
        // inflated.
        super(activity);
        this.activity = activity;
        this.adapter = adapter;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel never notifies the listener. End call dismisses first and then reports, so the
        // listener runs with the dialog already closed; when no listener is set, the dialog only
        // closes.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.endCall:
                dismiss();
                if (listener != null) {
                    listener.onResult("endCall");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //To remove Title from dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Called after the no-title request above, because window features cannot be requested
        // once content is set.
        setContentView(R.layout.transfer_ownership_participant_list);

        cancelButton = findViewById(R.id.cancel);
        endCallButton = findViewById(R.id.endCall);

        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is shared with the caller, so changes the caller makes to its data show in
        // this list.
        recyclerView.setAdapter(adapter);

        cancelButton.setOnClickListener(this);
        endCallButton.setOnClickListener(this);

        ViewTreeObserver observer = recyclerView.getViewTreeObserver();
        // Stays registered for the dialog's lifetime and rechecks the height after every layout
        // pass.
        observer.addOnGlobalLayoutListener(new ListHeightLimiter(recyclerView));
    }

    /**
     * Receives only "endCall".
     */
    public interface ResultListener {
        void onResult(String string);
    }

    private static class ListHeightLimiter implements ViewTreeObserver.OnGlobalLayoutListener {

        private View view;

        /**
         * Sets the recycler view to be observed for its height
         *
         * @param recyclerView the recycler view to be observed
         */
        public ListHeightLimiter(View recyclerView) {
            this.view = recyclerView;
        }

        @Override
        public void onGlobalLayout() {
            // Raw pixels, not dp. A list laid out 450 px tall is set to 300, and one of 200 px is
            // left alone.
            final int maxHeightInPx = 300;

            if (view.getHeight() > maxHeightInPx) {
                view.getLayoutParams().height = maxHeightInPx;
            }
        }
    }
}
