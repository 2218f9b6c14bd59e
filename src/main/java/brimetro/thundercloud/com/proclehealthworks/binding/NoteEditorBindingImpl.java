/*
 * Binds a FeedInfo into a note editor form built on FeedFormBaseBinding. The title, description
 * and tags are written into three edit texts. The toolbar, buttons, attachment and image-pager
 * views are only resolved and handed to the parent. setVariable with id 14 stores the feed in the
 * inherited mFeed and sets bit 0x2, invalidateAll sets bit 0x4, and executeBindings rewrites all
 * three texts when either bit is set (mask 0x6).
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;

public class NoteEditorBindingImpl extends FeedFormBaseBinding {

    /**
     * Slots 4 to 18 come from ids. Slots 1 to 3 are the three bound edit texts, found through
     * their binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 4);
        sViewsWithIds.put(R.id.note_buttons_ll, 5);
        sViewsWithIds.put(R.id.saveButton, 6);
        sViewsWithIds.put(R.id.mTilNoteTittle, 7);
        sViewsWithIds.put(R.id.mTilNote, 8);
        sViewsWithIds.put(R.id.mTilNoteTags, 9);
        sViewsWithIds.put(R.id.noteAttachmentTextView, 10);
        sViewsWithIds.put(R.id.noteNoOfAttachments, 11);
        sViewsWithIds.put(R.id.noteCameraImageView, 12);
        sViewsWithIds.put(R.id.noteGalleryImageView, 13);
        sViewsWithIds.put(R.id.noteImageViewPager, 14);
        sViewsWithIds.put(R.id.imageOperationsRl, 15);
        sViewsWithIds.put(R.id.backwardArrowImageView, 16);
        sViewsWithIds.put(R.id.deleteImageView, 17);
        sViewsWithIds.put(R.id.forwardArrowImageView, 18);
    }

    /**
     * Root view, not passed to the parent; kept only to clear its tag.
     */
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public NoteEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots, one more than the largest index, 18, in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private NoteEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are positional and do not follow slot order. For example, the
        // three EditText arguments are slots 2, 3 and 1 in that order, so reordering here changes
        // which field receives which edit text.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.RelativeLayout) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (androidx.viewpager.widget.ViewPager) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.Button) bindings[6]
                , (android.view.View) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These three are the expression targets, so their binding tags are cleared after mapping.
        this.mEditText1.setTag(null);
        this.mEditText2.setTag(null);
        this.mEditText3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 9 returns true without setting a dirty bit, so passing a tag list never triggers a
        // rebind.
        if (9 == variableId) {
            // the tag list is accepted but not bound to any view
            ArrayList tagList = (ArrayList) variable;
        }
        else if (14 == variableId) {
            // mFeed is inherited from FeedFormBaseBinding. The cast throws ClassCastException for
            // any other type, while null is accepted and later clears the texts.
            this.mFeed = (brimetro.thundercloud.com.proclehealthworks.model.FeedInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedTitle = null;
        brimetro.thundercloud.com.proclehealthworks.model.FeedInfo feedDescriptionTagsJavaLangStringFeed = mFeed;
        java.lang.String feedTags = null;
        java.lang.String feedDescription = null;

        // Example: setVariable(14, feed) leaves dirtyFlags at 0x2, and 0x2 & 0x6 is nonzero, so
        // title, description and tags are read once and written below.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null feed leaves all three strings null, so all three edit texts are cleared.
                if (feedDescriptionTagsJavaLangStringFeed != null) {
                    // read feed.title
                    feedTitle = feedDescriptionTagsJavaLangStringFeed.getTitle();


                    // read feed.description
                    feedDescription = feedDescriptionTagsJavaLangStringFeed.getDescription();


                    // read feed.tags
                    feedTags = feedDescriptionTagsJavaLangStringFeed.getTags();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditText1, feedDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditText2, feedTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditText3, feedTitle);
        }
    }
}
