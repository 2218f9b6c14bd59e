/*
 * Adapts a list of EventCircleInfo attendees into rows with a name and a picture, reusing row
 * views through a holder kept in the view tag. In PID mode a patient viewer sees other patients
 * only by PID and initials, while everyone else is shown by prefix and full name with a thumbnail
 * or initials. Outside PID mode a single display name and its initials are used.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.EventCircleInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;

public class EventAttendeeAdapter extends ArrayAdapter<EventCircleInfo> {

    private Context context;
    /**
     * Chooses between the person-field layout and the single-name layout in getView.
     */
    private boolean usesPid;

    public EventAttendeeAdapter(Context context, boolean usesPid, List<EventCircleInfo> eventCircleInfos) {
        super(context, R.layout.layout_event_attendee_item, eventCircleInfos);
        this.context = context;
        this.usesPid = usesPid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttendeeViewHolder attendeeHolder;
        // A fresh row is inflated and its holder stored as the tag; recycled rows read that tag
        // back, so both branches rely on it being an AttendeeViewHolder.
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_event_attendee_item, null);
            attendeeHolder = new AttendeeViewHolder();
            attendeeHolder.nameView = (TextView) convertView.findViewById(R.id.tvAttendName);
            attendeeHolder.photoView = (ImageView) convertView.findViewById(R.id.imgAttendProfile);
            convertView.setTag(attendeeHolder);
        } else {
            attendeeHolder = (AttendeeViewHolder) convertView.getTag();
        }

        EventCircleInfo eventCircleInfo = getItem(position);
        if (usesPid) {
            // All three must hold: the viewer is a patient, the attendee's id differs from the
            // session user id as a string, and the attendee has a patient role.
            if (SessionPreferences.getInstance().isPatient() && !String.valueOf(eventCircleInfo.getId()).equals(SessionPreferences.getInstance().getUserId())
                    && AppUtils.isPatientRole(eventCircleInfo.getRoles())) {
                attendeeHolder.nameView.setText(getContext().getString(R.string.user_profile_key_pid) + " " + eventCircleInfo.getPid());
                attendeeHolder.photoView.setImageDrawable(new ImageLoader().buildInitialsDrawable(AppUtils.getInitialPair(eventCircleInfo.getFirstName(), eventCircleInfo.getLastName()), common.enums.helper.CircleStatus.value(2)));
            } else {
                attendeeHolder.nameView.setText(eventCircleInfo.getPrefix() + " " + eventCircleInfo.getFirstName() + " " + eventCircleInfo.getLastName());
                // An empty or null image path falls back to an initials drawable built from the
                // first and last name.
                if (!TextUtils.isEmpty(eventCircleInfo.getProfileImagePath())) {
                    ImageLoader imageLoader = new ImageLoader();
                    imageLoader.loadThumbnail(attendeeHolder.photoView, eventCircleInfo.getProfileImagePath());
                } else {
                    attendeeHolder.photoView.setImageDrawable(new ImageLoader().buildInitialsDrawable(AppUtils.getInitialPair(eventCircleInfo.getFirstName(), eventCircleInfo.getLastName()), common.enums.helper.CircleStatus.value(2)));
                }
            }
        } else {
            String displayName = eventCircleInfo.getName();
            // When the name is empty neither view is set, so a recycled row keeps the text and
            // image it showed before.
            if (!TextUtils.isEmpty(displayName)) {
                attendeeHolder.nameView.setText(displayName);
                attendeeHolder.photoView.setImageDrawable(new ImageLoader().buildInitialsDrawable(AppUtils.getInitials(displayName), common.enums.helper.CircleStatus.value(3)));
            }

        }
        return convertView;
    }

    /**
     * Caches the row's two views so getView does not repeat findViewById on recycled rows.
     */
    static class AttendeeViewHolder {
        TextView nameView;
        ImageView photoView;

    }
}
