/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: makes peer
 * connections, local streams, and the audio/video sources and tracks of the device. Each factory
 * has one signalling thread on which its peer connections do their work and call their observers,
 * as the real library does; dispose() ends that thread.
 */
package org.webrtc;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class PeerConnectionFactory {

    public static class InitializationOptions {

        private InitializationOptions() {
        }

        public static Builder builder(Context applicationContext) {
            // The context is ignored here, whereas WebRTC's options keep it for initialize, which
            // loads the native library.
            return new Builder();
        }

        public static class Builder {
            private Builder() {
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Builder {
        private Builder() {
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    private volatile Thread thread;
    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor(runnable -> {
        thread = new Thread(runnable, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });

    private PeerConnectionFactory() {
    }

    /**
     * Nothing native needs loading in this stand-in.
     */
    public static void initialize(InitializationOptions options) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        // The configuration, ICE servers included, is ignored here, whereas WebRTC's factory hands
        // it to the native connection.
        return new PeerConnection(this, observer);
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        return createPeerConnection(new PeerConnection.RTCConfiguration(iceServers), observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        // The source is ignored, so this track is not tied to it as WebRTC's would be.
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        // As with audio, the source is ignored and the track is not bound to it.
        return new VideoTrack(id);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    /**
     * Work already queued still runs; connections of a disposed factory do nothing more.
     */
    public void dispose() {
        signalingThread.shutdown();
    }

    void post(Runnable work) {
        try {
            signalingThread.execute(work);
        } catch (RejectedExecutionException disposed) {
            // The factory was disposed: its signalling thread is gone.
        }
    }

    /**
     * Runs the work on the signalling thread and waits for its answer (false once disposed).
     */
    boolean call(Callable<Boolean> work) {
        try {
            if (Thread.currentThread() == thread) {
                return work.call();
            }
            return signalingThread.submit(work).get();
        } catch (RejectedExecutionException disposed) {
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
