/*
 * Posted by ChatFragment.inviteMember to send one invite request and observe its result, keeping
 * the list position so InviteResponseObserver can go on to the next member.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import brimetro.thundercloud.com.proclehealthworks.communication.request.InviteMemberForChatRequest;

class InviteMemberTask implements Runnable{

    final ChatFragment fragment;
    final InviteMemberForChatRequest request;
    final int position;

    InviteMemberTask(ChatFragment fragment, InviteMemberForChatRequest request, int position){
        this.fragment = fragment;
        this.request = request;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.viewModel.inviteMember(request).observe(fragment, new InviteResponseObserver(this));

    }
}
