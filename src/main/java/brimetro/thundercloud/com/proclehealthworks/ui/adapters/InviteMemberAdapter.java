/*
 * Lists private circles as members that can be invited, marking each one online or offline from
 * the socket layer's connected-user ids. While attached to a RecyclerView, the adapter is
 * registered with an app-wide notifier and refreshes these flags whenever a type 4001 event
 * delivers a new id array. The model's flow sets how selection works: in the chat invite flow a
 * row tap selects the member and reports it to the fragment. In other flows the checkbox drives
 * selection through InviteMemberCheckListener, which reads flow, listener and host from this
 * adapter.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.AppUtils;
import common.events.notifier.EventListener;
import common.enums.helper.CircleStatus;
import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.PrivateCircleItemBinding;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.InviteMemberItemModel;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.InviteMembersFragment;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;

public class InviteMemberAdapter extends RecyclerView.Adapter implements EventListener, View.OnClickListener {
    private ArrayList<Circle> circles;
    /**
     * Starts empty so that a scan before the first event has an array to read. Each element is
     * read as a string holding a numeric id.
     */
    private JSONArray onlineUserIds = new JSONArray();
    InviteMemberListener listener;
    private MemberSelectedListener selectedListener;
    FragmentActivity host;
    int flow;

    /**
     * With a null model every field keeps its default: no list, flow 0, no listeners and no host.
     */
    public InviteMemberAdapter(InviteMemberItemModel model) {
        if (model != null) {
            this.circles = model.list;
            this.flow = model.flow;
            this.listener = model.mListner;
            this.selectedListener = model.memberSelectedListener;
            this.host = model.fragmentActivity;
        }
    }

    public InviteMemberAdapter(){

    }

    /**
     * Unregistering before registering keeps a single registration even if the adapter is attached
     * more than once. The connected users are read first, so the rows are correct before any event
     * arrives.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Re-register the socket event listener and refresh the online status
        AppSingleton.getInstance().getNotifier(4000).unregister(this);
        onlineUserIds = SocketManager.getInstance().getConnectedUsers();
        updateOnlineStatus(this.circles);
        AppSingleton.getInstance().getNotifier(4000).register(this,1000);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Remove socket event listener
        AppSingleton.getInstance().getNotifier(4000).unregister(this);
    }

    /**
     * Sets each circle's online flag to true only when its private circle id equals one of the ids
     * in onlineUserIds. For example, id 7 against ["3","7"] ends online, because the loop breaks
     * on the match. Every list element must be a PrivateCircle, and a null list skips both the
     * scan and the refresh.
     */
    private void updateOnlineStatus(List<Circle> circles){

        if (circles != null) {
            for (Circle circle : circles) {
                circle.setUserOnline(false);
                for (int i = 0; i < onlineUserIds.length(); i++) {
                    try {
                        if (((PrivateCircle) circle).getPrivateCircleId() == Integer.parseInt((String) onlineUserIds.get(i))) {
                            circle.setUserOnline(true);
                            break;
                        }
                    }catch(JSONException e) {
                        e.printStackTrace();
                    }
                    // This line is reached only after an entry that did not match. A later match
                    // still sets the flag to true and ends the loop.
                    circle.setUserOnline(false);
                }
            }
            // Update UI
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper so that the redraw runs on the UI thread,
                    // whichever thread called this method.
                    InviteMemberAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Needs host from the model constructor, and host must be a BaseActivity because the checked
     * tint uses its theme colour. A negative attribute in a state set means that state must be
     * absent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PrivateCircleItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(BrimetroApplication.getContext()),
                R.layout.invite_member_item_layout, parent, false);
        // Code for setting the tint of checkbox
        ColorStateList states = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}  // checked
                },
                new int[]{
                        host.getResources().getColor(android.R.color.darker_gray),
                        ((BaseActivity) this.host).getThemeColor()
                }
        );
        CheckBox memberChkBox = binding.selectCheckBox;
        memberChkBox.setButtonTintList(states);

        if (flow == InviteMemberItemModel.CHAT_INVITE_FLOW) {
            // Flow 2: hide the checkbox and make the whole item clickable
            memberChkBox.setVisibility(View.GONE);
            binding.itemLayout.setOnClickListener(this);
        }

        return new InviteMemberViewHolder(binding);
    }

    /**
     * A new InviteMemberCheckListener is set on every bind so that a recycled checkbox acts on
     * this row's circle. The circle is also stored as the root view's tag for onClick, and every
     * bound circle is marked as a group member.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InviteMemberViewHolder inviteMemberViewHolder = (InviteMemberViewHolder) holder;
        Circle circle = circles.get(position);
        PrivateCircle privateCircle = (PrivateCircle) circle;
        String initialPair = AppUtils.getInitialPair(privateCircle.getPrivateCircleFirstName(), privateCircle.getPrivateCircleLastName());

        new ImageLoader().loadImageWithInitials(inviteMemberViewHolder.binding.profileImageView,
                circle.getCircleProfileImage(), initialPair, CircleStatus.value(2), 0);

        // Set online visibility
        if (circle.isUserOnline()) {
            inviteMemberViewHolder.binding.connectedImageView.setVisibility(View.VISIBLE);
        } else {
            inviteMemberViewHolder.binding.connectedImageView.setVisibility(View.GONE);
        }
        ((PrivateCircle) circle).setIsGroupMember(true);
        inviteMemberViewHolder.binding.selectCheckBox.setOnCheckedChangeListener(new InviteMemberCheckListener(this, circle, inviteMemberViewHolder));
        inviteMemberViewHolder.binding.getRoot().setTag(circle);
        inviteMemberViewHolder.binding.setVariable(BR.privateCircle, circle);
        inviteMemberViewHolder.binding.executePendingBindings();
    }

    public class InviteMemberViewHolder extends RecyclerView.ViewHolder {
        PrivateCircleItemBinding binding;

        public InviteMemberViewHolder(PrivateCircleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // The no-argument constructor leaves circles null, which shows as an empty list.
        return (circles == null) ? 0 : circles.size();
    }

    /**
     * Only type 4001 is handled. Its payload is an Object array whose first element is the new
     * JSONArray of connected ids. The array is swapped in here, and the scan is posted to the main
     * thread. Every call returns 1.
     */
    @Override
    public int eventNotify(int type, Object object) {
        if (type == 4001) {
            this.onlineUserIds = (JSONArray) ((Object[]) object)[0];
            // Find the matching user ids in the list and update their online status, on the main
            // thread that changes the list.
            new Handler(Looper.getMainLooper()).post(() -> updateOnlineStatus(this.circles));
        }
        return 1;
    }

    public interface InviteMemberListener{
        void onSearchTextChanged(CharSequence filter);
    }

    public interface MemberSelectedListener{
        void onCircleSelected(PrivateCircle selectedCircle);
    }

    /**
     * Reads the circle from the clicked view's tag. If the tag is missing, no state changes, but
     * the list is still redrawn. In the chat invite flow a tap only ever selects, and
     * selectedListener must be an InviteMembersFragment; in other flows each tap flips the
     * selection.
     */
    @Override
    public void onClick(View v) {
        PrivateCircle circle = (PrivateCircle) v.getTag();
        if (this.flow == InviteMemberItemModel.CHAT_INVITE_FLOW) {
            // Flow 2: mark the tapped member as selected and notify the fragment
            if (circle != null) {
                circle.setSelected(true);
                ((InviteMembersFragment) selectedListener).onCircleSelected(circle);
            }
        } else {
            if (circle != null) {
                circle.setSelected(!circle.isSelected());
            }
        }
        notifyDataSetChanged();
    }
}
