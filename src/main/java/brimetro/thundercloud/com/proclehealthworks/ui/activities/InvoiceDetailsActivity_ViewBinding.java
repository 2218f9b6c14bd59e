/*
 * Binds and releases the toolbar layout view of InvoiceDetailsActivity. The constructor looks the
 * view up by id in the source view, and unbind clears the field. A second unbind throws
 * IllegalStateException because the target has already been set to null.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
    private InvoiceDetailsActivity target;

    public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredView(source, R.id.toolbarLayout, "field 'mToolbar'");
    }

    @Override
    public void unbind() {
        InvoiceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
