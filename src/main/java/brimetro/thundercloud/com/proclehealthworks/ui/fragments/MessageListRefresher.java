package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

/**
 * Rebinds the chat items and scrolls to the top, used after older messages are inserted at the
 * front.
 */
class MessageListRefresher implements Runnable{

    final ChatFragment fragment;

    MessageListRefresher(ChatFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.binding.setVariable(2, fragment.chatItem);
        fragment.binding.executePendingBindings();
        fragment.binding.chatRecyclerView.invalidate();
        fragment.binding.chatRecyclerView.scrollToPosition(0);
    }
}
