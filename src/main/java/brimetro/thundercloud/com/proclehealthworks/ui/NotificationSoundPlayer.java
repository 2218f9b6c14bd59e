package brimetro.thundercloud.com.proclehealthworks.ui;

import android.media.MediaPlayer;

import brimetro.thundercloud.com.proclehealthworks.R;

/*
 * Plays the sound tone
 */
public class NotificationSoundPlayer {

    private static NotificationSoundPlayer instance;
    private boolean isPlaying;
    private MediaPlayer mediaPlayer;

    private NotificationSoundPlayer() {
        //Singleton constructor
    }

    /**
     * Lazy singleton; the check is not synchronized, so call it from a single thread.
     */
    public static NotificationSoundPlayer getInstance() {
        if (instance == null) {
            instance = new NotificationSoundPlayer();
        }
        return instance;
    }

    /**
     * Any current playback is stopped and released first, then a new player is created.
     */
    public synchronized void playNotificationBell() {
        stopPlayback();
        isPlaying = true;
        mediaPlayer = MediaPlayer.create(BrimetroApplication.getContext(), R.raw.notification_bell);
        mediaPlayer.start();
    }

    /**
     * Any current playback is stopped first, so only one ringtone player runs at a time.
     */
    public synchronized void playRingtone(boolean isLooping) {
        stopPlayback();
        isPlaying = true;
        mediaPlayer = MediaPlayer.create(BrimetroApplication.getContext(), R.raw.ringtone);
        mediaPlayer.setLooping(isLooping);
        mediaPlayer.start();
    }

    /**
     * The player is stopped if it is still playing, and released in either case.
     */
    public synchronized void stopPlayback() {
        if (isPlaying) {
            isPlaying = false;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
