/*
 * Wraps Android's ProgressDialog and AlertDialog in static helpers, so a screen can show a wait, a
 * message or a choice with one call. Every alert goes through the private chain show, builder and
 * showAlert: builder adds the title and the negative button only when their text is not empty, and
 * showAlert creates and shows the dialog, stores it and raises isDialogShown. The preset helpers
 * differ only in their texts, their listeners and whether back or an outside tap can cancel them.
 * The dialogs live in static fields, so the helpers have to be called on the main thread, as
 * Android dialogs require.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.CheckBox;

import org.json.JSONObject;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LegalDocumentActivity;

/**
 * Shows the app's progress and message dialogs. One progress dialog is kept at a time; showing a
 * new one closes the previous one. The last alert shown is kept so that dismissDialogs can close
 * it.
 */
public class DialogUtils {

    /**
     * Set when an alert is shown; cleared by dismissDialogs and by listeners that close one.
     */
    public static boolean isDialogShown = false;

    /**
     * Static, so one progress dialog is shared by all screens; null after dismissProgressDialog.
     */
    private static ProgressDialog progressDialog;
    /**
     * Holds only the most recent alert; showing another overwrites the reference without closing
     * the one before.
     */
    private static AlertDialog alertDialog;

    /**
     * Uses the shared please-wait text; see showProgressWithMessage.
     */
    public static void showProgressDialog(Context context) {
        showProgressWithMessage(context, context.getString(R.string.dialog_please_wait));
    }

    public static void showProgressWithMessage(Context context, String message) {
        // Closes any earlier progress dialog first, so two never stack and the earlier one is not
        // left unreferenced on screen.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable: back and outside taps leave it up, and only dismissProgressDialog or a
        // later show closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Shows the progress dialog unless the activity is already finishing.
     */
    public static void showProgressIfAllowed(Context context, String message) {
        // Only an Activity is checked; any other Context goes straight on to
        // showProgressWithMessage.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        showProgressWithMessage(context, message);
    }

    public static void dismissProgressDialog() {
        // The isShowing check skips a dialog that is already closed; the reference is cleared
        // either way, so a call with nothing showing does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Another name for dismissProgressDialog.
     */
    public static void hideProgressDialog() {
        dismissProgressDialog();
    }

    /**
     * Closes the progress dialog and the stored alert and resets the flag; an alert shown before
     * the last one is not reached.
     */
    public static void dismissDialogs() {
        dismissProgressDialog();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        isDialogShown = false;
    }

    /**
     * Cancelable, so back or an outside tap also closes it, as does OK with the shared dismiss
     * listener.
     */
    public static void showOkMessageDialog(Context context, String title, String message) {
        show(context, title, message, context.getString(R.string.ok), DismissClickListener.INSTANCE,
                null, null, true);
    }

    /**
     * Same as showOkMessageDialog.
     */
    public static void showMessageDialog(Context context, String title, String message) {
        showOkMessageDialog(context, title, message);
    }

    /**
     * Untitled and not cancelable, so the dialog closes only through OK, which runs the caller's
     * listener.
     */
    public static void showMessageDialog(Context context, DialogInterface.OnClickListener listener, String message) {
        show(context, null, message, context.getString(R.string.ok), listener, null, null, false);
    }

    /**
     * Same as the listener form of showMessageDialog.
     */
    public static void showOkDialog(Context context, DialogInterface.OnClickListener listener, String message) {
        show(context, null, message, context.getString(R.string.ok), listener, null, null, false);
    }

    /**
     * Untitled and cancelable; OK only closes it.
     */
    public static void showMessageOnly(Context context, String message) {
        show(context, null, message, context.getString(R.string.ok), DismissClickListener.INSTANCE,
                null, null, true);
    }

    /**
     * Same as showMessageOnly but not cancelable, so OK is the only way out.
     */
    public static void showNonCancelableMessage(Context context, String message) {
        show(context, null, message, context.getString(R.string.ok), DismissClickListener.INSTANCE,
                null, null, false);
    }

    public static void showNoNotificationsDialog(Context context) {
        showMessageOnly(context, context.getString(R.string.dialog_no_notifications));
    }

    /**
     * Titled with the error string and cancelable.
     */
    public static void showNoInternetDialog(Context context) {
        showOkMessageDialog(context, context.getString(R.string.error),
                context.getString(R.string.dialog_no_internet));
    }

    public static void showCannotSaveDialog(Context context) {
        showMessageOnly(context, context.getString(R.string.dialog_cannot_save));
    }

    /**
     * The OK button closes the dialog and finishes the activity it was shown on.
     */
    public static void showFinishOnceDialog(final Context context, String title, String message) {
        // Not cancelable, so back cannot skip the finish; with a Context that is not an Activity,
        // OK only closes the dialog.
        show(context, title, message, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }, null, null, false);
    }

    /**
     * The negative button is left out when its text is empty.
     */
    public static void showOptionalButtonsDialog(Context context, String title, String message,
                                                 String positiveText, String negativeText,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener) {
        show(context, title, message, positiveText, positiveListener, negativeText, negativeListener, false);
    }

    public static void showTwoButtonDialog(Context context, String title, String message,
                                           String positiveText, String negativeText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        // Same call as showOptionalButtonsDialog and the long showConfirmDialog; all three are not
        // cancelable and drop the negative button when its text is empty.
        show(context, title, message, positiveText, positiveListener, negativeText, negativeListener, false);
    }

    public static void showConfirmDialog(Context context, String title, String message,
                                         String positiveText, String negativeText,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        show(context, title, message, positiveText, positiveListener, negativeText, negativeListener, false);
    }

    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener positiveListener) {
        // Delegates to showTitledConfirmDialog, so the buttons read Yes and No whatever the caller
        // passes elsewhere.
        showTitledConfirmDialog(context, title, message, positiveListener);
    }

