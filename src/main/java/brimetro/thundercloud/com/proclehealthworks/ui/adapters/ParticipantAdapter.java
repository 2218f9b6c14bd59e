/*
 * Lists the participants of a call by full name in a RecyclerView; tapping a name asks the call
 * screen to pin that participant. Each holder finds its name view once and handles its own clicks,
 * looking up the participant by the holder's current adapter position.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;

public class ParticipantAdapter extends RecyclerView.Adapter {
    private ParticipantClickListener listener;
    private List<Participant> participants;

    public class ParticipantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;

        public ParticipantViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.nameView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition() is read at click time rather than stored at bind time, so the
         * pinned participant follows the row's present place in the list.
         */
        @Override
        public void onClick(View view) {
            ((BrimetroCallActivity) ParticipantAdapter.this.listener).pinParticipant(ParticipantAdapter.this.participants.get(getAdapterPosition()));
        }
    }

    public interface ParticipantClickListener {
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is held by reference, so changes to it show once the
        // adapter is notified.
        return this.participants.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ParticipantViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transfer_ownership_participant_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The name comes from getUserDetails().getFullName(), so each participant needs non-null
        // user details.
        Participant participant = this.participants.get(i);
        ((ParticipantViewHolder) viewHolder).nameView.setText(participant.getUserDetails().getFullName());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * The listener must be a BrimetroCallActivity, because clicks cast to it.
     */
    public ParticipantAdapter(List<Participant> participants, ParticipantClickListener listener) {
        this.participants = participants;
        this.listener = listener;
    }
}
