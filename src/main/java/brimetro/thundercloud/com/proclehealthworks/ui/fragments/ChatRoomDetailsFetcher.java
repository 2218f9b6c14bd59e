/*
 * Fetches chat room details in two rounds. The first success only flips initialLoad and calls
 * loadChatRoom again; the second success with data hides the start prompt, stores the room and its
 * id on the fragment, creates the chat manager and, for outgoing chats, shows the menu items.
 * Loading shows progress, and errors show a message dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.ChatRoomDetails;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroChatManager;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ChatViewModel;

/**
 * Runnable posted to the main looper that requests chat room details and reacts to each status the
 * returned LiveData emits for as long as the fragment is alive.
 */
class ChatRoomDetailsFetcher implements Runnable {

    final ChatFragment fragment; ;
    final ChatViewModel viewModel;


    ChatRoomDetailsFetcher(ChatFragment f, ChatViewModel vm) {
        this.fragment = f;
        this.viewModel = vm;
    }

    public void run() {

        // Observing with the fragment as owner means every run adds one more observer that lives
        // until the fragment is destroyed.
        viewModel.fetchChatRoomDetails(ChatFragment.createChatRoomRequest(fragment)).observe(fragment, new Observer() {
        @Override
        public void onChanged(Object o) {
            Resource resource = (Resource) o ;
            switch (resource.status) {
                case Resource.Status.SUCCESS: // success
                    DialogUtils.dismissProgressDialog();
                    if (fragment.initialLoad) {
                        // Flipped before the new request is built, so that request carries false
                        // and this branch runs only once.
                        fragment.initialLoad = !fragment.initialLoad;
                        ChatFragment.loadChatRoom(fragment);
                    } else if (Objects.nonNull(resource.data)) {
                        fragment.binding.callInitiateLayout.setVisibility(View.GONE);
                        if (fragment.isOutgoingChat()) {
                            fragment.showChatMenuItems();
                            fragment.activity.invalidateOptionsMenu();
                        }
                        fragment.chatRoomDetails = (ChatRoomDetails)resource.data;
                        fragment.chatRoomId = fragment.chatRoomDetails.getId();
                        // The fragment is passed as the callback target, so chat events reach
                        // ChatFragment's IChatCallBacks methods.
                        fragment.chatManager = BrimetroChatManager.getInstance(fragment.chatRoomDetails, fragment);;
                    }
                    break;
                case Resource.Status.LOADING: // loading
                    DialogUtils.showProgressDialog(fragment.activity);
                    break;
                case Resource.Status.ERROR: // error
                    Object data = resource.data;
                    DialogUtils.dismissProgressDialog();
                    // The error text is the ErrorResponse message when data is present; with no
                    // data it is resource.message if set; in all other cases, including an
                    // ErrorResponse with a null message, the default text is used.
                    String errorMessage = fragment.getString(R.string.failure_default_message);
                    if (Objects.nonNull(data)) {
                        errorMessage = ((ErrorResponse) data).getMessage();
                        if (Objects.isNull(errorMessage)) {
                            errorMessage = fragment.getString(R.string.failure_default_message);
                        }
                    } else if (Objects.nonNull(resource.message)) {
                        errorMessage = resource.message;
                    }

                    DialogUtils.showOkMessageDialog(fragment.activity, fragment.getString(R.string.error), errorMessage);
                    break;
            }
        }
    });
}
}
