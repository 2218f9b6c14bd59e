/*
 * Binds SaveChatSessionFragment's title, description, tag and tag-layout fields to views found by
 * id in the given source. Each lookup throws if the view is missing or of another type. Clicks on
 * the save button go through a debouncing listener to the fragment's save method. unbind nulls
 * those four fields and detaches the listener, and it throws on a second call because the stored
 * target is cleared first.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

public class SaveChatSessionFragment_ViewBinding implements Unbinder {
    private SaveChatSessionFragment target;

    /**
     * Kept so unbind can detach the listener from the same button it was set on.
     */
    private View viewSave;

    public SaveChatSessionFragment_ViewBinding(final SaveChatSessionFragment target, View source) {
        this.target = target;

        View view;
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'edTitle'", EditText.class);
        target.edDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'edDescription'", EditText.class);
        target.edTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'edTag'", EditText.class);
        target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tagsLinearLayout, "field 'tagsLayout'", FlexboxLayout.class);
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });
    }

    @Override
    public void unbind() {
        SaveChatSessionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edTitle = null;
        target.edDescription = null;
        target.edTag = null;
        target.tagsLayout = null;

        // Detaching the listener drops the button's reference, through the listener, to the
        // fragment.
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
