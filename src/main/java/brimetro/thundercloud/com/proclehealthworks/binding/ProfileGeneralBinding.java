/*
 * Holds the value views of a general profile section for a subclass to fill from a UserInfo. The
 * constructor takes 26 views, mostly label and value pairs plus the llCustomUrl and readModeLayout
 * containers. Only the twelve value TextViews are kept as public final fields, and setUserInfo is
 * abstract.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

/**
 * Base for the general profile layout shown read-only. It keeps the views that the binding fills.
 */
public abstract class ProfileGeneralBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView countryView;

  /**
   * Kept, while the llCustomUrl container around it is not, so showing or hiding that container
   * cannot go through this binding.
   */
  @NonNull
  public final TextView customUrlView;

  /**
   * Paired with the dobKey argument just before it.
   */
  @NonNull
  public final TextView dateOfBirthView;

  @NonNull
  public final TextView genderView;

  @NonNull
  public final TextView hospitalNameView;

  @NonNull
  public final TextView maritalStatusView;

  /**
   * Paired with orgNameKey.
   */
  @NonNull
  public final TextView organizationView;

  @NonNull
  public final TextView stateView;

  /**
   * Paired with userRoleKey.
   */
  @NonNull
  public final TextView userRolesView;

  @NonNull
  public final TextView zipCodeView;

  /**
   * Null until a UserInfo is supplied, and the nullable setUserInfo parameter allows clearing it.
   */
  @Nullable
  protected UserInfo userInfo;

  /**
   * Parameters are in alphabetical order of view name. The subclass must cast each bindings slot
   * to the exact type listed here.
   */
  protected ProfileGeneralBinding(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      @NonNull TextView addressLineKey,
      @NonNull TextView addressView,
      @NonNull TextView cityKey,
      @NonNull TextView cityView,
      @NonNull TextView countryKey,
      @NonNull TextView countryView,
      @NonNull TextView customUrlKey,
      @NonNull TextView customUrlView,
      @NonNull TextView dobKey,
      @NonNull TextView dateOfBirthView,
      @NonNull TextView genderKey,
      @NonNull TextView genderView,
      @NonNull TextView hospitalNameKey,
      @NonNull TextView hospitalNameView,
      @NonNull LinearLayout llCustomUrl,
      @NonNull TextView maritalStatusKey,
      @NonNull TextView maritalStatusView,
      @NonNull TextView orgNameKey,
      @NonNull TextView organizationView,
      @NonNull LinearLayout readModeLayout,
      @NonNull TextView stateKey,
      @NonNull TextView stateView,
      @NonNull TextView userRoleKey,
      @NonNull TextView userRolesView,
      @NonNull TextView zipCodeKey,
      @NonNull TextView zipCodeView) {
    // The superclass call has to come first, so the final fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    // Every parameter except the two containers is a TextView, so a shifted argument compiles and
    // silently fills a field with a label view.
    this.addressView = addressView;
    this.cityView = cityView;
    this.countryView = countryView;
    this.customUrlView = customUrlView;
    this.dateOfBirthView = dateOfBirthView;
    this.genderView = genderView;
    this.hospitalNameView = hospitalNameView;
    this.maritalStatusView = maritalStatusView;
    this.organizationView = organizationView;
    this.stateView = stateView;
    this.userRolesView = userRolesView;
    this.zipCodeView = zipCodeView;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
