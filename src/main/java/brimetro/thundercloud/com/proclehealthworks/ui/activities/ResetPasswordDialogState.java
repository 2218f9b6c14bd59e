/*
 * Holder handed to ResetPasswordConfirmListener, giving it the session-check runnable and, through
 * that, the reset activity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

/**
 * What the success dialog of a password reset needs: the runnable that showed it.
 */
final class ResetPasswordDialogState {
    final ResetPasswordSessionCheckRunnable outer;

    ResetPasswordDialogState(ResetPasswordSessionCheckRunnable outer) {
        this.outer = outer;
    }
}
