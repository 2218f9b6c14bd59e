package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveChatRequest;
import brimetro.thundercloud.com.proclehealthworks.model.ChatRoomDetails;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.ChatFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.SaveChatSessionFragment;

/**
 * Hosts the chat with one circle (ChatFragment) and, once the chat is ended with saving, the save
 * chat session form. Extras: "circle_object" (the circle) and, for a joined chat, "incoming_chat"
 * (the room details as JSON).
 */
public class BrimetroChatActivity extends BaseActivity {

    /**
     * Members picked on the invite screen; ChatFragment invites them one after another.
     */
    public ArrayList<Circle> invitedMembers;

    private ChatFragment chatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brimetro_chat;
    }

    @Override
    protected void initializeViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);

        Bundle bundle = new Bundle();
        if (getIntent().getExtras() != null) {
            bundle.putSerializable("circle_object", getIntent().getSerializableExtra("circle_object"));
            bundle.putString("incoming_chat", getIntent().getStringExtra("incoming_chat"));
        }
        chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        replaceFragmentInContainer(chatFragment, false);
    }

    /**
     * Replaces the chat with the save form for the ended room.
     */
    public void startSaveChatSession(ChatRoomDetails chatRoomDetails) {
        SaveChatRequest request = new SaveChatRequest(chatRoomDetails.getId(), Integer.parseInt(SessionPreferences.getInstance().getUserId()),
                Integer.parseInt(chatFragment.getCircle().getChildCircleId()), "", "", "");
        Bundle bundle = new Bundle();
        bundle.putString("SAVE_CHAT_COLLABORATION_REQUEST", new Gson().toJson(request));
        SaveChatSessionFragment fragment = new SaveChatSessionFragment();
        fragment.setArguments(bundle);
        replaceFragmentInContainer(fragment, false);
    }

    @Override
    public void onBackPressed() {
        // While a chat is on, back asks to end it (owner) or to leave it (joined chat).
        if (chatFragment.isVisible() && chatFragment.isChatMenuVisible()) {
            chatFragment.confirmEndChat();
        } else if (chatFragment.isVisible() && !chatFragment.isOutgoingChat()) {
            chatFragment.confirmLeaveChat();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries the members picked on the invite screen.
        if (resultCode == 100 && null != data) {
            invitedMembers = (ArrayList<Circle>) data.getSerializableExtra("invited_members");
            if (invitedMembers != null && invitedMembers.size() > 0) {
                chatFragment.inviteMember(0);
            }
        }
    }
}
