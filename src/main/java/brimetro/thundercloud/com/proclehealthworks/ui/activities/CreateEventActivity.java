/*
 * Opens the event form fragment after reading the circle, the optional slot and the flow number
 * from the intent, and hands them out through getters. Three public exits leave the screen: a
 * fresh month calendar, a plain RESULT_OK finish back to the caller, or the dashboard. While open
 * it listens on notifier 1004. On event 8012 it keeps the save-collaboration request and shows the
 * save-session dialog. It stops listening in onDestroy.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import common.events.notifier.EventListener;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.Event;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.CreateEventFragment;

/**
 * Hosts the event form for the circle it was opened with, and an optional time slot picked on the
 * day view. Screen 200 (the day view picking a slot) gets the result back; the others return to
 * the month calendar once the event exists.
 */
public class CreateEventActivity extends BaseActivity implements EventListener {

    /**
     * Flow number from the caller, 0 when the intent lacks the extra.
     */
    public int parentScreen;
    /**
     * Holds the last 8012 payload. It is assigned on the UI thread just before the save dialog
     * appears, so the listeners built for that dialog find it set.
     */
    SaveCollaborationCallRequest collaborationCallRequest;
    private Circle circle;
    private Event selectedTimeSlot;

    @Override
    protected int getLayoutId() {
        return R.layout.create_event_activity_layout;
    }

    @Override
    protected void initializeViews() {
        // Like the session-ended screen, this one offers to save a collaboration that ends while
        // it is open; the dialog's listeners unregister.
        AppSingleton.getInstance().getNotifier(1004).register(this, 1000);

        // Either extra may be absent, in which case the getters return null.
        circle = (Circle) getIntent().getSerializableExtra("circle_object");
        selectedTimeSlot = (Event) getIntent().getSerializableExtra("selected_time_slot");
        parentScreen = getIntent().getIntExtra("coming_from_which_flow", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);

        replaceFragmentInContainer(new CreateEventFragment(), false);
    }

    public Circle getCircle() {
        return circle;
    }

    public Event getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    /**
     * Reopens the month calendar for the same circle, which fetches its events again, and closes
     * the form.
     */
    public void finishEventCreation() {
        Intent intent = new Intent(this, EventActivity.class);
        // The eventType extra is passed on unchanged, and is null if this screen was opened
        // without it.
        intent.putExtra("eventType", getIntent().getStringExtra("eventType"));
        intent.putExtra("circle_object", circle);
        intent.putExtra("theme_color", getThemeColor());
        // CLEAR_TOP removes the activities above an existing EventActivity instead of stacking a
        // second calendar on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void returnToParentScreen() {
        // No data is attached, so the caller only learns that the form completed.
        setResult(RESULT_OK);
        finish();
    }

    public void returnToDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // Together these flags drop everything above an existing dashboard rather than adding
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public int eventNotify(int eventId, final Object data) {
        // Only the save-collaboration result is handled, as on the session-ended screen.
        if (eventId == 8012) {
            // The payload is stored whether or not the screen is finishing; only the dialog is
            // skipped when it is closing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collaborationCallRequest = (SaveCollaborationCallRequest) data;
                    if (!isFinishing()) {
                        DialogUtils.showSaveSessionDialog(CreateEventActivity.this,
                                new CreateEventSaveCallListener(CreateEventActivity.this),
                                new CreateEventDiscardListener(CreateEventActivity.this));
                    }
                }
            });
        }
        // Returns 2 for every event id, handled or not.
        return 2;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initializeViews, so no 8012 notification reaches a
        // destroyed screen.
        AppSingleton.getInstance().getNotifier(1004).unregister(this);
        super.onDestroy();
    }
}
