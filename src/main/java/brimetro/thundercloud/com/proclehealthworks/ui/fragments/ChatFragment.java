/*
 * Runs a one-to-one or group chat screen. It reads a circle and an optional incoming room from its
 * arguments and shows a prompt to start chatting; once it has a room it hands it to
 * BrimetroChatManager, whose callbacks add messages and participants to the ChatItemModel. View
 * work is posted to the main looper, and refreshMessageList redraws the list by rebinding
 * chatItem. Older history is paged in through ChatViewModel and put in front of the current
 * messages. The fragment stays registered with a notifier until notifyChatClosed,
 * endChatForNoInternet or onDestroy unregisters it, and ending goes through confirm dialogs that
 * may hand the room to the activity for saving.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import common.enums.helper.CircleStatus;
import common.util.text.strings.StringUtils;
import common.events.notifier.EventListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.ChatBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetChatRoomDetailsRequets;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InviteMemberForChatRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DebouncedClickListener;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.model.ChatItemModel;
import brimetro.thundercloud.com.proclehealthworks.model.ChatRoomDetails;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.Message;
import brimetro.thundercloud.com.proclehealthworks.model.PreviousConversation;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroChatManager;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.IChatCallBacks;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.CircleCallback;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatActivity;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ChatViewModel;

public class ChatFragment extends BaseFragment implements IChatCallBacks, CircleCallback, EventListener {

    ChatViewModel viewModel;
    ChatBaseBinding binding;
    BrimetroChatActivity activity;
    BrimetroChatManager chatManager;
    ChatItemModel chatItem;
    /**
     * True unless the argument circle is a GroupCircle, so a null circle also counts as private
     * because instanceof is false for null; it picks the last flag of the room request and is sent
     * with each history page request.
     */
    private boolean isPrivateChat;

    /**
     * Set only when the "incoming_chat" argument holds a non-empty string; it keeps the start
     * prompt hidden and makes isOutgoingChat false, so the menu items are not shown after the room
     * loads.
     */
    private boolean incomingChat;
    private ChatRoomDetails incomingChatRoom;
    /**
     * Becomes true on the first SELF or OTHER message and is never reset; showSaveSessionDialog
     * saves the session only when it is true.
     */
    private boolean chatConnected;
    /**
     * Set just before a save-and-end so that onConversationEnded does not finish the activity
     * while the save screen starts.
     */
    private boolean endingChat;
    /**
     * Passed to the ChatItemModel built in onCreateView; history pages are added at the front of
     * chatItem's messages.
     */
    private ObservableArrayList<Message> messages = new ObservableArrayList<>();
    private ChatClickListener sendClickListener = new ChatClickListener();
    private ChatActionListener actionClickListener = new ChatActionListener();
    /**
     * Starts true and is flipped by ChatRoomDetailsFetcher after the first successful details
     * response, which then requests again; createChatRoomRequest sends it as the request's first
     * argument.
     */
    boolean initialLoad = true;
    /**
     * Current chat members: the private circle at creation, plus each arriving participant, minus
     * those matched by a LEFT message; passed to InviteMembersActivity under "list".
     */
    ArrayList<Circle> participants = new ArrayList<>();

    /**
     * Zero until room details arrive, and sent with every history page request.
     */
    int chatRoomId = 0;

    /**
     * Next history page to request; each run of the loadPreviousConversations request uses it and
     * adds one, so pages go 0, 1, 2 and so on.
     */
    private int pageIndex = 0;

    private MenuItem inviteMenuItem;
    private MenuItem saveSessionMenuItem;
    /**
     * Kept so onCreateOptionsMenu can show the invite and save items again when
     * invalidateOptionsMenu rebuilds the menu.
     */
    private boolean menuItemsVisible;
    ChatRoomDetails chatRoomDetails;

    private Circle circle;

    /**
     * Invites the member at index in the activity's invitedMembers list. InviteResponseObserver
     * calls this again with index + 1 after each success, so invitations go out one at a time in
     * list order. Nothing happens for a null or empty list, and chatRoomDetails must already be
     * set because the room id comes from it.
     */
    public void inviteMember(int index) {
        if (Objects.nonNull(((BrimetroChatActivity) getActivity()).invitedMembers) && ((BrimetroChatActivity) getActivity()).invitedMembers.size() > 0) {
            Circle invitedCircle = ((BrimetroChatActivity) getActivity()).invitedMembers.get(index);
            // The inviting user is the session user id parsed as an int, so a non-numeric id
            // throws NumberFormatException here.
            InviteMemberForChatRequest request = new InviteMemberForChatRequest(this.chatRoomDetails.getId(), Integer.parseInt(SessionPreferences.getInstance().getUserId()), invitedCircle.getChildCircleId(), "");
            new Handler(Looper.getMainLooper()).post(new InviteMemberTask(this, request, index));
        }
    }

    /**
     * Non-cancelable yes/no prompt reached from confirmEndChat. Yes ends the chat and starts the
     * save screen only if a message was exchanged; otherwise it shows the cannot-save dialog and
     * the chat keeps running. No ends the chat without saving. Both ending paths also unregister
     * from the notifier.
     */
    public void showSaveSessionDialog() {
        Activity activity = this.activity;
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (chatConnected) {
                    // Must be set before endChat so that onConversationEnded leaves the activity
                    // open for startSaveChatSession.
                    endingChat = true;
                    chatManager.endChat();
                    notifyChatClosed(ChatFragment.this);
                    ChatFragment.this.activity.startSaveChatSession(chatRoomDetails);
                } else {
                    DialogUtils.showCannotSaveDialog(ChatFragment.this.activity);
                }
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chatManager.endChat();
                notifyChatClosed(ChatFragment.this);
                dialog.dismiss();
            }
        };
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.save_chat_session)).setPositiveButton(activity.getString(R.string.yes), positiveListener).setNegativeButton(activity.getString(R.string.no), negativeListener).setCancelable(false).create().show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is made only once, so if the view is created again for the same instance the
        // existing root is returned and none of the setup below runs again.
        if (Objects.isNull(binding)) {
            binding = (ChatBaseBinding) DataBindingUtil.inflate(inflater, R.layout.chat_layout, container, false);
            binding.getRoot();
            if (Objects.nonNull(getArguments())) {
                circle = (Circle) getArguments().getSerializable("circle_object");
                // Group chats start with no participants; they are added as
                // onNewParticipantArrived reports them.
                isPrivateChat = !(circle instanceof GroupCircle);
                if (isPrivateChat) {
                    participants.add(circle);
                }
                String incomingChatString = getArguments().getString("incoming_chat");
                if (Objects.nonNull(incomingChatString) && !incomingChatString.isEmpty()) {
                    // The incoming room comes as JSON and is parsed into ChatRoomDetails; a null
                    // or empty string means an outgoing chat.
                    incomingChatRoom = (ChatRoomDetails) StringUtils.fromJson(incomingChatString, ChatRoomDetails.class);
                    incomingChat = true;
                }

            }


            // The host must be a BrimetroChatActivity, or this cast throws ClassCastException.
            activity = (BrimetroChatActivity) getActivity();
            // Starting state: the message box stays hidden until a participant arrives or existing
            // participants are reported, and only outgoing chats show the start-chat prompt.
            binding.closeButton.setVisibility(View.GONE);
            binding.messageBoxLayout.setVisibility(View.GONE);
            binding.previousChatLabel.setVisibility(View.VISIBLE);
            if (!incomingChat) {
                binding.callInitiateLayout.setVisibility(View.VISIBLE);
            }
            chatItem = new ChatItemModel(messages);
            viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
            // The send button and the previous-chat label share one listener that switches on view
            // id; the two action texts use the debounced listener.
            binding.sendMessageButton.setOnClickListener(sendClickListener);
            binding.previousChatLabel.setOnClickListener(sendClickListener);
            binding.canWeChatText.setOnClickListener(actionClickListener);
            binding.sendOfflineMessageText.setOnClickListener(actionClickListener);
            int themeConstant = ((BaseActivity) getActivity()).getThemeColor();
            binding.canWeChatText.setBackgroundColor(themeConstant);
            binding.sendOfflineMessageText.setBackgroundColor(themeConstant);
            ViewCompat.setBackgroundTintList(binding.sendMessageButton, ColorStateList.valueOf(themeConstant));
            // Binds the still-empty chatItem so the list is in place before the first message
            // arrives.
            setupSwipeRefresh();
            refreshMessageList();
            // Registers for events from notifier 1006; it unregisters again through
            // notifyChatClosed, endChatForNoInternet or onDestroy.
            AppSingleton.getInstance().getNotifier(1006).register(this, 1000);
            // An incoming chat connects at once with the given room; an outgoing one waits until
            // the start prompt is tapped and the room has been fetched.
            if (incomingChat) {
                chatManager = BrimetroChatManager.getInstance(incomingChatRoom, this);
            }

        }
        return binding.getRoot();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_layout;
    }

    @Override
    public int eventNotify(int eventId, Object data) {

        // Handles only event 4002 with a false payload; the payload must be a Boolean or the cast
        // throws. runOnUiThread keeps the teardown and the dialog on the UI thread whatever thread
        // delivers the event.
        if (eventId == 4002 && !(boolean) data) {
            // no internet
            activity.runOnUiThread(()-> {
                endChatForNoInternet(ChatFragment.this);
                DialogUtils.showFinishOnceDialog(activity, getString(R.string.error), getString(R.string.error_no_internet));
            });

        }
        return 0;
    }

    @Override
    public void onNewParticipantArrived(String identity, Message message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgressDialog();
                PrivateCircle privateCircle = new PrivateCircle();
                // The message user id must be numeric, or parseInt throws.
                privateCircle.setPrivateCircleId(Integer.parseInt(message.getUserId()));
                privateCircle.setCircleName(message.getName());
                privateCircle.setPrivateCircleProfileImagePath(message.getProfilePicUrl());
                participants.add(privateCircle);
                binding.messageBoxLayout.setVisibility(View.VISIBLE);
                chatItem.addMessage(message);
                refreshMessageList();
            }
        });

    }

    @Override
    public void onExistingParticipants() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissProgressDialog();
                binding.messageBoxLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onNewMessageReceived(Message message) {

        if (message.getMessageType() == Message.SELF || message.getMessageType() == Message.OTHER) {
            chatConnected = true;
        }

        // Removes, through the iterator so removal inside the loop is allowed, every participant
        // whose child circle id equals the message's user id; e.g. participants with ids 5 and 7
        // and a LEFT from 7 leave only 5.
        if (message.getMessageType() == Message.LEFT) {
            Iterator<Circle> circleIterator = participants.iterator();
            while (circleIterator.hasNext()) {
                Circle circle = circleIterator.next();
                if (circle.getChildCircleId().equals(message.getUserId())) {
                    circleIterator.remove();
                }
            }

        }
        chatItem.addMessage(message);
        refreshMessageList();
    }

    @Override
    public void onConversationEnded() {
        if (!endingChat) {
            activity.finish();
        }
    }

    @Override
    public void onCircleSelected(Circle circle) {

    }

    /**
     * sendMessage sends non-empty text through chatManager and always clears the box; previousChat
     * loads the next history page. Sending needs chatManager, which exists only for incoming chats
     * or after a room has loaded.
     */
    class ChatClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sendMessage:
                    String message = StringUtils.getText(binding.messageEditText);
                    if (Objects.nonNull(message) && !message.isEmpty()) {
                        chatManager.sendMessage(message);
                    }
                    binding.messageEditText.setText("");
                    break;
                case R.id.previousChat:
                    loadPreviousConversations();
                    break;
            }
        }
    }

    @Override
    public void onOwnerLeftTheChat() {

        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                DialogUtils.showPositiveDialog(activity, activity.getString(R.string.owner_left), activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        chatManager.endChat();
                        ChatFragment.notifyChatClosed(ChatFragment.this);
                    }
                });
            }
        });
    }

    /**
     * Debounced so fast repeat taps on the two action texts do not start the room fetch or the
     * notes screen twice.
     */
    public class ChatActionListener extends DebouncedClickListener {

        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.canWeChat:
                    // Group chats skip the online check; a private circle must be in the socket's
                    // connected-user list, otherwise an offline dialog is shown and no room is
                    // fetched.
                    if (ChatFragment.isCircleOnline(ChatFragment.this) || circle instanceof GroupCircle) {// check whether circle online
                        DialogUtils.showProgressWithMessage(activity, "Connecting chat please wait.");
                        ChatFragment.loadChatRoom(ChatFragment.this);
                    } else {
                        Activity activity = ChatFragment.this.activity;
                        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        // e.g. a circle named Ann gives "Ann " followed by the offline text.
                        String message = circle.getName() + " " +
                                ChatFragment.this.activity.getString(R.string.invite_user_offline);
                        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(activity.getString(R.string.ok), dismissListener).setCancelable(false).create().show();
                    }
                    break;
                case R.id.sendOfflineMessage:
                    Intent intent = new Intent(activity, NotesActivity.class);
                    Gson gson = new Gson();
                    // The circle goes to the notes screen as JSON under
                    // "manual_share_note_to_circle".
                    intent.putExtra("manual_share_note_to_circle", gson.toJson(getCircle()));
                    activity.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * The first call installs the refresh listener. Each swipe calls this again: the spinner is
     * then refreshing, so the call only stops it, and then one history page is loaded.
     */
    private void setupSwipeRefresh() {
        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        } else {
            binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    setupSwipeRefresh();
                    loadPreviousConversations();
                }
            });
        }
    }

    /**
     * Posted to the main looper; it rebinds chatItem, runs pending bindings at once so the list is
     * current, and scrolls to the newest message.
     */
    private void refreshMessageList() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                binding.setVariable(BR.chatItem, chatItem);
                binding.executePendingBindings();
                binding.chatRecyclerView.invalidate();
                // Scrolls to the last index, e.g. 5 messages scroll to position 4; an empty list
                // uses 0 instead of -1.
                binding.chatRecyclerView.scrollToPosition(chatItem.getMessages().size() == 0 ? 0 : chatItem.getMessages().size() - 1);
            }
        });

    }

    /**
     * Both branches pass initialLoad, the circle's child id and the session user id; only the last
     * argument differs, false for private and true for group chats.
     */
    static GetChatRoomDetailsRequets createChatRoomRequest(ChatFragment chatFragment) {
        if (chatFragment.isPrivateChat) {
            return new GetChatRoomDetailsRequets(chatFragment.initialLoad, chatFragment.circle.getChildCircleId(), SessionPreferences.getInstance().getUserId(), false);
        } else {
            return new GetChatRoomDetailsRequets(chatFragment.initialLoad, chatFragment.circle.getChildCircleId(), SessionPreferences.getInstance().getUserId(), true);
        }
    }

    /**
     * Called from every ending path and from onDestroy, so it may run more than once for one
     * fragment.
     */
    static void notifyChatClosed(ChatFragment chatFragment) {
        AppSingleton.getInstance().getNotifier(1006).unregister(chatFragment);
    }

    /**
     * Confirming leaves the chat without offering to save the session.
     */
    public void confirmLeaveChat() {

        DialogUtils.showTitledConfirmDialog(activity, getString(R.string.receiver_end_chat_title), getString(R.string.leave_call_confirmation), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notifyChatClosed(ChatFragment.this);
                chatManager.endChat();
            }
        });
    }

    /**
     * Two steps: confirming opens showSaveSessionDialog, which decides whether the session is
     * saved.
     */
    public void confirmEndChat() {

        DialogUtils.showTitledConfirmDialog(activity, getString(R.string.receiver_end_chat_title), getString(R.string.end_call_confirmation), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSaveSessionDialog();
            }
        });
    }

    public Circle getCircle() {
        return circle;
    }

    public boolean isChatMenuVisible() {
        return menuItemsVisible;
    }

    /**
     * ChatRoomDetailsFetcher uses this to show the invite and save items only when the chat was
     * not incoming.
     */
    public boolean isOutgoingChat() {
        return !incomingChat;
    }

    /**
     * Requests the next history page and puts its messages in front of the current ones. The
     * circle's child id must parse as an int. The observer uses the activity as owner, so it stays
     * attached until the activity is destroyed.
     */
    public void loadPreviousConversations() {
        final int circleId = Integer.parseInt(circle.getChildCircleId());
        DialogUtils.showProgressDialog(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // pageIndex is read and increased when the posted runnable runs, not when this
                // method is called.
                viewModel.fetchPreviousConversations(circleId, pageIndex++, chatRoomId, isPrivateChat).observe(activity, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        Resource resource = (Resource) o;
                        // zero-based index of the resource status
                        switch (CircleStatus.ordinal(resource.status)) {
                            case 0:
                                if (Objects.nonNull(resource.data)) {
                                    ArrayList<PreviousConversation> previousConversations = (ArrayList<PreviousConversation>) resource.data;
                                    // Reversing and then inserting each item at index 0 keeps the
                                    // page's order in front of older content: page [m1, m2, m3]
                                    // becomes [m3, m2, m1], and the inserts give [m1, m2, m3,
                                    // existing...]. One MessageListRefresher is posted per item.
                                    Collections.reverse(previousConversations);//get the order of conversations reverse
                                    for (PreviousConversation conversation : previousConversations) {
                                        chatItem.getMessages().add(0, conversation.getMessagePOJOForChat());
                                        new Handler(Looper.getMainLooper()).post(new MessageListRefresher(ChatFragment.this));
                                    }
                                }
                                break;
                            case 2:
                                DialogUtils.showProgressDialog(activity);
                                break;
                            // Status ordinal 1 hides the previous-chat label and turns swiping
                            // off, so no further pages can be asked for.
                            case 1:
                                binding.previousChatLabel.setVisibility(View.GONE);
                                binding.swipeContainer.setEnabled(false);
                                break;
                        }
                        // Runs after every status, so the progress dialog opened at the start
                        // closes when any emission arrives.
                        DialogUtils.dismissProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * onCreateOptionsMenu must have run first, since both items are null until then; the flag lets
     * a rebuilt menu show them again.
     */
    public void showChatMenuItems() {
        menuItemsVisible = true;
        inviteMenuItem.setVisible(true);
        saveSessionMenuItem.setVisible(true);
    }

    /**
     * Compares the circle id with each connected-user entry as integers, so "42" matches "042".
     * Entries must be Strings and both sides numeric, or the cast or parse throws. A JSONException
     * on one read is printed and that entry skipped, and an empty list means offline.
     */
    static boolean isCircleOnline(ChatFragment chatFragment) {
        JSONArray connectedUsers = SocketManager.getInstance().getConnectedUsers();
        String circleID = chatFragment.circle.getCircleID();
        for (int index = 0; index < connectedUsers.length(); index++) {
            try {
                if (Integer.parseInt(circleID) == Integer.parseInt((String) connectedUsers.get(index))) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Uses the activity-scoped ChatViewModel, not the fragment's own viewModel, and posts the
     * fetch; ChatRoomDetailsFetcher calls this a second time after its first success.
     */
    static void loadChatRoom(ChatFragment chatFragment) {
        ChatViewModel viewModel = ViewModelProviders.of(chatFragment.activity).get(ChatViewModel.class);

        new Handler(Looper.getMainLooper()).post(new ChatRoomDetailsFetcher(chatFragment, viewModel));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    /**
     * Always unregisters; the chat is ended through the no-connection path only when a chat
     * manager exists, which is not yet the case for an outgoing chat before its room loads.
     */
    static void endChatForNoInternet(ChatFragment chatFragment) {
        AppSingleton.getInstance().getNotifier(1006).unregister(chatFragment);
        if (Objects.nonNull(chatFragment.chatManager)) {
            chatFragment.chatManager.explicitEndChatForNoInternetConnection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The circle comes from the arguments; without them getName is called on null and throws.
        activity.setTitle(circle.getName());
        activity.setBackNavigationEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the super call, covering the case where no ending dialog already did
        // it.
        notifyChatClosed(this);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.chat_menu, menu);
        inviteMenuItem = menu.findItem(R.id.invite_other);
        saveSessionMenuItem = menu.findItem(R.id.save_session);
        // Items are shown only if showChatMenuItems ran before this rebuild; otherwise the menu
        // resource's own visibility stands.
        if (menuItemsVisible) {
            inviteMenuItem.setVisible(true);
            saveSessionMenuItem.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // Opens the invite screen for the chat flow with the current participants under "list"
            // and request code 100.
            case R.id.invite_other:

                Intent intent = new Intent(getActivity(), InviteMembersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("group_details_flow", false);
                bundle.putBoolean("invite_for_chat_flow", true);
                intent.putExtra("tool_bar_text", getString(R.string.invite_members));
                bundle.putString("positive_action_text", getString(R.string.invite));
                bundle.putInt("positive_action_button_color", ContextCompat.getColor(getActivity(), R.color.invite_button_bg_color));
                bundle.putInt("parent_screen_constant", 112);
                bundle.putSerializable("list", participants);
                bundle.putInt("activityCallFlow", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);

                break;
            case R.id.save_session:
                confirmEndChat();
                break;
        }
        // Returns false for every item, handled or not, so normal menu processing continues.
        return false;
    }
}
