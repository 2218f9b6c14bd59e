/*
 * Resolves layout resource ids to the binding objects that wrap already inflated views, and
 * converts between layout tags, layout ids and binding variable names. getDataBinder narrows a
 * resource id to a small index through layoutIds and checks the root view's tag against the
 * expected "layout/<name>_0" text. If both match, it constructs the binding class for that layout;
 * an unknown id gives null. getLayoutId goes the other way, from a tag string to the resource id,
 * and convertBrIdToString turns BR variable ids into names. The three tables must agree: each
 * layout needs an index in layoutIds, a switch case with the same tag text, and a key in
 * InnerLayoutIdLookup.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.util.text.strings.StringUtils;
import brimetro.thundercloud.com.proclehealthworks.binding.AddCardBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.AddressBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.ArrowRowBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.AreasOfInterestBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.ListViewBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.CallEndedBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.CallScreenBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.CallTypeBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.CardItemBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.CheckableItemBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.ChatBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.ChatLayoutBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.ChatMessageBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.CircleItemBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.AttendeeItemBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.CircleRowItemBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.DashboardBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.EventDetailBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.EventFormBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.FeedListBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.FeedbacksBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.FullScreenImageBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.GroupDetailsBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.InviteMembersBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.InvoiceDetailsBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.InvoiceItemBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.InvoiceListBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.MainActivityBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.JoinNotificationBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.MessageItemBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.MessageRowBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.NoteEditorBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.NoteEditorBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.NoteImagePagerBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.NotificationListBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.NotificationsListBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.OrganizationFormBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.PaymentListScreenBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.PrivateCircleInviteBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.ProfileBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.EditProfileBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.ProfileInfoBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.ProviderProfileBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.RateDoctorBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.RtcToolbarBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.ToolbarContainerBindingImpl;
import brimetro.thundercloud.com.proclehealthworks.binding.UserProfileBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.UserInfoBindingImpl;

/**
 * Holds no instance state: every table is static and filled once, so one instance or many answer
 * the same way. All lookups are read-only after class initialisation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local indices used in getDataBinder.
  private static final SparseIntArray layoutIds = new SparseIntArray(48);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
    // reads 0 as "not one of ours"; an index of 0 here would make that layout unreachable. Each
    // index must also be unique, since the switch dispatches on the index alone and two layouts
    // sharing one would both reach the same constructor.
    layoutIds.put(R.layout.activity_add_card, 1);
    layoutIds.put(R.layout.activity_add_new_address, 2);
    layoutIds.put(R.layout.activity_audio_video_view_mode, 3);
    layoutIds.put(R.layout.activity_dashboard, 4);
    layoutIds.put(R.layout.activity_edit_profile, 5);
    layoutIds.put(R.layout.activity_event_detail, 6);
    layoutIds.put(R.layout.activity_feedback, 7);
    layoutIds.put(R.layout.activity_full_screen_image, 8);
    layoutIds.put(R.layout.activity_group_circle_details, 9);
    layoutIds.put(R.layout.activity_non_connected_circle_details, 10);
    layoutIds.put(R.layout.activity_note_images_fullscreen_layout, 11);
    layoutIds.put(R.layout.activity_notes_layout, 12);
    layoutIds.put(R.layout.activity_notification_message, 13);
    layoutIds.put(R.layout.activity_notifications, 14);
    layoutIds.put(R.layout.activity_payments, 15);
    layoutIds.put(R.layout.activity_payments_card_item, 16);
    layoutIds.put(R.layout.activity_rate_doctor_layout, 17);
    layoutIds.put(R.layout.activity_save_call_layout, 18);
    layoutIds.put(R.layout.activity_session_ended_layout, 19);
    layoutIds.put(R.layout.activity_user_profile, 20);
    // From here on, layouts named for bars, rows, items and cards map the same way as whole-screen
    // layouts; the table does not tell screens from fragments or list rows.
    layoutIds.put(R.layout.app_bar_dashboard, 21);
    layoutIds.put(R.layout.attendee_layout, 22);
    layoutIds.put(R.layout.bottom_sheet, 23);
    layoutIds.put(R.layout.chat_join_notification_layout, 24);
    layoutIds.put(R.layout.chat_layout, 25);
    layoutIds.put(R.layout.chat_left_notification, 26);
    layoutIds.put(R.layout.chat_without_swipe_to_refresh_layout, 27);
    layoutIds.put(R.layout.circle_row_item, 28);
    layoutIds.put(R.layout.content_dashboard, 29);
    layoutIds.put(R.layout.create_event_layout, 30);
    layoutIds.put(R.layout.fragment_edit_general_profile, 31);
    layoutIds.put(R.layout.fragment_edit_insurance, 32);
    layoutIds.put(R.layout.fragment_edit_license, 33);
    layoutIds.put(R.layout.fragment_general_profile, 34);
    layoutIds.put(R.layout.fragment_insurance_profile, 35);
    layoutIds.put(R.layout.fragment_license_profile, 36);
    layoutIds.put(R.layout.invite_member_item_layout, 37);
    layoutIds.put(R.layout.invite_members_list, 38);
    layoutIds.put(R.layout.invoice_details_layout, 39);
    layoutIds.put(R.layout.invoice_list_item, 40);
    layoutIds.put(R.layout.invoice_list_layout, 41);
    layoutIds.put(R.layout.notes_activity_layout, 42);
    layoutIds.put(R.layout.owner_card, 43);
    layoutIds.put(R.layout.participant_card, 44);
    layoutIds.put(R.layout.patient_item_layout, 45);
    layoutIds.put(R.layout.popup_list_footer, 46);
    layoutIds.put(R.layout.popup_list_item, 47);
    // The capacity of 48 matches the 48 entries. A new layout would take index 49 and needs a
    // matching "case 49" in getDataBinder and a tag entry in InnerLayoutIdLookup, or lookups for
    // it fall through to null or 0.
    layoutIds.put(R.layout.brimetro_call_container_view, 48);
  }

  /**
   * Lists the data binding library's own base adapters mapper as the single dependency beside this
   * one. This mapper itself only knows the 48 layouts above.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly one element, the one added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on every call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: layoutId R.layout.chat_layout gives
   * index 25; if the view's tag equals "layout/chat_layout_0", a ChatBinding wrapping component
   * and view is returned. A resource id not in layoutIds returns null without reading the tag at
   * all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the framework-wide resource id into this class's 1-to-48 index; absent ids come
    // back as 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The guard relies on the 1-based indices, so 0 skips straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view of an unknown layout is not an
      // error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout id with an untagged view is treated as a hard error rather than a null
        // result, so callers can tell "unknown layout" (null) from "wrong view" (exception).
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows one pattern: compare the tag to the exact string also stored in
      // InnerLayoutIdLookup, construct on a match, otherwise throw. The comparison is written as
      // constant.equals(tag), so a tag of any type works, and a non-String tag simply fails the
      // match.
      switch(localizedLayoutId) {
        case  1: {
          // Matching is exact and case-sensitive; a tag such as "layout/activity_add_card_1" or
          // "layout/Activity_add_card_0" falls to the throw below.
          if ("layout/activity_add_card_0".equals(tag)) {
            return new AddCardBinding(component, view);
          }
          // Reaching here means the layout id is known but the view's tag belongs to another
          // layout or is malformed; the message names the expected layout and passes the received
          // tag along.
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_add_card is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_add_new_address_0".equals(tag)) {
            return new AddressBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_add_new_address is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_audio_video_view_mode_0".equals(tag)) {
            // The type built here does not share the layout's name; code casting the result of
            // this lookup must expect RtcToolbarBinding.
            return new RtcToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_audio_video_view_mode is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            // activity_dashboard builds MainActivityBinding, while app_bar_dashboard (case 21)
            // builds DashboardBinding and content_dashboard (case 29) builds FeedListBinding; the
            // three are separate types.
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_dashboard is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_edit_profile is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/activity_event_detail_0".equals(tag)) {
            return new EventDetailBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_event_detail is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FeedbacksBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_feedback is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/activity_full_screen_image_0".equals(tag)) {
            return new FullScreenImageBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_full_screen_image is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/activity_group_circle_details_0".equals(tag)) {
            return new GroupDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_group_circle_details is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/activity_non_connected_circle_details_0".equals(tag)) {
            // activity_non_connected_circle_details yields UserInfoBindingImpl, not a details
            // binding like case 9; the index-to-class pairing here is the only place that decides
            // it.
            return new UserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_non_connected_circle_details is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/activity_note_images_fullscreen_layout_0".equals(tag)) {
            return new NoteImagePagerBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_note_images_fullscreen_layout is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/activity_notes_layout_0".equals(tag)) {
            // activity_notes_layout builds NoteEditorBinding, while notes_activity_layout (case
            // 42) builds NoteEditorBindingImpl; the two layouts map to different classes even
            // though the names are close.
            return new NoteEditorBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_notes_layout is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/activity_notification_message_0".equals(tag)) {
            // activity_notification_message builds NotificationListBindingImpl, and
            // activity_notifications (case 14) builds NotificationsListBinding; swapping these
            // cases would hand each screen the other's type.
            return new NotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_notification_message is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/activity_notifications_0".equals(tag)) {
            return new NotificationsListBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_notifications is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/activity_payments_0".equals(tag)) {
            return new PaymentListScreenBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_payments is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/activity_payments_card_item_0".equals(tag)) {
            // A list row layout; this case is reached once for each row view a caller binds, with
            // the same tag check each time.
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_payments_card_item is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/activity_rate_doctor_layout_0".equals(tag)) {
            return new RateDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_rate_doctor_layout is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/activity_save_call_layout_0".equals(tag)) {
            // activity_save_call_layout is bound through ToolbarContainerBindingImpl; callers must
            // cast to that type.
            return new ToolbarContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_save_call_layout is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/activity_session_ended_layout_0".equals(tag)) {
            return new CallEndedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_session_ended_layout is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_user_profile is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/app_bar_dashboard_0".equals(tag)) {
            return new DashboardBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for app_bar_dashboard is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/attendee_layout_0".equals(tag)) {
            // attendee_layout yields AttendeeItemBindingImpl, the row type for that layout.
            return new AttendeeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for attendee_layout is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/bottom_sheet_0".equals(tag)) {
            return new CallTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for bottom_sheet is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/chat_join_notification_layout_0".equals(tag)) {
            return new JoinNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for chat_join_notification_layout is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/chat_layout_0".equals(tag)) {
            // chat_layout gives ChatBinding, while chat_without_swipe_to_refresh_layout (case 27)
            // gives ChatLayoutBinding, so the two chat screens carry different binding types.
            return new ChatBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for chat_layout is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/chat_left_notification_0".equals(tag)) {
            return new MessageRowBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for chat_left_notification is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/chat_without_swipe_to_refresh_layout_0".equals(tag)) {
            return new ChatLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for chat_without_swipe_to_refresh_layout is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/circle_row_item_0".equals(tag)) {
            return new CircleRowItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for circle_row_item is invalid. Received: ", tag));
        }
        case  29: {
          if ("layout/content_dashboard_0".equals(tag)) {
            return new FeedListBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for content_dashboard is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/create_event_layout_0".equals(tag)) {
            return new EventFormBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for create_event_layout is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/fragment_edit_general_profile_0".equals(tag)) {
            // The edit-profile fragment layouts in cases 31 to 33 map to OrganizationFormBinding,
            // AreasOfInterestBinding and ProviderProfileBinding; the display fragments in cases 34
            // to 36 map to UserProfileBinding, ListViewBindingImpl and ProfileInfoBinding.
            return new OrganizationFormBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_edit_general_profile is invalid. Received: ", tag));
        }
        case  32: {
          if ("layout/fragment_edit_insurance_0".equals(tag)) {
            return new AreasOfInterestBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_edit_insurance is invalid. Received: ", tag));
        }
        case  33: {
          if ("layout/fragment_edit_license_0".equals(tag)) {
            return new ProviderProfileBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_edit_license is invalid. Received: ", tag));
        }
        case  34: {
          if ("layout/fragment_general_profile_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_general_profile is invalid. Received: ", tag));
        }
        case  35: {
          if ("layout/fragment_insurance_profile_0".equals(tag)) {
            return new ListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_insurance_profile is invalid. Received: ", tag));
        }
        case  36: {
          if ("layout/fragment_license_profile_0".equals(tag)) {
            return new ProfileInfoBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_license_profile is invalid. Received: ", tag));
        }
        case  37: {
          if ("layout/invite_member_item_layout_0".equals(tag)) {
            // invite_member_item_layout is the row type (PrivateCircleInviteBinding) and
            // invite_members_list in case 38 is the list screen; both go through the same tag
            // check.
            return new PrivateCircleInviteBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for invite_member_item_layout is invalid. Received: ", tag));
        }
        case  38: {
          if ("layout/invite_members_list_0".equals(tag)) {
            return new InviteMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for invite_members_list is invalid. Received: ", tag));
        }
        case  39: {
          if ("layout/invoice_details_layout_0".equals(tag)) {
            return new InvoiceDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for invoice_details_layout is invalid. Received: ", tag));
        }
        case  40: {
          if ("layout/invoice_list_item_0".equals(tag)) {
            return new InvoiceItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for invoice_list_item is invalid. Received: ", tag));
        }
        case  41: {
          if ("layout/invoice_list_layout_0".equals(tag)) {
            return new InvoiceListBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for invoice_list_layout is invalid. Received: ", tag));
        }
        case  42: {
          if ("layout/notes_activity_layout_0".equals(tag)) {
            return new NoteEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for notes_activity_layout is invalid. Received: ", tag));
        }
        case  43: {
          if ("layout/owner_card_0".equals(tag)) {
            // owner_card and participant_card (case 44) build MessageItemBindingImpl and
            // ChatMessageBindingImpl, so the two card layouts stay distinct types.
            return new MessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for owner_card is invalid. Received: ", tag));
        }
        case  44: {
          if ("layout/participant_card_0".equals(tag)) {
            return new ChatMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for participant_card is invalid. Received: ", tag));
        }
        case  45: {
          if ("layout/patient_item_layout_0".equals(tag)) {
            return new CircleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for patient_item_layout is invalid. Received: ", tag));
        }
        case  46: {
          if ("layout/popup_list_footer_0".equals(tag)) {
            return new ArrowRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for popup_list_footer is invalid. Received: ", tag));
        }
        case  47: {
          if ("layout/popup_list_item_0".equals(tag)) {
            return new CheckableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for popup_list_item is invalid. Received: ", tag));
        }
        case  48: {
          if ("layout/brimetro_call_container_view_0".equals(tag)) {
            // The last case, index 48, matches the final layoutIds entry; any new index must get a
            // case after this one.
            return new CallScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for brimetro_call_container_view is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutIds had no entry, since each known index either returns a binding or
    // throws inside its case.
    return null;
  }

  /**
   * Variant for layouts whose inflation produced several root views. It returns null for a null or
   * empty array and checks only the first view's tag. No index has a case in its switch, so a
   * known layout with a tagged first view also ends in null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before any lookup so that views[0] below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index translation as the single-view method; unknown ids skip the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is consulted; later views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout whose first view lacks a tag throws instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every index falls through here, so after the tag check control always reaches the final
      // return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Converts a root tag such as "layout/invoice_list_item_0" into R.layout.invoice_list_item. A
   * null tag or any string not in the table gives 0, the same "not found" value layoutIds uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returning before the map lookup also avoids triggering InnerLayoutIdLookup's
      // initialisation for null input.
      return 0;
    }
    // First use of InnerLayoutIdLookup here runs its static block, so the 48-entry map is built on
    // demand rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.idsByTag.get(tag);
    // The null test comes before unboxing; returning tmpVal directly when the key is absent would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id back to its name in BR. An id without a name gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its table; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested holder so the name table is built on first use of convertBrIdToString rather than
   * when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 matches the 19 names put below; a new BR variable needs an entry here to be
     * named instead of yielding null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // BR._all is included like any other id, so it converts to "_all" as well.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.chatItem, "chatItem");
      sKeys.put(BR.circle, "circle");
      sKeys.put(BR.eventInfo, "eventInfo");
      sKeys.put(BR.feedbacks, "feedbacks");
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.groupCircleDetails, "groupCircleDetails");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.tagList, "tagList");
      sKeys.put(BR.itemModel, "itemModel");
      sKeys.put(BR.invoice, "invoice");
      sKeys.put(BR.invoiceDetails, "invoiceDetails");
      sKeys.put(BR.feedInfo, "feedInfo");
      sKeys.put(BR.message, "message");
      sKeys.put(BR.notificationInfo, "notificationInfo");
      sKeys.put(BR.cardResponse, "cardResponse");
      sKeys.put(BR.paymentListInfo, "paymentListInfo");
      sKeys.put(BR.privateCircle, "privateCircle");
      // Each key is a BR constant and each value is that constant's own name, so the table stays
      // correct even if the numeric ids change, as long as every BR field listed still exists.
      sKeys.put(BR.userInfo, "userInfo");
    }
  }

  /**
   * A nested holder for the tag-to-layout map, loaded only when getLayoutId first passes a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 48 matches the 48 layouts in layoutIds; the keys must be exactly the strings the
     * switch in getDataBinder compares against.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(48);

    static {
      // Each key is the root tag text for a layout and each value its resource id, the inverse of
      // the tag check in getDataBinder. A put with an existing key would replace the earlier id.
      idsByTag.put("layout/activity_add_card_0", R.layout.activity_add_card);
      idsByTag.put("layout/activity_add_new_address_0", R.layout.activity_add_new_address);
      idsByTag.put("layout/activity_audio_video_view_mode_0", R.layout.activity_audio_video_view_mode);
      idsByTag.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      idsByTag.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      idsByTag.put("layout/activity_event_detail_0", R.layout.activity_event_detail);
      idsByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
      idsByTag.put("layout/activity_full_screen_image_0", R.layout.activity_full_screen_image);
      idsByTag.put("layout/activity_group_circle_details_0", R.layout.activity_group_circle_details);
      idsByTag.put("layout/activity_non_connected_circle_details_0", R.layout.activity_non_connected_circle_details);
      idsByTag.put("layout/activity_note_images_fullscreen_layout_0", R.layout.activity_note_images_fullscreen_layout);
      idsByTag.put("layout/activity_notes_layout_0", R.layout.activity_notes_layout);
      idsByTag.put("layout/activity_notification_message_0", R.layout.activity_notification_message);
      idsByTag.put("layout/activity_notifications_0", R.layout.activity_notifications);
      idsByTag.put("layout/activity_payments_0", R.layout.activity_payments);
      idsByTag.put("layout/activity_payments_card_item_0", R.layout.activity_payments_card_item);
      idsByTag.put("layout/activity_rate_doctor_layout_0", R.layout.activity_rate_doctor_layout);
      idsByTag.put("layout/activity_save_call_layout_0", R.layout.activity_save_call_layout);
      idsByTag.put("layout/activity_session_ended_layout_0", R.layout.activity_session_ended_layout);
      idsByTag.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      idsByTag.put("layout/app_bar_dashboard_0", R.layout.app_bar_dashboard);
      idsByTag.put("layout/attendee_layout_0", R.layout.attendee_layout);
      idsByTag.put("layout/bottom_sheet_0", R.layout.bottom_sheet);
      idsByTag.put("layout/chat_join_notification_layout_0", R.layout.chat_join_notification_layout);
      idsByTag.put("layout/chat_layout_0", R.layout.chat_layout);
      idsByTag.put("layout/chat_left_notification_0", R.layout.chat_left_notification);
      idsByTag.put("layout/chat_without_swipe_to_refresh_layout_0", R.layout.chat_without_swipe_to_refresh_layout);
      idsByTag.put("layout/circle_row_item_0", R.layout.circle_row_item);
      idsByTag.put("layout/content_dashboard_0", R.layout.content_dashboard);
      idsByTag.put("layout/create_event_layout_0", R.layout.create_event_layout);
      idsByTag.put("layout/fragment_edit_general_profile_0", R.layout.fragment_edit_general_profile);
      idsByTag.put("layout/fragment_edit_insurance_0", R.layout.fragment_edit_insurance);
      idsByTag.put("layout/fragment_edit_license_0", R.layout.fragment_edit_license);
      idsByTag.put("layout/fragment_general_profile_0", R.layout.fragment_general_profile);
      idsByTag.put("layout/fragment_insurance_profile_0", R.layout.fragment_insurance_profile);
      idsByTag.put("layout/fragment_license_profile_0", R.layout.fragment_license_profile);
      idsByTag.put("layout/invite_member_item_layout_0", R.layout.invite_member_item_layout);
      idsByTag.put("layout/invite_members_list_0", R.layout.invite_members_list);
      idsByTag.put("layout/invoice_details_layout_0", R.layout.invoice_details_layout);
      idsByTag.put("layout/invoice_list_item_0", R.layout.invoice_list_item);
      idsByTag.put("layout/invoice_list_layout_0", R.layout.invoice_list_layout);
      idsByTag.put("layout/notes_activity_layout_0", R.layout.notes_activity_layout);
      idsByTag.put("layout/owner_card_0", R.layout.owner_card);
      idsByTag.put("layout/participant_card_0", R.layout.participant_card);
      idsByTag.put("layout/patient_item_layout_0", R.layout.patient_item_layout);
      idsByTag.put("layout/popup_list_footer_0", R.layout.popup_list_footer);
      idsByTag.put("layout/popup_list_item_0", R.layout.popup_list_item);
      // Last of the 48 entries, paired with index 48 in layoutIds; a new layout needs its tag
      // added here in the same form.
      idsByTag.put("layout/brimetro_call_container_view_0", R.layout.brimetro_call_container_view);
    }
  }
}
