/*
 * Abstract ViewDataBinding parent that exposes the group circle screen's views as public final
 * fields and holds a GroupCircleDetails variable, which subclasses bind through
 * setGroupCircleDetails. Its constructor assigns each incoming view to a field whose name often
 * differs from the parameter's, and it also keeps the root view as mainLayout.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.model.GroupCircleDetails;

public abstract class GroupCircleBindingBase extends ViewDataBinding {
  /**
   * Parameters are positional, and several land in fields with other names. attendeeImage becomes
   * circleImage, closeImage becomes inviteIcon and attendeeLayout becomes inviteMemberLayout.
   * attendeeList becomes membersList, titleInput becomes editGroupName and descriptionInput
   * becomes editGroupDescription. endTimeText becomes ownerText and startTimeText becomes
   * ownerTextDescription. Subclasses must pass views in parameter order.
   */
  protected GroupCircleBindingBase(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      @NonNull Button acceptButton, @NonNull Button declineButton,
      @NonNull LinearLayout buttonsLayout, @NonNull EditText descriptionInput,
      @NonNull EditText titleInput, @NonNull ImageView attendeeImage,
      @NonNull ImageView closeImage, @NonNull RelativeLayout attendeeLayout,
      @NonNull TextView attendeeName, @NonNull RecyclerView attendeeList,
      @NonNull TextView endTimeText, @NonNull TextView startTimeText, @NonNull ImageView ownerImage,
      @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAccept = acceptButton;
    this.buttonDecline = declineButton;
    this.buttonsLayout = buttonsLayout;
    this.editGroupDescription = descriptionInput;
    this.editGroupName = titleInput;
    this.ownerImage = ownerImage;
    this.circleImage = attendeeImage;
    this.inviteMemberLayout = attendeeLayout;
    this.attendeeName = attendeeName;
    this.membersList = attendeeList;
    this.ownerTextDescription = startTimeText;
    this.ownerText = endTimeText;
    this.inviteIcon = closeImage;
    this.divider = divider;
    // mainLayout is the same object as the root handed to ViewDataBinding.
    this.mainLayout = _root;
  }

  // views

  @NonNull
  public final Button buttonAccept;
  @NonNull
  public final Button buttonDecline;
  @NonNull
  public final LinearLayout buttonsLayout;
  @NonNull
  public final EditText editGroupName;
  @NonNull
  public final EditText editGroupDescription;
  @NonNull
  public final ImageView ownerImage;
  @NonNull
  public final RecyclerView membersList;
  @NonNull
  public final ImageView circleImage;
  @NonNull
  public final ImageView inviteIcon;
  @NonNull
  public final RelativeLayout inviteMemberLayout;
  @NonNull
  public final TextView attendeeName;
  @NonNull
  public final View divider;
  /**
   * The root view of the layout.
   */
  @NonNull
  public final View mainLayout;
  @NonNull
  public final TextView ownerText;
  @NonNull
  public final TextView ownerTextDescription;

  // variables
  @Nullable
  protected GroupCircleDetails groupCircleDetails;

  /**
   * Subclasses decide how storing the details marks the binding dirty and schedules a rebind.
   */
  public abstract void setGroupCircleDetails(@Nullable GroupCircleDetails groupCircleDetails);
}
