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

    private MusicPlayer(Context context) {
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
        mMediaPlayer = MediaPlayer.create(mContext, rawId);
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
