/*
 * Binds and releases the two views of InvoicesActivity, the invoice list and the toolbar layout.
 * The constructor looks each up by id in the source view, and unbind clears both fields. unbind
 * works once only; a second call throws IllegalStateException because the target has already been
 * set to null.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class InvoicesActivity_ViewBinding implements Unbinder {
    private InvoicesActivity target;

    public InvoicesActivity_ViewBinding(InvoicesActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listViewCircles, "field 'mListView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbarLayout, "field 'mToolbar'");
    }

    @Override
    public void unbind() {
        InvoicesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mToolbar = null;
    }
}
