/*
 * STAND-IN for RxAndroidAudio (com.github.piasy.rxandroidaudio, not served by Maven Central).
 * Written from the app's calls in RecordManager: only the members it uses, doing the real work
 * with android.media.MediaRecorder / MediaPlayer.
 */
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/** Records one file at a time with MediaRecorder. */
public final class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder mRecorder;
    private File mAudioFile;
    private boolean mStarted;
    private long mStartTime;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /** Sets up the recorder for file (its folder is created); false when it cannot be prepared. */
    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder, File file) {
        stopRecord();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(audioSource);
        mRecorder.setOutputFormat(outputFormat);
        mRecorder.setAudioEncoder(audioEncoder);
        mRecorder.setOutputFile(file.getAbsolutePath());
        try {
            mRecorder.prepare();
            mAudioFile = file;
            return true;
        } catch (IOException | RuntimeException e) {
            release();
            return false;
        }
    }

    public synchronized boolean startRecord() {
        if (mRecorder == null) {
            return false;
        }
        try {
            mRecorder.start();
            mStarted = true;
            mStartTime = System.currentTimeMillis();
            return true;
        } catch (RuntimeException e) {
            release();
            return false;
        }
    }

    /** Stops and releases; returns the recorded length in seconds, or -1 when nothing was recording. */
    public synchronized int stopRecord() {
        if (mRecorder == null) {
            return -1;
        }
        int seconds = -1;
        if (mStarted) {
            try {
                mRecorder.stop();
                seconds = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
            } catch (RuntimeException e) {
                // stop() right after start() records nothing
                if (mAudioFile != null) mAudioFile.delete();
            }
        }
        release();
        return seconds;
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
        }
        mRecorder = null;
        mStarted = false;
    }
}
