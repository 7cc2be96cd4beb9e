/*
 * STAND-IN for RxAndroidAudio (com.github.piasy.rxandroidaudio, not served by Maven Central).
 * Written from the app's calls in RecordManager: only the members it uses, doing the real work
 * with android.media.MediaRecorder / MediaPlayer.
 */
package com.github.piasy.rxandroidaudio;

import android.content.Context;

import java.io.File;

/** What to play (a file, a raw resource or a url) and whether to loop. */
public final class PlayConfig {
    static final int TYPE_FILE = 1;
    static final int TYPE_RES = 2;
    static final int TYPE_URL = 3;

    final int mType;
    final File mAudioFile;
    final Context mContext;
    final int mAudioResource;
    final String mUrl;
    final boolean mLooping;

    private PlayConfig(Builder builder) {
        mType = builder.mType;
        mAudioFile = builder.mAudioFile;
        mContext = builder.mContext;
        mAudioResource = builder.mAudioResource;
        mUrl = builder.mUrl;
        mLooping = builder.mLooping;
    }

    public static Builder file(File file) {
        Builder builder = new Builder(TYPE_FILE);
        builder.mAudioFile = file;
        return builder;
    }

    public static Builder res(Context context, int audioResource) {
        Builder builder = new Builder(TYPE_RES);
        builder.mContext = context;
        builder.mAudioResource = audioResource;
        return builder;
    }

    public static Builder url(String url) {
        Builder builder = new Builder(TYPE_URL);
        builder.mUrl = url;
        return builder;
    }

    public static final class Builder {
        private final int mType;
        private File mAudioFile;
        private Context mContext;
        private int mAudioResource;
        private String mUrl;
        private boolean mLooping;

        private Builder(int type) {
            mType = type;
        }

        public Builder looping(boolean looping) {
            mLooping = looping;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
