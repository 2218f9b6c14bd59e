/*
 * Connects each view field of EventDetailActivity to its view by layout id through ButterKnife.
 * The constructor looks up every id in the source view with a type check and assigns it to the
 * matching field. unbind clears all the same fields and drops its reference to the activity, so a
 * second unbind throws.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Keeps the activity only between construction and unbind, so each binding instance can be unbound
 * once.
 */
public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing from the layout
    // or the view has another type, so the activity never receives a null view here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvOwnerProfile, "field 'tvProfileName'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwnerName'", TextView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollEventContainer, "field 'scrollContainer'", ScrollView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tvEventType, "field 'tvEventType'", TextView.class);
    target.tvCallType = Utils.findRequiredViewAsType(source, R.id.tvCallType, "field 'tvCallType'", TextView.class);
    target.tvSessionStart = Utils.findRequiredViewAsType(source, R.id.tvSessionWouldOnIn, "field 'tvSessionStart'", TextView.class);
    target.tvSessionLayout = Utils.findRequiredViewAsType(source, R.id.tvSessionLayout, "field 'tvSessionLayout'", LinearLayout.class);
    target.tvEventStartTime = Utils.findRequiredViewAsType(source, R.id.tvEventStartTime, "field 'tvEventStartTime'", TextView.class);
    target.tvEventEndTime = Utils.findRequiredViewAsType(source, R.id.tvEventEndTime, "field 'tvEventEndTime'", TextView.class);
    target.imgOwnerProfile = Utils.findRequiredViewAsType(source, R.id.imgOwnerProfile, "field 'imgOwnerProfile'", ImageView.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.linearDescriptionContainer, "field 'layoutDescription'", LinearLayout.class);
    target.layoutAttendees = Utils.findRequiredViewAsType(source, R.id.linearAttendeeContainer, "field 'layoutAttendees'", LinearLayout.class);
    target.listAttendees = Utils.findRequiredViewAsType(source, R.id.listAttendees, "field 'listAttendees'", ListView.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.buttonAccept, "field 'acceptButton'", Button.class);
    target.declineButton = Utils.findRequiredViewAsType(source, R.id.buttonDecline, "field 'declineButton'", Button.class);
    target.joinButton = Utils.findRequiredViewAsType(source, R.id.buttonJoin, "field 'joinButton'", Button.class);
  }

  @Override
  public void unbind() {
    EventDetailActivity target = this.target;
    // The null check on target prevents a second unbind from quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the activity is no longer held by this
    // binding once unbind starts clearing views.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no views after
    // unbind; after that, view access in the activity throws NullPointerException.
    target.mToolbar = null;
    target.tvProfileName = null;
    target.tvOwnerName = null;
    target.scrollContainer = null;
    target.tvEventType = null;
    target.tvCallType = null;
    target.tvSessionStart = null;
    target.tvSessionLayout = null;
    target.tvEventStartTime = null;
    target.tvEventEndTime = null;
    target.imgOwnerProfile = null;
    target.layoutDescription = null;
    target.layoutAttendees = null;
    target.listAttendees = null;
    target.buttonsLayout = null;
    target.acceptButton = null;
    target.declineButton = null;
    target.joinButton = null;
  }
}
