/*
 * Receives the views of the profile edit layout (several EditText fields, a prefix spinner, three
 * section tabs with labels, a toolbar and a ViewPager) and keeps only contentLayout as a public
 * field. The constructor forwards the component, root and field count to ViewDataBinding, then
 * stores that one view and drops all the other arguments.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ProfileEditBaseBinding extends ViewDataBinding {

    /**
     * The only view kept by this binding; it is set once in the constructor.
     */
    public final LinearLayout contentLayout;

    /**
     * Takes twenty views in a fixed order that every calling subclass must follow; views of the
     * same type can be swapped without a compile error.
     */
    protected ProfileEditBaseBinding(Object bindingComponent,
                                     View root,
                                     int localFieldCount,
                                     @NonNull EditText etEmail,
                                     @NonNull EditText etFirstName,
                                     @NonNull EditText etLastName,
                                     @NonNull EditText etMiddleName,
                                     @NonNull EditText etMobile,
                                     @NonNull EditText etPid,
                                     @NonNull LinearLayout general,
                                     @NonNull TextView generalTextView,
                                     @NonNull LinearLayout insurance,
                                     @NonNull TextView insuranceTextView,
                                     @NonNull ImageView ivProfileImage,
                                     @NonNull LinearLayout license,
                                     @NonNull TextView licenseTextView,
                                     @NonNull RelativeLayout rlEditPrimaryRight,
                                     @NonNull LinearLayout contentLayout,
                                     @NonNull Spinner spinnerPrefix,
                                     @NonNull LinearLayout tabParentLayout,
                                     @NonNull Toolbar toolbar,
                                     @NonNull RelativeLayout userInfoLayout,
                                     @NonNull ViewPager viewPageEditProfile) {

        // Must run before the final field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;

    }

}
