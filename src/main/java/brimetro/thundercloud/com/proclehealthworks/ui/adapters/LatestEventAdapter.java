/*
 * Merges events and four kinds of notification responses into one flat list for a RecyclerView,
 * wrapping each entry in an EventItem with exactly one field filled. Binding resets each recycled
 * row, then fills it from whichever field is set: events show a name, time range and date, and
 * notifications show their message and hide the vertical bar. Taps on the row's button pass the
 * item back to the listener, which is cast to DashboardActivity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ViewNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.model.Event;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;

public class LatestEventAdapter extends RecyclerView.Adapter {

    private List<Event> events;
    private List<ViewNotificationsResponse> enrolmentNotices;
    private List<ViewNotificationsResponse> approvalRequests;
    private List<ViewNotificationsResponse> ccmNotices;
    private EventSelectionListener listener;
    /**
     * Flat display list built once in the constructor; elements added to the source lists later do
     * not appear in it.
     */
    List<EventItem> items = new ArrayList<>();
    private List<ViewNotificationsResponse> invitationNotices ;

    public LatestEventAdapter( List<Event> result,
                              List<ViewNotificationsResponse> enrolmentNotices, List<ViewNotificationsResponse> invitationNotices,
                              List<ViewNotificationsResponse> approvalRequests, List<ViewNotificationsResponse> ccmNotices, EventSelectionListener eventSelectionListener) {
        this.events = result;
        this.enrolmentNotices = enrolmentNotices;
        this.approvalRequests = approvalRequests;
        this.ccmNotices = ccmNotices;
        listener = eventSelectionListener;
        this.invitationNotices = invitationNotices;
        // The order is fixed: events, then enrolments, invitations, approvals and CCM notices. For
        // example, 2 events, 1 enrolment, 0 invitations, 1 approval and 0 CCM notices give 4
        // items, with the enrolment at position 2 and the approval at 3. Every list must be
        // non-null, since size() is called on each.
        for (int i = 0; i < result.size(); i++) {
            EventItem item = new EventItem();
            item.event = result.get(i);
            items.add(item);
        }
        for (int i = 0; i < enrolmentNotices.size(); i++) {
            EventItem item = new EventItem();
            item.enrolment = enrolmentNotices.get(i);
            items.add(item);
        }

        for (int i = 0; i < invitationNotices.size(); i++) {
            EventItem item = new EventItem();
            item.invitation = invitationNotices.get(i);
            items.add(item);
        }

        for (int i = 0; i < approvalRequests.size(); i++) {
            EventItem item = new EventItem();
            item.approval = approvalRequests.get(i);
            items.add(item);
        }

        for (int i = 0; i < ccmNotices.size(); i++) {
            EventItem item = new EventItem();
            item.ccm = ccmNotices.get(i);
            items.add(item);
        }
    }

    /**
     * Wraps one source entry; only the field set by its constructor loop is non-null, so a
     * receiver can tell the kind by which getter returns a value.
     */
    public class EventItem{
        ViewNotificationsResponse enrolment;
        ViewNotificationsResponse invitation;
        ViewNotificationsResponse approval;
        Event event;
        ViewNotificationsResponse ccm;

        EventItem() {
        }

        public ViewNotificationsResponse getApproval() {
            return approval;
        }

        public Event getEvent() {
            return event;
        }

        public ViewNotificationsResponse getEnrolment() {
            return enrolment;
        }

        public ViewNotificationsResponse getInvitation() {
            return invitation;
        }

        public ViewNotificationsResponse getCcm() {
            return ccm;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.latest_event_list_item, viewGroup, false);

        return new EventViewHolder(itemView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EventViewHolder viewItem = (EventViewHolder) viewHolder;
        // Rows are recycled, so the bar, the button label captured at holder creation, and the
        // time and date are reset before any branch runs; otherwise a notification row could keep
        // an event's time.
        viewItem.verticalBar.setVisibility(View.VISIBLE);
        viewItem.joinButton.setText(viewItem.joinText);
        viewItem.time.setText("");
        viewItem.date.setText("");
        if(items.get(position).event != null){
            Event result = items.get(position).event;
            viewItem.title.setText(result.getName());
            // Start and end times are formatted separately and joined with " - ".
            viewItem.time.setText(DateUtils.formatTime(result.getEventStartTime()) + " - "
                    + DateUtils.formatTime(result.getEventEndTime()));
            // Formats the start as a two-digit day and an English short month name, whatever the
            // device locale.
            DateFormat formatter = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
            viewItem.date.setText(formatter.format(DateUtils.parseUtcDateTime(result.getEventStartTime())));
            Button joinButton = viewItem.joinButton;
            String userId = SessionPreferences.getInstance().getUserId();
            // Owner ids are compared as strings against the session user id; the owner sees the
            // start-call label instead of the join label.
            if (String.valueOf(result.getOwnerId()).equals(userId)) {
                joinButton.setText(R.string.start_latest_call);
            }
        }

        if(items.get(position).invitation != null){
            ViewNotificationsResponse invitation = items.get(position).invitation;
            viewItem.verticalBar.setVisibility(View.GONE);
            // invitationText, enrolmentText and title are the same view, so this sets the row
            // title.
            viewItem.invitationText.setText(invitation.getNotificationMessage());
            // enrolButton is the same btnJoin view as joinButton, so this replaces the join label.
            viewItem.enrolButton.setText(R.string.start_enrol);
        }

        if(items.get(position).enrolment != null){
            ViewNotificationsResponse enrolment = items.get(position).enrolment;
            viewItem.verticalBar.setVisibility(View.GONE);
            viewItem.enrolmentText.setText(enrolment.getNotificationMessage());
            viewItem.enrolButton.setText(R.string.start_enrol);
        }

        // Approval and CCM rows both show their message as the title and use the approve label.
        if(items.get(position).approval != null){
            ViewNotificationsResponse approval = items.get(position).approval;
            viewItem.verticalBar.setVisibility(View.GONE);
            viewItem.title.setText(approval.getNotificationMessage());
            viewItem.joinButton.setText(R.string.ccm_approve);
        }

        if(items.get(position).ccm != null){
            ViewNotificationsResponse ccm = items.get(position).ccm;
            viewItem.verticalBar.setVisibility(View.GONE);
            viewItem.title.setText(ccm.getNotificationMessage());
            viewItem.joinButton.setText(R.string.ccm_approve);
        }
    }

    @Override
    public int getItemCount() {
        // Sum of the five source list sizes at construction.
        return items.size();
    }

    /**
     * Receives the tapped EventItem; the adapter calls it only through a DashboardActivity cast.
     */
    public interface EventSelectionListener {
        void handleEventAction(EventItem item);
    }
    public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView invitationText;
        TextView enrolmentText;
        TextView time;
        TextView date;
        View verticalBar;
        Button joinButton;
        Button enrolButton;
        CharSequence joinText;

        EventViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            // Both text fields look up R.id.title, so all three fields refer to one TextView.
            invitationText = (TextView) itemView.findViewById(R.id.title);
            enrolmentText = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            date = (TextView) itemView.findViewById(R.id.date);
            verticalBar = itemView.findViewById(R.id.verticalBar);
            joinButton = (Button) itemView.findViewById(R.id.btnJoin);
            // Kept so onBindViewHolder can restore the layout's default label on recycled rows.
            joinText = joinButton.getText();
            // Looked up from R.id.btnJoin like joinButton, so both listener calls set the same
            // listener on one view.
            enrolButton = (Button) itemView.findViewById(R.id.btnJoin);
            enrolButton.setOnClickListener(this);
            joinButton.setOnClickListener(this);
        }

        /**
         * The row's adapter position picks the item; the listener must be a DashboardActivity or
         * the cast throws ClassCastException.
         */
        @Override
        public void onClick(View v) {
            ((DashboardActivity)listener).handleEventAction(items.get(getAdapterPosition()));
        }

    }


}
