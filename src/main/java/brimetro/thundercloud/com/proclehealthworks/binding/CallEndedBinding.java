/*
 * Holds typed references to the widgets of the call-ended screen so callers can read and set the
 * charge, billing code, name, description, tags and recording-sharing inputs without looking views
 * up by id. The class is abstract: a subclass resolves the inflated view tree into an array and
 * passes each widget to the constructor in a fixed positional order. The parent ViewDataBinding
 * handles rebind scheduling. No data variables are declared here, so every field is a view handle.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class CallEndedBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public final EditText billingChargeCodeEditText;

    public final CheckBox callChargeCheckBox;

    public final EditText callChargeEditText;

    public final EditText callDescriptionEditText;

    public final EditText callNameEditText;

    public final TextView cardNotAvailableTextView;

    public final Button proceedButton;

    public final TextView sessionEndedTitleTextView;

    public final TextView sessionLengthTextView;

    public final FlexboxLayout sessionTagsLayout;

    public final CheckBox shareRecordingCheckBox;

    public final EditText tagsEditText;

    /**
     * Typed as plain View, so callers must cast it before using toolbar-specific methods.
     */
    public final View toolbar;

    /**
     * Arguments are positional. The subclass casts array slots into this exact order, so inserting
     * or reordering a parameter here needs the same change at every call site, or a
     * ClassCastException or a wrong widget results.
     */
    protected CallEndedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , EditText billingChargeCodeEditText
        , CheckBox callChargeCheckBox
        , EditText callChargeEditText
        , EditText callDescriptionEditText
        , EditText callNameEditText
        , TextView cardNotAvailableTextView
        , Button proceedButton
        , LinearLayout sessionEndedBottomButtonsLL
        , TextView sessionEndedTitleTextView
        , TextView sessionLengthTextView
        , FlexboxLayout sessionTagsLayout
        , CheckBox shareRecordingCheckBox
        , EditText tagsEditText
        , View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.billingChargeCodeEditText = billingChargeCodeEditText;
        this.callChargeCheckBox = callChargeCheckBox;
        this.callChargeEditText = callChargeEditText;
        this.callDescriptionEditText = callDescriptionEditText;
        this.callNameEditText = callNameEditText;
        this.cardNotAvailableTextView = cardNotAvailableTextView;
        this.proceedButton = proceedButton;
        this.sessionEndedTitleTextView = sessionEndedTitleTextView;
        this.sessionLengthTextView = sessionLengthTextView;
        this.sessionTagsLayout = sessionTagsLayout;
        this.shareRecordingCheckBox = shareRecordingCheckBox;
        this.tagsEditText = tagsEditText;
        this.toolbar = toolbar;
    }
}