    /**
     * Yes runs the listener; No only closes the dialog.
     */
    public static void showTitledConfirmDialog(Context context, String title, String message,
                                               DialogInterface.OnClickListener positiveListener) {
        // Not cancelable, so the user has to answer Yes or No.
        show(context, title, message, context.getString(R.string.yes), positiveListener,
                context.getString(R.string.no), DismissClickListener.INSTANCE, false);
    }

    public static void showOkCancelDialog(Context context, String title, String message,
                                          DialogInterface.OnClickListener positiveListener) {
        // Cancel uses the shared dismiss listener; the dialog is not cancelable.
        show(context, title, message, context.getString(R.string.ok), positiveListener,
                context.getString(R.string.cancel), DismissClickListener.INSTANCE, false);
    }

    public static void showPositiveDialog(Context context, String message, String positiveText,
                                          DialogInterface.OnClickListener positiveListener) {
        // One button with custom text, no title, not cancelable.
        show(context, null, message, positiveText, positiveListener, null, null, false);
    }

    public static void showThreeButtonDialog(Context context, String title, String message,
                                             String positiveText, String neutralText, String negativeText,
                                             DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener neutralListener,
                                             DialogInterface.OnClickListener negativeListener) {
        // Uses builder directly instead of show, because the neutral button has to be added before
        // the dialog is created; the title and negative rules still apply.
        AlertDialog.Builder builder = builder(context, title, message, positiveText, positiveListener,
                negativeText, negativeListener, false);
        builder.setNeutralButton(neutralText, neutralListener);
        showAlert(builder);
    }

    /**
     * The first listener closes the dialog, the second reports the issue.
     */
    public static void showReportIssueDialog(Context context, DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener reportListener, String message) {
        // Titled with the error string and not cancelable; both buttons run the caller's
        // listeners.
        show(context, context.getString(R.string.error), message, context.getString(R.string.ok), okListener,
                context.getString(R.string.dialog_report_issue), reportListener, false);
    }

    public static void showSaveSessionDialog(Context context, DialogInterface.OnClickListener positiveListener) {
        // Without a caller's negative listener, No only closes the dialog.
        showSaveSessionDialog(context, positiveListener, DismissClickListener.INSTANCE);
    }

    public static void showSaveSessionDialog(Context context, DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener) {
        // Fixed title and text with Yes and No; not cancelable.
        show(context, context.getString(R.string.dialog_save_session_title),
                context.getString(R.string.dialog_save_session_message), context.getString(R.string.yes),
                positiveListener, context.getString(R.string.no), negativeListener, false);
    }

    public static void showAcceptDeclineAlert(Context context, DialogInterface.OnClickListener acceptListener,
                                              DialogInterface.OnClickListener declineListener,
                                              String title, String message) {
        // Custom title and message with Accept and Decline; not cancelable, so one of them must be
        // picked.
        show(context, title, message, context.getString(R.string.accept), acceptListener,
                context.getString(R.string.decline), declineListener, false);
    }

