/*
 * When the reset-password confirmation dialog is acknowledged, closes it and sends the user to the
 * login screen through the outer activity held in the dialog state.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

public final class ResetPasswordConfirmListener implements DialogInterface.OnClickListener {
    public final ResetPasswordDialogState state;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResetPasswordDialogState state = this.state;

        dialog.dismiss();
        ResetPasswordActivity.navigateToLogin(state.outer.resetPasswordActivity);
    }

    public ResetPasswordConfirmListener(ResetPasswordDialogState resetPasswordDialogState) {
        this.state = resetPasswordDialogState;
    }
}
