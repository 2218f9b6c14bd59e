/*
 * Connects the activity's two buttons and their container layout to views found in a given layout,
 * then clears those references on unbind; the constructor must run before unbind, and unbind may
 * run only once.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class NonConnectedPrivateCircleDetailsActivity_ViewBinding implements Unbinder {
    private NonConnectedPrivateCircleDetailsActivity target;

    public NonConnectedPrivateCircleDetailsActivity_ViewBinding(NonConnectedPrivateCircleDetailsActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view has another type, naming
        // the quoted field in the message.
        target.mButton1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'mButton1'", Button.class);
        target.mButton2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'mButton2'", Button.class);
        target.mButtonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'mButtonsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NonConnectedPrivateCircleDetailsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mButton1 = null;
        target.mButton2 = null;
        target.mButtonsLayout = null;
    }
}
