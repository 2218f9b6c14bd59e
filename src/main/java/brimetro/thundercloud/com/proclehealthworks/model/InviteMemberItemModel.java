/*
 * Bundles what an invite-member list uses into one object with public fields: a flow code, the
 * ObservableArrayList of Circle entries, the two InviteMemberAdapter listener callbacks and the
 * hosting FragmentActivity.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentActivity;

import brimetro.thundercloud.com.proclehealthworks.ui.adapters.InviteMemberAdapter;

public class InviteMemberItemModel {

    /**
     * Named values for flow; the constructor stores whatever int it is given without checking it
     * against these.
     */
    public static final int GENERIC_FLOW = 1;
    public static final int CHAT_INVITE_FLOW = 2;
    public int flow;
    public FragmentActivity fragmentActivity;
    public ObservableArrayList<Circle> list;
    public InviteMemberAdapter.InviteMemberListener mListner;
    public InviteMemberAdapter.MemberSelectedListener memberSelectedListener;
    /**
     * The constructor never sets this, so it stays false unless it is assigned directly.
     */
    public boolean isChatInviteFlow;

    public InviteMemberItemModel(int flow, ObservableArrayList<Circle> list,
                                 InviteMemberAdapter.InviteMemberListener mListner,
                                 InviteMemberAdapter.MemberSelectedListener memberSelectedListener, FragmentActivity fragmentActivity) {
        this.flow = flow;
        this.list = list;
        this.mListner = mListner;
        this.memberSelectedListener = memberSelectedListener;
        this.fragmentActivity = fragmentActivity;
    }


}
