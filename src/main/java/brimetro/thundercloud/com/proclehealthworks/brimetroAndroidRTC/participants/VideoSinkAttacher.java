/*
 * Runnable that Participant.onAddStream posts to the UI thread to connect a received video track
 * to the participant's SurfaceViewRenderer.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants;

import java.util.Objects;

import org.webrtc.MediaStream;

// Attaches the first video track of a remote stream to the participant's renderer
public final class VideoSinkAttacher implements Runnable {
   public final Participant participant;
   public final MediaStream stream;

   @Override
   public final void run() {
      Participant participant = this.participant;
      MediaStream stream = this.stream;
      // Throws NullPointerException if no participant was given. get(0) relies on onAddStream
      // having checked for exactly one video track.
      Objects.requireNonNull(participant);
      stream.videoTracks.get(0).addSink(participant.remoteStreamRenderer);
   }

   public VideoSinkAttacher(Participant participant, MediaStream stream) {
      this.participant = participant;
      this.stream = stream;
   }
}
