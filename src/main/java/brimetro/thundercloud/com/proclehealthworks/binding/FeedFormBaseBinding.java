/*
 * Base class for a feed form layout binding. It keeps the three edit texts as public final fields
 * and holds a bindable FeedInfo for a subclass to bind. The constructor receives every mapped
 * view, including the images, pager, limit text and submit button, but stores only the three edit
 * texts.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;

public abstract class FeedFormBaseBinding extends ViewDataBinding {


    /**
     * Public, so callers can read or set the entered text directly through the binding.
     */
    public final EditText mEditText1;
    public final EditText mEditText2;
    public final EditText mEditText3;

    /**
     * Bindable feed data that a subclass binds; this class never reads it.
     */
    @Bindable
    protected FeedInfo mFeed;

    /**
     * Parameter order must match the subclass's super call, because each argument is matched by
     * position.
     */
    protected FeedFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mImageView1,
                                  ImageView mImageView2,
                                  ImageView mImageView3,
                                  RelativeLayout feedFormRootLayout,
                                  TextInputLayout textInputLayout1,
                                  TextInputLayout textInputLayout2,
                                  TextInputLayout textInputLayout3,
                                  TextView textViewLimit,
                                  LinearLayout layoutButtons,
                                  ImageView mImageView4, ImageView mImageView5, ViewPager mImagePager,
                                  TextView tvAttachmentNo,
                                  EditText editText1,
                                  EditText editText2,
                                  EditText editText3,
                                  Button mSubmitButton,
                                  View headerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mEditText1 = editText1;
        this.mEditText2 = editText2;
        this.mEditText3 = editText3;

    }

}
