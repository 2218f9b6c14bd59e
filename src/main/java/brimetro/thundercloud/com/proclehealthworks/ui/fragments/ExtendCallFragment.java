/*
 * A DialogFragment created through newInstance, which sets the listener directly on the instance.
 * onCreateDialog builds a two-button AlertDialog: positive means extend with charges, negative
 * means extend without.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.IOwnerExtendCallSelectionListener;

/**
 * Asks the call owner whether the session is extended with or without charges and passes the
 * choice to the listener.
 */
public class ExtendCallFragment extends DialogFragment {

    private IOwnerExtendCallSelectionListener listener;

    public static ExtendCallFragment newInstance(IOwnerExtendCallSelectionListener listener) {
        ExtendCallFragment fragment = new ExtendCallFragment();
        // The listener is not stored in arguments. A fragment the framework recreates through the
        // no-argument constructor has a null listener, and the null checks then make both buttons
        // only close the dialog.
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so the dialog is built only
        // while it is attached.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.extend_session))
                .setPositiveButton(getString(R.string.extend_with_charges), (dialog, which) -> {
                    if (listener != null) listener.onExtendCallWithCharges();
                })
                .setNegativeButton(getString(R.string.extend_without_charges), (dialog, which) -> {
                    if (listener != null) listener.onExtendCallWithoutCharges();
                })
                .create();
    }
}
