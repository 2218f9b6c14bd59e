/*
 * onCreate reads a notification from the extras, then checks the launch URI's query parameters in
 * a fixed order: eventId; then activationToken, which leaves the method early; then emailToken and
 * phoneToken, which only write to SessionPreferences. After that, the app goes either to a
 * NotificationLoginRunnable posted to the main looper, or to LoginActivity with the event id.
 * finish is called here on every path except the notification one.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.UserActivationActivity;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * The launcher. A link carrying an activation token opens the activation screen; a link carrying
 * an email or phone token stores it for the next login. Everything else goes to the login screen,
 * with the notification that started the app, if any.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set only when the extras carry is_from_notification true, read from the serialised
     * notification_info extra.
     */
    FcmNotificationInfo notificationInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("is_from_notification", false)) {
            notificationInfo = (FcmNotificationInfo) extras.getSerializable("notification_info");
        }

        Uri uri = getIntent().getData();
        long eventId = 0;
        if (uri != null) {
            String event = uri.getQueryParameter("eventId");
            if (!TextUtils.isEmpty(event)) {
                // parseLong throws NumberFormatException when eventId is not a number.
                eventId = Long.parseLong(event);
            }
            String activationToken = uri.getQueryParameter("activationToken");
            if (!TextUtils.isEmpty(activationToken)) {
                // The activation requests send the session key as the activation token.
                SessionPreferences.getInstance().setSessionKey(activationToken);
                SessionPreferences.getInstance().setUserId(uri.getQueryParameter("userId"));
                SessionPreferences.getInstance().setOrgId(uri.getQueryParameter("orgId"));
                // A present phoneNo marks the activation as by phone; an absent or empty one means
                // email. E.g. activationToken=x with phoneNo=555 stores "phone".
                SessionPreferences.getInstance().setActivationSource(
                        TextUtils.isEmpty(uri.getQueryParameter("phoneNo")) ? "email" : "phone");
                Intent intent = new Intent(this, UserActivationActivity.class);
                // The event id goes in as a long under the key "uriString", and the notification
                // is passed along even when it is null.
                intent.putExtra("uriString", eventId);
                intent.putExtra("notification_info", notificationInfo);
                startActivity(intent);
                finish();
                return;
            }
            String emailToken = uri.getQueryParameter("emailToken");
            if (!TextUtils.isEmpty(emailToken)) {
                SessionPreferences.getInstance().setEmailToken(emailToken);
                SessionPreferences.getInstance().setEmail(uri.getQueryParameter("email"));
                SessionPreferences.getInstance().setActivationSource("email");
            }
            // If a link carries both tokens, this branch runs last, so the activation source ends
            // up as "phone".
            String phoneToken = uri.getQueryParameter("phoneToken");
            if (!TextUtils.isEmpty(phoneToken)) {
                SessionPreferences.getInstance().setPhoneToken(phoneToken);
                SessionPreferences.getInstance().setPhoneNo(uri.getQueryParameter("phoneNo"));
                SessionPreferences.getInstance().setActivationSource("phone");
            }
        }

        // A notification takes priority, and the link's eventId is not passed on along this path.
        if (notificationInfo != null) {
            new Handler(Looper.getMainLooper()).post(new NotificationLoginRunnable(this));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // Zero means no event, so the extra is left out and the login screen gets no
            // uriString.
            if (eventId != 0) {
                intent.putExtra("uriString", eventId);
            }
            startActivity(intent);
            finish();
        }
    }
}
