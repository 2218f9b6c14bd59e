/*
 * Uses ButterKnife to bind the fragment's checkBox and specialitySpinner fields to views found by
 * id in a source view, and clears them again on unbind.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class InviteMembersFragment_ViewBinding implements Unbinder {
    private InviteMembersFragment target;

    public InviteMembersFragment_ViewBinding(InviteMembersFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
        // name appears in that message.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBoxInvite, "field 'checkBox'", CheckBox.class);

        target.specialitySpinner = Utils.findRequiredViewAsType(source, R.id.specialitySpinner, "field 'specialitySpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        InviteMembersFragment configuredFragment = this.target;
        // The target is nulled on the first unbind, so a second call throws IllegalStateException.
        if (configuredFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        configuredFragment.checkBox = null;

        configuredFragment.specialitySpinner = null;
    }
}
