/*
 * Connects SaveCallFragment to its inflated layout. The constructor finds each required view by id
 * inside the source view, casts it to the field's type and stores it on the fragment, then wires
 * the save button to the fragment's save method. unbind reverses this and may run only once per
 * binding, because clearing the stored target is also how it marks itself as already unbound.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

public class SaveCallFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    private SaveCallFragment target;

    /**
     * Kept so unbind can detach the click listener from the same button instance it was set on.
     */
    private View viewSave;

    public SaveCallFragment_ViewBinding(final SaveCallFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted string names the field in that error message.
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'edTitle'", EditText.class);
        target.edDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'edDescription'", EditText.class);
        target.edTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'edTag'", EditText.class);
        target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tagsLinearLayout, "field 'tagsLayout'", FlexboxLayout.class);
        target.shareRecordingWithPatientCheckBox = Utils.findRequiredViewAsType(source, R.id.shareRecordingWithPatientCheckBox, "field 'shareRecordingWithPatientCheckBox'", CheckBox.class);
        target.llShareRecordingWithPatient = Utils.findRequiredViewAsType(source, R.id.llShareRecordingWithPatient, "field 'llShareRecordingWithPatient'", LinearLayout.class);
        target.tvShareRecording = Utils.findRequiredViewAsType(source, R.id.tvShareRecordingWithPatient, "field 'tvShareRecording'", TextView.class);
        target.mandateDescription = Utils.findRequiredViewAsType(source, R.id.mandateDescription, "field 'mandateDescription'", TextView.class);
        target.mandateTag = Utils.findRequiredViewAsType(source, R.id.mandateTag, "field 'mandateTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        viewSave = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled on the main thread, so a quick double tap calls save once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });
    }

    @Override
    public void unbind() {
        SaveCallFragment target = this.target;
        // Clearing target before touching the fields means a second unbind throws here instead of
        // running the null-outs again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edTitle = null;
        target.edDescription = null;
        target.edTag = null;
        target.tagsLayout = null;
        target.shareRecordingWithPatientCheckBox = null;
        target.llShareRecordingWithPatient = null;
        target.tvShareRecording = null;
        target.mandateDescription = null;
        target.mandateTag = null;

        // Removing the listener drops the button's reference, through the anonymous listener, to
        // the fragment.
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
