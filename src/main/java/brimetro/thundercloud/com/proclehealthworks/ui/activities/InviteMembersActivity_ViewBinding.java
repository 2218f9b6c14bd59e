/*
 * Binds and releases the toolbar of InviteMembersActivity. The constructor finds the toolbar by id
 * in the source view and assigns it to the activity's field, and unbind clears that field. unbind
 * works once only; a second call throws IllegalStateException because the target has already been
 * set to null.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class InviteMembersActivity_ViewBinding implements Unbinder {
    private InviteMembersActivity target;

    public InviteMembersActivity_ViewBinding(InviteMembersActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        InviteMembersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
