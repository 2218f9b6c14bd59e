/*
 * Posted once per prepended history message; it rebinds the fragment's chatItem, runs the bindings
 * at once and scrolls to the top, where the older messages now are.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import brimetro.thundercloud.com.proclehealthworks.BR;

class MessageListRefresher implements Runnable{

    final ChatFragment fragment;

    MessageListRefresher(ChatFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.binding.setVariable(BR.chatItem, fragment.chatItem);
        fragment.binding.executePendingBindings();
        fragment.binding.chatRecyclerView.invalidate();
        fragment.binding.chatRecyclerView.scrollToPosition(0);
    }
}
