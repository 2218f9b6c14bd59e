/*
 * Holds the views of a note screen as public final fields that callers reach directly, plus a
 * bindable FeedInfo that a concrete subclass writes into those views. The constructor first hands
 * the binding component, root view and observed-field count to ViewDataBinding, then stores each
 * received view in its field. Subclasses implement setFeedInfo, which must store the value and
 * schedule a rebind so the views pick it up.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;

public abstract class FeedNoteBinding extends ViewDataBinding {

    /**
     * The first eight view fields are marked non-null; the remaining view fields below carry no
     * nullness annotation, so callers get no null-safety hint for them.
     */
    @NonNull
    public final ImageView backwardArrowImageView;
    @NonNull
    public final TextView attachmentCountView;
    @NonNull
    public final ImageView deleteImageView;
    @NonNull
    public final ImageView forwardArrowImageView;
    @NonNull
    public final EditText descriptionEditText;
    @NonNull
    public final LinearLayout noteButtonsLayout;
    @NonNull
    public final EditText tagsEditText;
    @NonNull
    public final TextView noteHintView;
    public final ImageView noteCameraImageView;
    public final ImageView noteGalleryImageView;
    public final ViewPager imagePager;
    public final TextView tagHintView;
    public final TextView titleHintView;
    public final FlexboxLayout tagsLayout;
    public final View toolbarView;
    public final EditText titleEditText;

    @Bindable
    protected FeedInfo feedInfo;

    /**
     * May be given null; NoteEditorBinding then writes null text into the title and description
     * fields, which clears them.
     */
    public abstract void setFeedInfo(@Nullable FeedInfo feed);

    protected FeedNoteBinding(Object bindingComponent_1, View root_1, int localFieldCount_1, ImageView backwardArrowImageView_1, ImageView deleteImageView_1, ImageView forwardArrowImageView_1, RelativeLayout imageOperationsRl_1, TextView noteAttachmentTextView_1, LinearLayout noteButtonsRl_1, ImageView camera_1, ImageView addAttachment_1, ViewPager imageVP_1, TextView noNoAttachment_1, FlexboxLayout flexboxTags_1, EditText description_1, EditText tag_1, EditText title_1, Button save_1, View toolbar_1, TextView tags_hint, TextView description_hint, TextView title_hint) {
        // The base constructor must run before any field is assigned. The third argument is the
        // number of observable fields the binding tracks, and NoteEditorBinding passes 0 for it.
        super(bindingComponent_1, root_1, localFieldCount_1);
        this.backwardArrowImageView = backwardArrowImageView_1;
        this.deleteImageView = deleteImageView_1;
        this.forwardArrowImageView = forwardArrowImageView_1;
        this.noteButtonsLayout = noteButtonsRl_1;
        this.noteCameraImageView = camera_1;
        this.noteGalleryImageView = addAttachment_1;
        this.imagePager = imageVP_1;
        this.attachmentCountView = noNoAttachment_1;
        this.tagsLayout = flexboxTags_1;
        this.descriptionEditText = description_1;
        this.tagsEditText = tag_1;
        this.titleEditText = title_1;
        this.toolbarView = toolbar_1;
        this.noteHintView = tags_hint;
        this.tagHintView = description_hint;
        this.titleHintView = title_hint;
    }
}
