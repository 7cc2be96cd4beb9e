/*
 * Records microphone audio to an m4a file, plays local files, raw resources or URLs, and uploads
 * the latest recording. One shared instance keeps the current file and the start and end times,
 * which record, stopRecord, play() and upload all read, so record must run first and stopRecord
 * before upload. Play and stop status strings are sent to registered player listeners, and upload
 * results are sent to upload listeners. Both listener lists are capped so that adding keeps at
 * most six entries.
 */
package com.norbevel.wonder.index.user.manager;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.github.gcacace.signaturepad.utils.FileUtil;
import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.utils.CuteToast;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.VoiceInfo;
import com.norbevel.wonder.index.user.bean.VoiceInfoObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RecordManager {
    public static final String TAG_AUDIO_STATUS = "TAG_AUDIO_STATUS";
    public static final String AUDIO_STATUS_PLAY = "AUDIO_STATUS_PLAY";
    public static final String AUDIO_STATUS_STOP = "AUDIO_STATUS_STOP";

    /**
     * Keeps the Context passed on the first call to i for the life of the process.
     */
    private static RecordManager INSTANCE = null;
    private Context mContext;
    private AudioRecorder mAudioRecorder;
    private File mAudioFile;
    private RxAudioPlayer mRxAudioPlayer;
    private List<OnPlayerListener> mOnPlayerListener;
    private List<OnUploadListener> mOnUploadListener;
    private long mStartTime = 0;
    private long mEndTime = 0;

    public RecordManager(Context context) {
        this.mContext = context;
        this.mOnPlayerListener = new ArrayList<>();
        this.mOnUploadListener = new ArrayList<>();
    }

    /**
     * Synchronized so two threads cannot build two instances. A context passed on any later call
     * is ignored.
     */
    public synchronized static RecordManager i(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new RecordManager(context);
        }
        return INSTANCE;
    }

    //录制
    public void record() {
        if (mAudioRecorder == null) {
            mAudioRecorder = AudioRecorder.getInstance();
        }
        // Each call makes a new timestamped file under FileUtil.getDir, so mAudioFile then points
        // only at the newest recording.
        mAudioFile = new File(FileUtil.getDir(mContext), "wonder/voice/temp_" + System.currentTimeMillis() + ".m4a");
        // The microphone source, MPEG-4 container and AAC encoder match the .m4a name given to the
        // file.
        mAudioRecorder.prepareRecord(MediaRecorder.AudioSource.MIC, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC, mAudioFile);
        mAudioRecorder.startRecord();
        // Taken after startRecord returns; upload subtracts it from mEndTime to get the clip
        // length.
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Requires that record has run, since mAudioRecorder is only assigned there.
     */
    public void stopRecord() {
        mAudioRecorder.stopRecord();
        mEndTime = System.currentTimeMillis();
    }

    //本机播放
    public void play() {
        // Plays the file from the last record call, so record must have run at least once.
        play(mAudioFile.getPath());
    }

    public void play(String filePath) {
        if (mRxAudioPlayer == null) {
            mRxAudioPlayer = RxAudioPlayer.getInstance();
        }
        try {
            // Listeners receive PLAY before playback is subscribed; the matching STOP comes from
            // voiceSubscriber or from pause.
            notifyOutside(AUDIO_STATUS_PLAY);
            File file = new File(filePath);
            // Playback runs on the io scheduler, and completion or an error reports STOP through
            // voiceSubscriber.
            mRxAudioPlayer.play(PlayConfig
                    .file(file)
                    .looping(false)
                    .build())
                    .subscribeOn(Schedulers.io())
                    .subscribe(voiceSubscriber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * res is a raw resource id, resolved against the context kept from the first i call.
     */
    public void play(int res) {
        if (mRxAudioPlayer == null) {
            mRxAudioPlayer = RxAudioPlayer.getInstance();
        }
        try {
            notifyOutside(AUDIO_STATUS_PLAY);
            mRxAudioPlayer.play(PlayConfig
                    .res(mContext, res)
                    .looping(false)
                    .build())
                    .subscribeOn(Schedulers.io())
                    .subscribe(voiceSubscriber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //在线播放
    public void playOnline(String url) {
        // The player is fetched lazily in each play path, so any of them may be called first.
        if (mRxAudioPlayer == null) {
            mRxAudioPlayer = RxAudioPlayer.getInstance();
        }
        try {
            notifyOutside(AUDIO_STATUS_PLAY);
            mRxAudioPlayer.play(PlayConfig
                    .url(url)
                    .looping(false)
                    .build())
                    .subscribeOn(Schedulers.io())
                    .subscribe(voiceSubscriber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike stopPlay, this tells listeners STOP before stopping, and it creates the player if
     * none exists yet.
     */
    public void pause() {
        if (mRxAudioPlayer == null) {
            mRxAudioPlayer = RxAudioPlayer.getInstance();
        }
        try {
            notifyOutside(AUDIO_STATUS_STOP);
            mRxAudioPlayer.stopPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completion and a failed playback both report STOP; onNext does nothing. An error can come on
     * the player's worker thread, so its STOP is posted to the main thread, where listeners touch
     * views.
     */
    public Subscriber<Boolean> voiceSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Called directly on whatever thread delivers completion, unlike onError, which
                // posts to the main thread.
                notifyOutside(AUDIO_STATUS_STOP);
            }

            @Override
            public void onError(Throwable e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        notifyOutside(AUDIO_STATUS_STOP);
                    }
                });
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        };
    }

    /**
     * Stops without notifying listeners, and does nothing if no player was ever created.
     */
    public void stopPlay() {
        if (mRxAudioPlayer != null) {
            mRxAudioPlayer.stopPlay();
        }
    }

    public void upload() {
        // Uploads the current mAudioFile. Results go to a toast first, then to each upload
        // listener in the order they were added.
        User.i().uploadVoice("1", mAudioFile, new ApiCall<VoiceInfoObj>() {
            @Override
            public void onSuccess(VoiceInfoObj voiceInfoObj) {
                CuteToast.showShort(mContext, R.string.upload_voice_success);
                VoiceInfo voiceInfo = voiceInfoObj.obj;
                // Whole seconds, truncated. For example, a start of 10000 ms and an end of 13750
                // ms gives 3750 / 1000 = 3.
                voiceInfo.audioTime = (int) ((mEndTime - mStartTime) / 1000);
                // The list is created in the constructor, so in practice this check only skips an
                // empty list.
                if (!EmptyUtil.isEmpty(mOnUploadListener)) {
                    for (int i = 0; i < mOnUploadListener.size(); i++) {
                        mOnUploadListener.get(i).onSuccess(voiceInfo);
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                // The server's error text is shown to the user as given.
                CuteToast.showShort(mContext, err);
                if (!EmptyUtil.isEmpty(mOnUploadListener)) {
                    for (int i = 0; i < mOnUploadListener.size(); i++) {
                        mOnUploadListener.get(i).onFailure(err);
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and calls listeners by index, in the order they were added.
     */
    public void notifyOutside(String status) {
        if (!EmptyUtil.isEmpty(mOnPlayerListener)) {
            for (int i = 0; i < mOnPlayerListener.size(); i++) {
                mOnPlayerListener.get(i).OnChange(status);
            }
        }
    }

    public void addOnPlayerListener(OnPlayerListener onPlayerListener) {
        // The oldest listener is dropped only when six are already held. A seventh add removes
        // index 0 and leaves six; a sixth add just appends.
        if (mOnPlayerListener.size() > 5) {
            mOnPlayerListener.remove(0);
        }
        this.mOnPlayerListener.add(onPlayerListener);
    }

    public void removeOnPlayerListener(OnPlayerListener onPlayerListener) {
        // Removes the first entry equal to the argument; nothing changes if it is absent.
        this.mOnPlayerListener.remove(onPlayerListener);
    }

    public void addOnUploadListener(OnUploadListener onUploadListener) {
        // Same cap as player listeners: at most six upload listeners are kept, and the oldest is
        // dropped first.
        if (mOnUploadListener.size() > 5) {
            mOnUploadListener.remove(0);
        }
        this.mOnUploadListener.add(onUploadListener);
    }

    public void removeOnUploadListener(OnUploadListener onUploadListener) {
        this.mOnUploadListener.remove(onUploadListener);
    }

    /**
     * status is AUDIO_STATUS_PLAY or AUDIO_STATUS_STOP, as sent by notifyOutside.
     */
    public interface OnPlayerListener {
        void OnChange(String status);
    }

    public interface OnUploadListener {
        void onSuccess(VoiceInfo voiceInfo);

        void onFailure(String err);
    }
}
