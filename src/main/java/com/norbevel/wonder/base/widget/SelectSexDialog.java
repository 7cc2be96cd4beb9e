/*
 * Shows the sex picker as a frameless PostDialog. onCreateView inflates select_sex_dialog, looks
 * up the views it needs, slides popLayout in from the bottom and hooks up the clicks, and
 * setOnClickListener stores the listener those clicks go to.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.norbevel.wonder.R;

/**
 * Sex picker sheet: 男 (firstBtn), 女 (secondBtn) and cancel (cancelBtn). Every button forwards its
 * click to the listener given in setOnClickListener, which also dismisses the sheet.
 */
public class SelectSexDialog extends DialogFragment {

    private View mView;

    private View pop_layout;
    private View frameView;

    private TextView firstBtn;
    private TextView secondBtn;
    private TextView cancelBtn;

    private View.OnClickListener mOnClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.select_sex_dialog, null);
        pop_layout = mView.findViewById(R.id.popLayout);
        frameView = mView.findViewById(R.id.frameView);
        // The listener is read only here, so setOnClickListener must be called before show().
        firstBtn = mView.findViewById(R.id.firstBtn);
        firstBtn.setOnClickListener(mOnClickListener);
        secondBtn = mView.findViewById(R.id.secondBtn);
        secondBtn.setOnClickListener(mOnClickListener);
        cancelBtn = mView.findViewById(R.id.cancelBtn);
        // cancelBtn gets the caller's listener too, not dismiss(), so closing on cancel is left to
        // that listener.
        cancelBtn.setOnClickListener(mOnClickListener);

        // Only popLayout slides in; the backdrop around it appears without animation.
        pop_layout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_bottom));
        // A tap on the backdrop outside the buttons closes the sheet without calling the listener.
        frameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return mView;
    }

    /**
     * Has no effect on a view already created, because the buttons keep the listener they were
     * given in onCreateView.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
