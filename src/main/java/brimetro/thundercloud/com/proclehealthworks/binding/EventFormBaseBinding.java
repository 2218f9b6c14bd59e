/*
 * Exposes the views of the event form as public final fields, so screen code can read and set the
 * subject, start and end dates and times, description, type, call options, repeat options,
 * organizer details and invited members. EventFormBinding maps the layout and passes each view
 * into the constructor, which copies most of them into fields. The fields are assigned once and
 * never change, so each instance stays tied to one inflated view tree.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EventFormBaseBinding extends ViewDataBinding {

    public final TextView attendeesTitle;
    public final LinearLayout attendeesContainer;
    /**
     * Audio, broadcast and video call choices are separate CheckBox fields. Nothing in this class
     * makes them exclude each other; code that needs one choice must enforce it.
     */
    public final CheckBox audioCallCheck;
    public final CheckBox broadcastCallCheck;
    public final RelativeLayout callVideoOptions;
    public final TextView createEvent;
    /**
     * Day and time are separate EditText fields for both start and end, so code that reads a time
     * range must combine four fields.
     */
    public final EditText endDay;
    public final EditText endTime;
    public final EditText eventDescription;
    public final Spinner eventTypeSpinner;
    public final LinearLayout eventTypeLayout;
    public final LinearLayout inviteMembers;
    public final LinearLayout memberLabel;
    public final RelativeLayout organizerLayout;
    public final TextView organizerName;
    public final TextView organizerDescription;
    public final ImageView organizerImage;
    public final TextView ownerLabel;
    /**
     * Typed as a plain View, so only View methods such as visibility are available without a cast.
     */
    public final View organizerDivider;
    /**
     * The three repeat check boxes are independent views; nothing here keeps only one of them
     * checked.
     */
    public final CheckBox repeatDaily;
    public final View repeatDivider;
    public final LinearLayout repeatLayout;
    public final CheckBox repeatOnce;
    public final CheckBox repeatWeekly;
    public final EditText startDay;
    public final EditText startTime;
    public final EditText eventName;
    public final TextView hostVideoLabel;
    public final TextView inviteMembersText;
    public final CheckBox videoCallCheck;

    /**
     * Parameters are ordered by id name, not by field order. EventFormBinding must pass each
     * mapped slot at the matching position, and many parameters share a type, so a swapped
     * argument compiles but wires the wrong view.
     */
    protected EventFormBaseBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   @NonNull TextView attendeeTv,
                                   @NonNull LinearLayout attendeesList,
                                   @NonNull CheckBox audioCall,
                                   @NonNull CheckBox broadCastCall,
                                   @NonNull LinearLayout broadcastLl,
                                   @NonNull LinearLayout callOptions,
                                   @NonNull RelativeLayout callVideoOptions,
                                   @NonNull TextView createEvent,
                                   @NonNull EditText endDay,
                                   @NonNull LinearLayout endLl,
                                   @NonNull EditText endTime,
                                   @NonNull LinearLayout endTimeLl,
                                   @NonNull EditText etDescription,
                                   @NonNull Spinner eventTypeSpinner,
                                   @NonNull LinearLayout inviteMembers,
                                   @NonNull LinearLayout llAudioVideo,
                                   @NonNull LinearLayout memberTv,
                                   @NonNull View ownerDivider,
                                   @NonNull RelativeLayout ownerLl,
                                   @NonNull TextView ownerName,
                                   @NonNull TextView ownerOrganization,
                                   @NonNull ImageView ownerProfile,
                                   @NonNull TextView ownerTv,
                                   @NonNull CheckBox repeatDaily,
                                   @NonNull View repeatDivider,
                                   @NonNull LinearLayout repeatLl,
                                   @NonNull CheckBox repeatOnce,
                                   @NonNull CheckBox repeatWeekly,
                                   @NonNull LinearLayout spinnerLl,
                                   @NonNull EditText startDay,
                                   @NonNull LinearLayout startLl,
                                   @NonNull EditText startTime,
                                   @NonNull LinearLayout startTimeLl,
                                   @NonNull EditText subject,
                                   @NonNull LinearLayout subjectLl,
                                   @NonNull TextView tvDescription,
                                   @NonNull TextView tvHostVideo,
                                   @NonNull TextView tvInvite,
                                   @NonNull CheckBox videoCall) {

        // The ViewDataBinding constructor must run before any final field is assigned.
        super(bindingComponent, root, localFieldCount);

        // Field names are renamed from the ids, for example attendeeTv becomes attendeesTitle and
        // etDescription becomes eventDescription.
        this.attendeesTitle = attendeeTv;
        this.attendeesContainer = attendeesList;
        this.audioCallCheck = audioCall;
        this.broadcastCallCheck = broadCastCall;
        this.callVideoOptions = callVideoOptions;
        this.createEvent = createEvent;
        // broadcastLl, callOptions, endLl, endTimeLl, llAudioVideo, startLl, startTimeLl, subjectLl
        // and tvDescription are accepted but not stored.
        this.endDay = endDay;
        this.endTime = endTime;
        this.eventDescription = etDescription;
        this.eventTypeSpinner = eventTypeSpinner;
        // eventTypeLayout takes spinnerLl, the wrapper whose slot sits just before
        // eventTypeSpinner in the map.
        this.eventTypeLayout = spinnerLl;
        this.inviteMembers = inviteMembers;
        this.memberLabel = memberTv;
        this.organizerLayout = ownerLl;
        this.organizerName = ownerName;
        // organizerDescription holds the ownerOrganization view.
        this.organizerDescription = ownerOrganization;
        this.organizerImage = ownerProfile;
        this.ownerLabel = ownerTv;
        this.organizerDivider = ownerDivider;
        this.repeatDaily = repeatDaily;
        this.repeatDivider = repeatDivider;
        this.repeatLayout = repeatLl;
        this.repeatOnce = repeatOnce;
        this.repeatWeekly = repeatWeekly;
        this.startDay = startDay;
        this.startTime = startTime;
        // eventName holds the subject view, so code that reads the event title uses this field.
        this.eventName = subject;
        this.hostVideoLabel = tvHostVideo;
        this.inviteMembersText = tvInvite;
        this.videoCallCheck = videoCall;

    }
}
