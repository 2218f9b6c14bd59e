/*
 * Holder for one circle list row. It exposes the clickable root and the name text view, and keeps
 * the Circle and its listener as protected variables that the subclass fills through setVariable
 * and reads on click.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter;

public abstract class CircleItemBinding extends ViewDataBinding {

    protected CircleAdapter.CircleListener circleCallback;

    protected Circle circle;

    public final RelativeLayout rootLayout;

    public final TextView nameTextView;

    protected CircleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView buttonPatient
        , ImageView imgAttendProfile
        , RelativeLayout rootLayout
        , TextView patientTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // The patientTextView argument is exposed under the name nameTextView.
        this.nameTextView = patientTextView;
    }
}
