/*
 * STAND-IN for RxAndroidAudio (com.github.piasy.rxandroidaudio, not served by Maven Central).
 * Written from the app's calls in RecordManager: only the members it uses, doing the real work
 * with android.media.MediaRecorder / MediaPlayer.
 */
package com.github.piasy.rxandroidaudio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import rx.Observable;
import rx.Subscriber;

/** Plays one clip at a time with MediaPlayer; a new play stops the previous one. */
public final class RxAudioPlayer {
    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();

    private MediaPlayer mPlayer;

    private RxAudioPlayer() {
    }

    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Emits true once playback has ended and then completes; errors go to onError. */
    public Observable<Boolean> play(final PlayConfig config) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                stopPlay();
                final MediaPlayer player = new MediaPlayer();
                try {
                    switch (config.mType) {
                        case PlayConfig.TYPE_FILE:
                            player.setDataSource(config.mAudioFile.getAbsolutePath());
                            break;
                        case PlayConfig.TYPE_RES:
                            AssetFileDescriptor afd = config.mContext.getResources().openRawResourceFd(config.mAudioResource);
                            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                            break;
                        default:
                            player.setDataSource(config.mUrl);
                            break;
                    }
                    player.setLooping(config.mLooping);
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopPlay();
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    });
                    player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            stopPlay();
                            subscriber.onError(new IllegalStateException("MediaPlayer error " + what + "/" + extra));
                            return true;
                        }
                    });
                    synchronized (RxAudioPlayer.this) {
                        mPlayer = player;
                    }
                    player.prepare();
                    player.start();
                } catch (Exception e) {
                    stopPlay();
                    subscriber.onError(e);
                }
            }
        });
    }

    public synchronized boolean stopPlay() {
        if (mPlayer == null) {
            return false;
        }
        try {
            mPlayer.stop();
        } catch (IllegalStateException e) {
            // not started yet
        }
        mPlayer.release();
        mPlayer = null;
        return true;
    }
}
