/*
 * Declares the binding for a profile editing screen. It holds a protected UserInfo variable for a
 * subclass to bind, and public handles for the name, email, phone, address, title, subtitle, count
 * and button views. The constructor receives the full resolved view set in a fixed positional
 * order from a subclass and keeps ten of those views as fields.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

public abstract class ProfileEditBinding extends ViewDataBinding {
    /**
     * Protected, so only subclass binding logic assigns and reads it; no setter is declared here.
     */
    protected UserInfo userInfo;

    public final EditText nameEditText;

    public final TextView nameLabelTextView;

    public final EditText emailEditText;

    public final EditText phoneEditText;

    public final EditText addressEditText;

    public final TextView titleTextView;

    public final TextView subtitleTextView;

    public final EditText countEditText;

    public final TextView countHintTextView;

    public final LinearLayout buttonsLayout;

    /**
     * Forty-one view arguments follow the three base-class ones. A caller must pass them in
     * exactly this declared order, because nothing checks which widget arrives in which position.
     */
    protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , TextInputLayout nameInputLayout
        , EditText nameEditText
        , TextView nameHintTextView
        , LinearLayout nameLayout
        , TextView nameLabelTextView
        , TextInputLayout emailInputLayout
        , EditText emailEditText
        , FrameLayout emailFrameLayout
        , LinearLayout emailLayout
        , TextView emailHintTextView
        , TextInputLayout phoneInputLayout
        , EditText phoneEditText
        , LinearLayout phoneLayout
        , TextView phoneHintTextView
        , ImageView avatarImageView
        , ImageView coverImageView
        , TextInputLayout addressInputLayout
        , EditText addressEditText
        , LinearLayout addressLayout
        , TextView addressHintTextView
        , LinearLayout contactLayout
        , LinearLayout bioContainerLayout
        , TextInputLayout bioInputLayout
        , EditText bioEditText
        , TextView titleTextView
        , TextView subtitleTextView
        , TextInputLayout countInputLayout
        , EditText countEditText
        , TextView countTextView
        , TextView countHintTextView
        , ImageView helpImageView
        , LinearLayout headerLayout
        , RelativeLayout contentLayout
        , LinearLayout buttonsLayout
        , LinearLayout footerLayout
        , Toolbar toolbar
        , TextView titleHintTextView
        , TextView subtitleHintTextView
        , TextView titleEditText
        , RelativeLayout rootContentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEditText = nameEditText;
        this.nameLabelTextView = nameLabelTextView;
        this.emailEditText = emailEditText;
        this.phoneEditText = phoneEditText;
        this.addressEditText = addressEditText;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.countEditText = countEditText;
        this.countHintTextView = countHintTextView;
        this.buttonsLayout = buttonsLayout;
    }
}
