/*
 * Writes a FeedInfo's title and description into the two EditTexts of the note editor, and exposes
 * the layout's other views through the FeedNoteBinding fields. The public constructor asks
 * mapBindings for 20 slots, with sViewsWithIds placing each id-bearing view at a fixed index; the
 * private constructor casts each slot and passes them to the parent. setFeedInfo sets a dirty bit
 * and requests a rebind. The text is written later, when executeBindings takes and clears the
 * flags under the lock.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;

public class NoteEditorBinding extends FeedNoteBinding {

    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slots 0 to 2 (the root,
     * title and description) are not in this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 2 means feedInfo changed and bit 4 means invalidate all. Starting at -1 sets every bit,
     * so work is pending even before the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public NoteEditorBinding(DataBindingComponent bindingComponent_1, @NonNull View rootView_1) {
        // 20 is the slot count, one more than the highest index (19) used in sViewsWithIds.
        this(bindingComponent_1, rootView_1, mapBindings(bindingComponent_1, rootView_1, 20, null, sViewsWithIds));
    }

    private NoteEditorBinding(DataBindingComponent bindingComponent_1, @NonNull View rootView_1, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. For example,
        // bindings[17] becomes backwardArrowImageView and bindings[1] becomes titleEditText.
        super(bindingComponent_1, rootView_1, 0, (ImageView)bindings[17], (ImageView)bindings[18], (ImageView)bindings[19], (RelativeLayout)bindings[16], (TextView)bindings[11], (LinearLayout)bindings[4], (ImageView)bindings[13], (ImageView)bindings[14], (ViewPager)bindings[15], (TextView)bindings[12], (FlexboxLayout)bindings[10], (EditText)bindings[2], (EditText)bindings[9], (EditText)bindings[1], (Button)bindings[5], (View)bindings[3], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[6]);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.descriptionEditText.setTag((Object)null);
        this.titleEditText.setTag((Object)null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the view.
        rootView_1.setTag(R.id.dataBinding, this);
        // Marks everything dirty so that the first binding pass fills the title and description.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate-all bit, 4, which is one of the two bits that
            // executeBindings tests with mask 6.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings resets the flags
            // to 0.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 and 9 are variable ids. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (14 == variableId) {
            this.setFeedInfo((FeedInfo)variable);
        } else if (9 == variableId) {
            // the tag list is accepted but not bound to any view
            ArrayList tagList = (ArrayList)variable;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setFeedInfo(@Nullable FeedInfo f) {
        this.feedInfo = f;
        synchronized(this) {
            // OR-ing keeps any bits already pending, such as the invalidate-all bit from the
            // constructor.
            this.dirtyFlags |= 2L;
        }

        // Listeners are notified first; the views change only on the later rebind.
        this.notifyPropertyChanged(BR.feedInfo);
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copying and clearing under the lock means a setFeedInfo call arriving mid-pass sets
            // a fresh bit and triggers another pass, instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FeedInfo feedInfo = this.feedInfo;
        String feedInfoTitle = null;
        String feedInfoDescription = null;
        // Mask 6 is 2|4: the views update if feedInfo changed or everything was invalidated. With
        // a null feedInfo both strings stay null, so the fields are cleared.
        if ((dirtyFlags & 6L) != 0L &&  feedInfo != null) {
            feedInfoTitle = feedInfo.getTitle();
            feedInfoDescription = feedInfo.getDescription();
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionEditText, feedInfoDescription);
            TextViewBindingAdapter.setText(this.titleEditText, feedInfoTitle);
        }

    }

    static {
        // Runs once at class load, before any constructor reads the table in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 3);
        sViewsWithIds.put(R.id.note_buttons_ll, 4);
        sViewsWithIds.put(R.id.saveButton, 5);
        sViewsWithIds.put(R.id.tvNoteTitleHint, 6);
        sViewsWithIds.put(R.id.tvNoteHint, 7);
        sViewsWithIds.put(R.id.tvNoteTagHint, 8);
        sViewsWithIds.put(R.id.notesTagsEditText, 9);
        sViewsWithIds.put(R.id.note_tags_parent_layout, 10);
        sViewsWithIds.put(R.id.noteAttachmentTextView, 11);
        sViewsWithIds.put(R.id.noteNoOfAttachments, 12);
        sViewsWithIds.put(R.id.noteCameraImageView, 13);
        sViewsWithIds.put(R.id.noteGalleryImageView, 14);
        sViewsWithIds.put(R.id.noteImageViewPager, 15);
        sViewsWithIds.put(R.id.imageOperationsRl, 16);
        sViewsWithIds.put(R.id.backwardArrowImageView, 17);
        sViewsWithIds.put(R.id.deleteImageView, 18);
        sViewsWithIds.put(R.id.forwardArrowImageView, 19);
    }
}
