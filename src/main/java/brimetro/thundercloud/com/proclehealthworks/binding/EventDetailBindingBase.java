/*
 * Abstract base for the event detail binding. Its constructor takes every view of the layout but
 * keeps only six text views as public final fields, plus a protected event model for binding. The
 * remaining buttons, lists, containers and hints fix the argument order and are not stored.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo;

/**
 * Base for the event detail layout. It keeps the text views that the binding fills from the event.
 */
public abstract class EventDetailBindingBase extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so these views cannot be swapped after
   * construction.
   */
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEventEndTime;

  @NonNull
  public final TextView tvEventStartTime;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerInitials;

  /**
   * This class never assigns it, so it stays null until a subclass does.
   */
  @Nullable
  protected EventDetailInfo eventInfo;

  /**
   * Parameters are in alphabetical order of view name. The subclass must cast each bindings slot
   * to the exact type listed here.
   */
  protected EventDetailBindingBase(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      @NonNull Button buttonAccept,
      @NonNull Button buttonDecline,
      @NonNull Button buttonJoin,
      @NonNull LinearLayout buttonsLayout,
      @NonNull ImageView imgAttendProfile,
      @NonNull ImageView imgOwnerProfile,
      @NonNull LinearLayout linearAttendeeContainer,
      @NonNull LinearLayout linearDescriptionContainer,
      @NonNull ListView listAttendees,
      @NonNull ScrollView scrollEventContainer,
      @NonNull LinearLayout tilEventTitle,
      @NonNull TextView tvAttendName,
      @NonNull TextView tvAttendProfile,
      @NonNull TextView tvAttendeesHint,
      @NonNull TextView tvCallType,
      @NonNull TextView tvCallTypeHint,
      @NonNull TextView tvDescription,
      @NonNull TextView tvDescriptionHint,
      @NonNull TextView tvEventEndTime,
      @NonNull TextView tvEventEndTimeHint,
      @NonNull TextView tvEventStartTime,
      @NonNull TextView tvEventStartTimeHint,
      @NonNull TextView tvEventTitle,
      @NonNull TextView tvEventTitleHint,
      @NonNull TextView tvEventType,
      @NonNull TextView tvEventTypeHint,
      @NonNull TextView tvOwnerName,
      @NonNull TextView tvOwnerHint,
      @NonNull TextView tvOwnerInitials,
      @NonNull TextView tvSessionHint,
      @NonNull LinearLayout tvSessionLayout,
      @NonNull TextView tvSessionWouldOnIn) {
    // The local field count passes straight to ViewDataBinding, which sizes its table of watchable
    // observables from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Many neighbouring parameters share the TextView type, so a shifted argument in the subclass
    // still compiles but stores the wrong view; tvDescription, for example, sits between
    // tvCallTypeHint and tvDescriptionHint.
    this.tvDescription = tvDescription;
    this.tvEventEndTime = tvEventEndTime;
    this.tvEventStartTime = tvEventStartTime;
    this.tvEventTitle = tvEventTitle;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerInitials = tvOwnerInitials;
  }
}
