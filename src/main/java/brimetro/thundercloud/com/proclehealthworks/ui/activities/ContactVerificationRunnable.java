/*
 * Sends the stored email and phone verification tokens to the server and reports the outcome in a
 * dialog on the activity. run() reads both tokens from the session singleton and clears them
 * there. It then asks the activity's notification view model to verify them and observes the
 * returned live data with the activity as lifecycle owner. On success it marks the contact whose
 * token was present as verified, email taking precedence. On error it shows a message taken from
 * the error body, the resource message or a default string.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ContactVerificationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class ContactVerificationRunnable implements Runnable {
    final BaseActivity activity;
    ContactVerificationRunnable(BaseActivity baseActivity, DialogInterface.OnClickListener OnClickListener) {
        this.activity = baseActivity;
    }

    public void run() {
        final String emailToken = SessionPreferences.getInstance().getEmailToken();
        final String phoneToken = SessionPreferences.getInstance().getPhoneToken();
        // The stored tokens are cleared before the request goes out, so a later run sends nulls
        // rather than repeating this verification; the final local copies captured by the observer
        // still hold the values used to pick the success message.
        SessionPreferences.getInstance().setEmailToken(null);
        SessionPreferences.getInstance().setPhoneToken(null);

        this.activity.notificationViewModel.verifyContact(new ContactVerificationRequest(emailToken, phoneToken)).observe(this.activity, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                String msg;
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        // Email is checked first: if both tokens were present, only the email
                        // status is set to 1 and only the email message is shown.
                        if (!TextUtils.isEmpty(emailToken)) {
                            SessionPreferences.getInstance().setEmailVerifiedStatus(Integer.valueOf(1));
                            msg = activity.getString(R.string.email_verified);
                            DialogUtils.showOptionalButtonsDialog(activity, activity.getString(R.string.brimetro), msg, activity.getString(R.string.ok), null, DismissListener.INSTANCE,null);
                            return;
                        } else if (!TextUtils.isEmpty(phoneToken)) {
                            SessionPreferences.getInstance().setPhoneNumberVerifiedStatus(Integer.valueOf(1));
                            msg = activity.getString(R.string.mobile_verified);
                            DialogUtils.showOptionalButtonsDialog(activity, activity.getString(R.string.brimetro), msg, activity.getString(R.string.ok), null, DismissListener.INSTANCE,null);

                            return;
                        } else {
                            // With neither token present nothing is marked and no dialog appears,
                            // although the progress dialog has already been dismissed.
                            return;
                        }
                    case Resource.Status.ERROR:
                        Object error = resource.data;
                        DialogUtils.dismissProgressDialog();
                        msg = activity.getString(R.string.failure_default_message);
                        String errorTitle = activity.getString(R.string.brimetro);
                        // The message falls back in order: the ErrorResponse message, or the
                        // default if that message is null; with no error body, the resource
                        // message, or the default if that is null.
                        if (error != null) {
                            msg = ((ErrorResponse) error).getMessage();
                            if (msg == null) {
                                msg = activity.getString(R.string.failure_default_message);
                            }
                        } else {
                            String message = resource.message;
                            if (message != null) {
                                msg = message;
                            }
                        }
                        DialogUtils.showOptionalButtonsDialog(activity, errorTitle, msg, activity.getString(R.string.ok), null, DismissListener.INSTANCE,null);
                        return;
                    // Other statuses, such as loading, are ignored, so the progress dialog stays
                    // as the caller left it.
                    default:
                }
            }
        });
    }
}
