/*
 * Sets up the local media of a video call. It always adds the microphone, and when the video
 * standard allows video it opens a camera through the Camera1 API, starts it at a size chosen by
 * that standard, draws the frames into the renderer and adds the video track to the same local
 * stream. The offer asks for remote video under the same rule. initSendPeerWithStreams needs
 * createPeerConnection to have run, because it adds the stream to peerConnection; stopCapture
 * releases the camera part afterwards. When no camera can be opened, only audio is sent and
 * getCameraError reports it.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.webrtcCoreClasses;

import android.app.Activity;

import org.webrtc.Camera1Enumerator;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;

/**
 * Peer connection of a video or broadcast call: sends the microphone and the front camera, at the
 * size the call's video standard allows; NO_VIDEO and AUDIO_ONLY send and ask for audio only.
 */
public class AudioVideoPeerConnection extends PeerConnectionClient {

    /**
     * Null until a camera is opened, and null again after stopCapture.
     */
    private VideoCapturer videoCapturer;
    private VideoSource videoSource;
    private SurfaceTextureHelper surfaceTextureHelper;

    AudioVideoPeerConnection(Activity context, EglBase eglBase, SurfaceViewRenderer renderer) {
        super(context, eglBase, renderer);
    }

    /**
     * Any other value counts as video, null included; "HD", "SD" and null all give true.
     */
    private static boolean hasVideo(String videoStandard) {
        return !"NO_VIDEO".equals(videoStandard) && !"AUDIO_ONLY".equals(videoStandard);
    }

    public MediaConstraints offerConstraints(String videoStandard) {
        return offerConstraints(hasVideo(videoStandard));
    }

    public void initSendPeerWithStreams(String videoStandard, String circleType) {
        addLocalAudioTrack();
        if (hasVideo(videoStandard)) {
            // The false argument turns off capture to texture for this enumerator.
            Camera1Enumerator enumerator = new Camera1Enumerator(false);
            // The first front-facing camera in the list wins, and the loop stops there.
            for (String deviceName : enumerator.getDeviceNames()) {
                if (enumerator.isFrontFacing(deviceName)) {
                    videoCapturer = enumerator.createCapturer(deviceName, null);
                    break;
                }
            }
            // Fallback when no camera is front-facing: the first listed camera is used, so a
            // device with only a back camera still sends video.
            if (videoCapturer == null && enumerator.getDeviceNames().length > 0) {
                videoCapturer = enumerator.createCapturer(enumerator.getDeviceNames()[0], null);
            }
            // With no camera at all, cameraError is set and only audio is sent, although the offer
            // still asks to receive video.
            if (videoCapturer == null) {
                cameraError = true;
            } else {
                // The helper runs capture on a thread named CaptureThread and shares the EGL
                // context given to the constructor.
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
                // The false argument marks the source as not a screencast.
                videoSource = peerConnectionFactory.createVideoSource(false);
                // initialize must come before startCapture; the capturer observer is what feeds
                // camera frames into videoSource.
                videoCapturer.initialize(surfaceTextureHelper, context.getApplicationContext(), videoSource.getCapturerObserver());
                // Sizes by standard: "HD" gives 1280x720 at 30 fps, "SD" gives 640x480 at 30 fps,
                // and any other video standard gives 320x240 at 15 fps.
                if ("HD".equals(videoStandard)) {
                    videoCapturer.startCapture(1280, 720, 30);
                } else if ("SD".equals(videoStandard)) {
                    videoCapturer.startCapture(640, 480, 30);
                } else {
                    videoCapturer.startCapture(320, 240, 15);
                }
                localVideoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
                localVideoTrack.setEnabled(true);
                // The same track that is sent is also drawn into the renderer, which gives the
                // local preview.
                localVideoTrack.addSink(renderer);
                localStream.addTrack(localVideoTrack);
            }
        }
        // Runs whether or not video was attached, so audio is always sent.
        peerConnection.addStream(localStream);
    }

    /**
     * Stops and releases the camera and its texture helper; a second call finds both fields null
     * and does nothing.
     */
    public void stopCapture() {
        if (videoCapturer != null) {
            try {
                // An interruption while stopping is only logged, and the capturer is still
                // disposed below.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
    }
}