    /**
     * Accept answers the call invite and opens the call; Decline answers it as refused.
     */
    public static void showAcceptDeclineDialog(BaseActivity activity, String title, String message, JSONObject data) {
        // The same invite data goes to both listeners; not cancelable, so the dialog closes only
        // through Accept or Decline.
        show(activity, title, message, activity.getString(R.string.accept), new AcceptCallClickListener(data, activity),
                activity.getString(R.string.decline), new RejectCallClickListener(data), false);
    }

    /**
     * View opens the dashboard with the notification, which shows its event.
     */
    public static void showEventNotificationDialog(final BaseActivity activity, String title, String message,
                                                   final FcmNotificationInfo notificationInfo) {
        show(activity, title, message, activity.getString(R.string.dialog_view), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog before opening the dashboard; putExtra needs
                // FcmNotificationInfo to be Parcelable or Serializable for this overload to
                // compile.
                dialog.dismiss();
                Intent intent = new Intent(activity, DashboardActivity.class);
                intent.putExtra("notification_info", notificationInfo);
                activity.startActivity(intent);
            }
        }, activity.getString(R.string.cancel), DismissClickListener.INSTANCE, false);
    }

    /**
     * Agree confirms the document; Cancel only closes the dialog.
     */
    public static void showAgreementDialog(Context context, String documentType,
                                           final LegalDocumentActivity.DocumentConfirmListener listener) {
        // The message is the dialog_agreement string formatted with documentType, which also
        // serves as the title.
        show(context, documentType, context.getString(R.string.dialog_agreement, documentType),
                context.getString(R.string.dialog_agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog before onConfirmed, so the callback runs with it
                        // already gone.
                        dialog.dismiss();
                        listener.onConfirmed();
                    }
                }, context.getString(R.string.cancel), DismissClickListener.INSTANCE, false);
    }

    /**
     * Explains that sign-in needs the box checked. Agree checks it again; Cancel leaves it unchecked.
     */
    public static void showContactUsDialog(Context context, final CheckBox checkBox) {
        show(context, null, context.getString(R.string.dialog_contact_us), context.getString(R.string.dialog_agree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Checks the box again; Cancel leaves it as it was.
                        checkBox.setChecked(true);
                    }
                }, context.getString(R.string.cancel), DismissClickListener.INSTANCE, false);
    }

    /**
     * OK runs the listener, which asks for the permission again.
     */
    public static void showPermissionDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Not cancelable; only OK runs the listener.
        show(context, null, message, context.getString(R.string.ok), listener,
                context.getString(R.string.cancel), DismissClickListener.INSTANCE, false);
    }

    /**
     * Settings opens this app's system settings page, where a denied permission can be granted.
     */
    public static void showSettingsRedirectDialog(final Context context, String message) {
        show(context, null, message, context.getString(R.string.dialog_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI built from this app's
                // package name opens this app's own details page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        }, context.getString(R.string.cancel), DismissClickListener.INSTANCE, false);
    }

    /**
     * Every preset except showThreeButtonDialog ends here.
     */
    private static void show(Context context, String title, String message,
                             String positiveText, DialogInterface.OnClickListener positiveListener,
                             String negativeText, DialogInterface.OnClickListener negativeListener,
                             boolean cancelable) {
        showAlert(builder(context, title, message, positiveText, positiveListener, negativeText,
                negativeListener, cancelable));
    }

    private static AlertDialog.Builder builder(Context context, String title, String message,
                                               String positiveText, DialogInterface.OnClickListener positiveListener,
                                               String negativeText, DialogInterface.OnClickListener negativeListener,
                                               boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title leaves the dialog without a title area; showMessageOnly, for
        // example, passes null.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The message is set every time, even when it is null.
        builder.setMessage(message);
        // The positive button is always added, with whatever text and listener are given.
        builder.setPositiveButton(positiveText, positiveListener);
        // The negative button is added only with text; showPositiveDialog passes null, so it shows
        // a single button.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // false blocks back and outside taps; only the presets that pass true allow them.
        builder.setCancelable(cancelable);
        return builder;
    }

    private static void showAlert(AlertDialog.Builder builder) {
        // The new dialog replaces the stored reference before it is shown.
        alertDialog = builder.create();
        alertDialog.show();
        // The flag stays true after a button closes the alert, unless that button's listener
        // resets it.
        isDialogShown = true;
    }
}
