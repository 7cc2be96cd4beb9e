/*
 * Dialog for recording a voice clip through the shared RecordManager, with a panel that slides in
 * from the bottom. The record button steps a status field. From READY it starts recording and a
 * one-second Timer that updates the "Ns / 60s" label. From RECORDING it stops both and shows the
 * cancel/commit row, and from STOP_RECORD it plays the clip back. Commit starts an upload, and the
 * upload listener registered in onCreate closes the dialog on success or failure; onDestroy
 * unregisters it.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.utils.Timer;
import com.norbevel.wonder.base.widget.view.BaseImageView;
import com.norbevel.wonder.base.widget.view.BaseTextView;
import com.norbevel.wonder.index.user.bean.VoiceInfo;
import com.norbevel.wonder.index.user.manager.RecordManager;

public class RecordAudioDialog extends DialogFragment implements View.OnClickListener {

    private static final int RECORD_STATUS_READY = 0;
    private static final int RECORD_STATUS_RECORDING = 1;
    private static final int RECORD_STATUS_STOP_RECORD = 2;
    private static final int RECORD_STATUS_PLAYING = 3;
    private static final int RECORD_STATUS_STOP_PLAY = 4;

    /**
     * Record-button taps move it from READY to RECORDING to STOP_RECORD. It stays at STOP_RECORD,
     * so each later tap plays the clip again.
     */
    private int status = RECORD_STATUS_READY;

    private View mView;

    private View frameView;

    private BaseTextView timeTV;

    private BaseImageView recordBtn;

    private BaseTextView cancelBtn;

    private BaseTextView commitBtn;

    private View operationRL;

    private View pop_layout;

    private Timer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);
        // Created here with the activity on the main thread, so ticks run there and stop once the
        // activity has been collected.
        mTimer = new Timer(getActivity());
        mTimer.setOnTimeChangedListener(new Timer.OnTimeChangedListener() {
            @Override
            public void onTick(int time) {
                // Shows the Timer's tick count, one per second, against the 60 s label.
                timeTV.setText(time + "s / 60s");
            }
        });
        // Registered on the manager built from the application context, so it stays registered
        // after this dialog closes unless onDestroy removes it.
        RecordManager.i(getActivity().getApplicationContext()).addOnUploadListener(mOnUploadListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.record_audio_dialog, null);

        timeTV = mView.findViewById(R.id.timeTV);

        recordBtn = mView.findViewById(R.id.recordBtn);
        recordBtn.setOnClickListener(this);

        cancelBtn = mView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);

        commitBtn = mView.findViewById(R.id.commitBtn);
        commitBtn.setOnClickListener(this);

        operationRL = mView.findViewById(R.id.operationRL);
        operationRL.setOnClickListener(this);

        pop_layout = mView.findViewById(R.id.popLayout);
        // The panel slides in from the bottom when it is first shown.
        pop_layout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_bottom));

        frameView = mView.findViewById(R.id.frameView);
        frameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return mView;
    }

    @Override
    public void onClick(View v) {
        // The timer starts and stops together with recording, so the label counts only recording
        // seconds.
        if (v == recordBtn) {
            if (status == RECORD_STATUS_READY) {
                RecordManager.i(getActivity().getApplicationContext()).record();
                recordBtn.setImageResource(R.mipmap.ic_record_stop);
                status = RECORD_STATUS_RECORDING;
                timeTV.setText("0s / 60s");
                // startNow ticks at once, so the label jumps to "1s" straight away.
                mTimer.startNow();
            } else if (status == RECORD_STATUS_RECORDING) {
                RecordManager.i(getActivity().getApplicationContext()).stopRecord();
                recordBtn.setImageResource(R.mipmap.ic_record_play);
                status = RECORD_STATUS_STOP_RECORD;
                // The cancel/commit row appears only once a recording exists.
                operationRL.setVisibility(View.VISIBLE);
                mTimer.stop();
            } else if (status == RECORD_STATUS_STOP_RECORD) {
                RecordManager.i(getActivity().getApplicationContext()).play();
            }
        } else if (v == cancelBtn) {
            if (mOnClickListener != null) {
                mOnClickListener.onCancel();
            }
            dismiss();
        } else if (v == commitBtn) {
            // Commit does not close the dialog itself. It shows the activity's progress dialog,
            // starts the upload and waits for the upload listener to dismiss.
            if (mOnClickListener != null) {
                mOnClickListener.onCommit();
            }
            ((BaseActivity) getActivity()).show();
            RecordManager.i(getActivity().getApplicationContext()).upload();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Playback is stopped on every dismiss, which covers cancel, a tap on the frame and both
        // upload outcomes.
        RecordManager.i(getActivity().getApplicationContext()).stopPlay();
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }

    public interface OnClickListener {

        void onCancel();

        void onCommit();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecordManager.i(getActivity().getApplicationContext()).removeOnUploadListener(mOnUploadListener);
        // Closed while recording, by any way out: the microphone and the clock stop with it.
        mTimer.stop();
        if (status == RECORD_STATUS_RECORDING) {
            RecordManager.i(getActivity().getApplicationContext()).stopRecord();
        }
    }

    /**
     * Either upload outcome only dismisses the dialog, and dismiss also stops playback.
     */
    private RecordManager.OnUploadListener mOnUploadListener = new RecordManager.OnUploadListener() {
        @Override
        public void onSuccess(VoiceInfo voiceInfo) {
            dismiss();
        }

        @Override
        public void onFailure(String errMsg) {
            dismiss();
        }
    };
}
