/*
 * Lists the user's non-actionable messages: initializeViews sets up the toolbar and title, and
 * each onResume posts a NotificationMessagesRunnable on the main looper. Loaded messages come back
 * through the static updateNotifications, which wraps them for the screen's data binding.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotification;
import brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotificationInfoList;

/**
 * Shows the messages (non-actionable notifications) sent to the user. The list is reloaded on
 * every resume.
 */
public class NotificationMessageActivity extends BaseActivity {

    // Set by NotificationMessageActivity_ViewBinding.
    Toolbar mToolbar;
    RecyclerView rvNotificationList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_message;
    }

    @Override
    protected void initializeViews() {
        setSupportActionBar(mToolbar);
        setToolbar(mToolbar);
        setBackNavigationEnabled(true);
        setTitle(getString(R.string.messages));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting on every resume reloads the list whenever the user comes back to this screen.
        new Handler(Looper.getMainLooper()).post(new NotificationMessagesRunnable(this));
    }

    /**
     * Hands the loaded messages to the screen's binding, which fills the list.
     */
    static void updateNotifications(NotificationMessageActivity activity, List<NonActionableNotification> notifications) {
        // A new wrapper is set on each call, so the binding always receives a fresh value to draw.
        activity.binding.setVariable(BR.notificationInfo, new NonActionableNotificationInfoList(notifications));
    }
}
