/*
 * Holds one process-wide MediaPlayer for raw sounds. play always stops and releases any current
 * player before creating a new one, and stop releases it and clears the field, so at most one
 * player exists at a time. A single optional listener hears a status string after each successful
 * start and each stop.
 */
package com.norbevel.wonder.index.user.player;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time (the guide's music), looping, until stop().
 */
public class MusicPlayer {
    private static MusicPlayer sPlayer;
    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private StatusListener mStatusListener;

    private MusicPlayer(Context context) {
        // getInstance passes the application context, so the singleton never holds an activity.
        mContext = context;
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (sPlayer == null) {
            sPlayer = new MusicPlayer(context.getApplicationContext());
        }
        return sPlayer;
    }

    public void play(int rawId) {
        stop();
        // MediaPlayer.create returns null when the resource cannot be prepared. In that case
        // nothing plays and no PLAY status is sent, even though the previous sound was already
        // stopped.
        mMediaPlayer = MediaPlayer.create(mContext, rawId);
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
            onStatus("AUDIO_STATUS_PLAY");
        }
    }

    public void play(int rawId, boolean looping) {
        // play(rawId) has already started playback with looping on. Setting looping to false
        // afterwards lets the sound finish one pass and end.
        play(rawId);
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // The status is sent only when a player existed, so calling stop twice reports STOP
            // once.
            onStatus("AUDIO_STATUS_STOP");
        }
    }

    private void onStatus(String status) {
        if (mStatusListener != null) {
            mStatusListener.onStatusChanged(status);
        }
    }

    public void setStatusListener(StatusListener statusListener) {
        mStatusListener = statusListener;
    }

    /**
     * Told "AUDIO_STATUS_PLAY" when playback starts and "AUDIO_STATUS_STOP" when it stops.
     */
    public interface StatusListener {
        void onStatusChanged(String status);
    }
}
