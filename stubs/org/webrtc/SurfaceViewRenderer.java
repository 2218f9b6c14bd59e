/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the renderer,
 * a SurfaceView that video tracks are attached to (VideoTrack.addSink). No frames flow in this
 * stand-in, so it shows no picture and its settings change nothing on screen.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This init does nothing; WebRTC's makes the renderer's EGL context from the shared one and
     * calls the events on the first frame and on each change of resolution.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public void release() {
    }

    /**
     * These setters have no effect here; WebRTC's fit, fill or balance the picture, use the
     * hardware scaler and mirror it.
     */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setMirror(boolean mirror) {
    }
}
