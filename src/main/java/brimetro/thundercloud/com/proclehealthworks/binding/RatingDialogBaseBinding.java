/*
 * Holds the views of a rating dialog layout as public final fields for callers to read and wire
 * up: the root, title, rating bar, image, comment field, submit and cancel buttons, and a
 * separator. It declares no bindable variables, and the button container passed to the constructor
 * is not stored.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RatingDialogBaseBinding extends ViewDataBinding {


    public final RelativeLayout mRootLayout;
    public final TextView mTitleText;
    public final RatingBar mRatingBar;
    public final ImageView mImageView;
    public final EditText mCommentEdit;
    public final Button mSubmitButton;
    public final Button mCancelButton;
    public final View mSeparatorView;

    /**
     * Arguments are matched by position, so the subclass's super call must follow this order.
     */
    protected RatingDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RelativeLayout RootLayout,
                                      TextView mTitleText,
                                      RatingBar mRatingBar,
                                      ImageView mImageView,
                                      EditText mCommentEdit,
                                      Button mSubmitButton,
                                      LinearLayout ButtonLayout,
                                      Button mCancelButton,
                                      View Separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Two parameter names differ from their fields: RootLayout becomes mRootLayout and
        // Separator becomes mSeparatorView.
        this.mRootLayout = RootLayout;
        this.mTitleText = mTitleText;
        this.mRatingBar = mRatingBar;
        this.mImageView = mImageView;
        this.mCommentEdit = mCommentEdit;
        this.mSubmitButton = mSubmitButton;
        this.mCancelButton = mCancelButton;
        this.mSeparatorView = Separator;

    }


}
