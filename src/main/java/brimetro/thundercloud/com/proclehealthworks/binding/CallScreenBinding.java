/*
 * Abstract base for the call screen's binding. Its constructor receives the views found in the
 * layout plus the binding of an included chat section, and keeps fifteen of them as public final
 * fields. Callers use these fields to reach the video containers, call controls, timer and waiting
 * message.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CallScreenBinding extends ViewDataBinding {

    protected CallScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView audioStream, ChatSectionBaseBinding chatBinding
            , android.widget.RelativeLayout callControls, android.widget.ImageView chat
            , android.widget.ImageView endCall, android.widget.ImageView extendCall
            , android.view.View ivLogo, android.view.View ivLogoOut
            , android.widget.LinearLayout lowerUi, android.widget.LinearLayout otherVideoContainer
            , android.widget.RelativeLayout rlEndCall, android.widget.RelativeLayout rlExtend
            , android.widget.RelativeLayout rlJoiningCall, android.widget.RelativeLayout rlJoiningCallOut
            , android.widget.RelativeLayout rlVideo, android.widget.Chronometer timer
            , android.widget.FrameLayout videoContainer, android.widget.ImageView videoStream
            , android.widget.TextView waitCallMsg) {
        // _localFieldCount tells ViewDataBinding how many observed local fields to track;
        // CallScreenBindingImpl passes 1, for the included chat binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioStream = audioStream;
        this.chatBinding = chatBinding;
        this.callControls = callControls;
        this.chat = chat;
        this.endCall = endCall;
        this.extendCall = extendCall;
        this.lowerUi = lowerUi;
        this.otherVideoContainer = otherVideoContainer;
        this.rlExtend = rlExtend;
        this.rlJoiningCallOut = rlJoiningCallOut;
        this.rlVideo = rlVideo;
        this.timer = timer;
        this.videoContainer = videoContainer;
        this.videoStream = videoStream;
        this.waitCallMsg = waitCallMsg;
    }

    public final ImageView audioStream;

    /**
     * Child binding for the included chat layout. The subclass registers it as a contained
     * binding, so invalidation, pending checks and binding passes on this object also reach it.
     */
    public final ChatSectionBaseBinding chatBinding;

    public final RelativeLayout callControls;

    public final ImageView chat;

    public final ImageView endCall;

    public final ImageView extendCall;

    public final LinearLayout lowerUi;

    public final LinearLayout otherVideoContainer;

    public final RelativeLayout rlExtend;

    public final RelativeLayout rlJoiningCallOut;

    public final RelativeLayout rlVideo;

    public final Chronometer timer;

    public final FrameLayout videoContainer;

    public final ImageView videoStream;

    public final TextView waitCallMsg;

}
