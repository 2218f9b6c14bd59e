/*
 * Shows family-circle members as RecyclerView rows stating the relation in both directions, with
 * accept and decline buttons for members still pending approval. Binding a row wires both buttons
 * to the listener given to the constructor, passing that row's member; the listener is cast to
 * FamilyMemberActivity on each press.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.FamilyMemberData;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.FamilyMemberActivity;

public class FamilyMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FamilyMemberActionListener listener;
    private List<FamilyMemberData> members;

    public class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt_accept)
        Button approveButton;
        @BindView(R.id.bt_decline)
        Button declineButton;
        @BindView(R.id.family)
        LinearLayout family;
        @BindView(R.id.tv_member_relation)
        TextView tvMemberRelation;
        @BindView(R.id.tv_member_relation_value)
        TextView tvMemberRelationValue;
        @BindView(R.id.tv_my_relation)
        TextView tvMyRelation;
        @BindView(R.id.tv_my_relation_value)
        TextView tvMyRelationValue;

        public FamilyMemberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for the two row buttons, each given the member of the row that was pressed.
     */
    public interface FamilyMemberActionListener {
        void acceptMember(FamilyMemberData familyMemberData);

        void declineMember(FamilyMemberData familyMemberData);
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the list given to the constructor must be
        // non-null.
        return this.members.size();
    }

    @Override
    public int getItemViewType(int i) {
        // onCreateViewHolder ignores this value and inflates the same layout for either result.
        return this.members != null ? 10 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FamilyMemberViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_family_member, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final FamilyMemberData familyMemberData = this.members.get(i);
        FamilyMemberViewHolder familyMemberViewHolder = (FamilyMemberViewHolder) viewHolder;
        // The spaces padded around labels and values keep a gap where they meet; for a circle name
        // X this reads "My relation to X ".
        familyMemberViewHolder.tvMyRelation.setText("My relation to " + familyMemberData.getCircleName() + " ");
        familyMemberViewHolder.tvMyRelationValue.setText(" " + familyMemberData.getMyRelation());
        familyMemberViewHolder.tvMemberRelation.setText(familyMemberData.getCircleName() + "'s relation to me ");
        familyMemberViewHolder.tvMemberRelationValue.setText(" " + familyMemberData.getMemberRelationToUser());
        // A listener of any class other than FamilyMemberActivity throws ClassCastException when
        // pressed; the captured final member ties each press to the data this row was bound with.
        familyMemberViewHolder.approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FamilyMemberActivity) FamilyMemberAdapter.this.listener).acceptMember(familyMemberData);
            }
        });
        familyMemberViewHolder.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FamilyMemberActivity) FamilyMemberAdapter.this.listener).declineMember(familyMemberData);
            }
        });
        familyMemberViewHolder.declineButton.setVisibility(8);
        // getStatus() is dereferenced, so each member needs a non-null status. Only exactly
        // pending_approval shows both buttons (0, VISIBLE); other values hide both (8, GONE). Both
        // buttons are set in each branch because a recycled holder may keep the previous row's
        // visibility.
        if (familyMemberData.getStatus().equals("pending_approval")) {
            familyMemberViewHolder.approveButton.setVisibility(0);
            familyMemberViewHolder.declineButton.setVisibility(0);
            return;
        }
        familyMemberViewHolder.approveButton.setVisibility(8);
        familyMemberViewHolder.declineButton.setVisibility(8);
    }

    public FamilyMemberAdapter(List<FamilyMemberData> list, FamilyMemberActionListener familyMemberActionListener) {
        this.members = list;
        this.listener = familyMemberActionListener;
    }
}
