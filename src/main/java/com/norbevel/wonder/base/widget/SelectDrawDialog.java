/*
 * A bottom sheet with two drawing choices that slides up into view. The first button opens
 * /index/sketchpad and the second opens /index/upload, each passed mObj unchanged. Every button
 * and the backdrop then close the sheet.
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
import com.norbevel.wonder.base.manager.Scheme;

public class SelectDrawDialog extends BaseDialogFragment implements View.OnClickListener {

    private View pop_layout;
    private View frameView;

    private TextView firstBtn;
    private TextView secondBtn;
    private TextView cancelBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);//无框
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.select_draw_dialog, null);
        pop_layout = mView.findViewById(R.id.popLayout);
        frameView = mView.findViewById(R.id.frameView);
        firstBtn = mView.findViewById(R.id.firstBtn);
        firstBtn.setOnClickListener(this);
        secondBtn = mView.findViewById(R.id.secondBtn);
        secondBtn.setOnClickListener(this);
        cancelBtn = mView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);

        // The slide-in animation is attached to the content panel only, so the backdrop appears
        // without it.
        pop_layout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_bottom));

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
        // Buttons are matched by identity. cancelBtn matches neither branch and only reaches the
        // dismiss below.
        if (v == firstBtn) {
            Scheme.b(getContext()).path("/index/sketchpad").obj(mObj).biu();
        } else if (v == secondBtn) {
            Scheme.b(getContext()).path("/index/upload").obj(mObj).biu();
        }
        dismiss();
    }
}
