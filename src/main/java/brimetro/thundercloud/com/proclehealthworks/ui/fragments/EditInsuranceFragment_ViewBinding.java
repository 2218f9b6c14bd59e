/*
 * Binds the fragment's list view and later releases it. The constructor finds lv_areas_of_interest
 * in source and assigns it to listView, failing if the view is missing or is not a ListView.
 * unbind nulls the target and the field and may be called only once.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class EditInsuranceFragment_ViewBinding implements Unbinder {

    private EditInsuranceFragment target;

    public EditInsuranceFragment_ViewBinding(EditInsuranceFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_areas_of_interest, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        EditInsuranceFragment target = this.target;
        // target is nulled on the next line, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }

}
