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

/**
 * Shared base for the event form; it exposes the inputs and labels, and drops the wrapper layouts
 * passed to the constructor.
 */
public abstract class EventFormBaseBinding extends ViewDataBinding {

    /**
     * Every field is final and set once in the constructor, from views the subclass cast out of
     * its mapped array.
     */
    public final TextView attendeeLabel;
    public final LinearLayout attendeesList;
    public final CheckBox audioCallCheck;
    public final CheckBox broadcastCallCheck;
    public final RelativeLayout callVideoOptions;
    public final TextView createEventButton;
    public final EditText endDayInput;
    public final EditText endTimeInput;
    public final EditText descriptionInput;
    public final Spinner eventTypeSpinner;
    public final LinearLayout inviteMembersLayout;
    public final LinearLayout memberLabel;
    public final RelativeLayout ownerLayout;
    public final TextView ownerNameText;
    public final TextView ownerOrganizationText;
    public final ImageView ownerProfileImage;
    public final TextView ownerLabel;
    public final EditText startDayInput;
    public final EditText startTimeInput;
    public final EditText subjectInput;
    public final TextView hostVideoLabel;
    public final TextView inviteLabel;
    public final CheckBox videoCallCheck;

    /**
     * Parameters follow the alphabetical order of the layout ids; a subclass must pass the
     * matching view in each position or the cast fails at runtime.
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
                                   @NonNull RelativeLayout ownerLl,
                                   @NonNull TextView ownerName,
                                   @NonNull TextView ownerOrganization,
                                   @NonNull ImageView ownerProfile,
                                   @NonNull TextView ownerTv,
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

        // The base ViewDataBinding must be set up before any field is assigned.
        super(bindingComponent, root, localFieldCount);

        // Field names are renamed from the ids, for example attendeeTv becomes attendeeLabel and
        // createEvent becomes createEventButton.
        this.attendeeLabel = attendeeTv;
        this.attendeesList = attendeesList;
        this.audioCallCheck = audioCall;
        this.broadcastCallCheck = broadCastCall;
        this.callVideoOptions = callVideoOptions;
        this.createEventButton = createEvent;
        // broadcastLl, callOptions, endLl, endTimeLl, llAudioVideo, spinnerLl, startLl,
        // startTimeLl, subjectLl and tvDescription are accepted but not stored.
        this.endDayInput = endDay;
        this.endTimeInput = endTime;
        this.descriptionInput = etDescription;
        this.eventTypeSpinner = eventTypeSpinner;
        this.inviteMembersLayout = inviteMembers;
        this.memberLabel = memberTv;
        this.ownerLayout = ownerLl;
        this.ownerNameText = ownerName;
        this.ownerOrganizationText = ownerOrganization;
        this.ownerProfileImage = ownerProfile;
        this.ownerLabel = ownerTv;
        this.startDayInput = startDay;
        this.startTimeInput = startTime;
        this.subjectInput = subject;
        this.hostVideoLabel = tvHostVideo;
        this.inviteLabel = tvInvite;
        this.videoCallCheck = videoCall;

    }
}
