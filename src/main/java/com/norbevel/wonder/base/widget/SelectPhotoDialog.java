/*
 * A bottom sheet of picture actions; apart from cancel and the backdrop, every click goes to one
 * listener supplied by the caller. The IS_HAS_DELETE argument decides whether the top and delete
 * buttons are shown. setOnClickListener must be called before the view is created, because the
 * listener is attached only in onCreateView.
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

public class SelectPhotoDialog extends DialogFragment {

    public static final String IS_HAS_DELETE = "IS_HAS_DELETE";

    private TextView topBtn;

    private TextView btn_pick_photo;
    private TextView btn_take_photo;
    private TextView btn_cancel;
    private TextView btn_delete;
    private View mView;

    private View pop_layout;
    private View frameView;

    /**
     * Stays true only when no arguments are set. If arguments exist but lack IS_HAS_DELETE,
     * getBoolean returns false and both optional buttons are hidden.
     */
    private boolean hasDelete = true;

    private View.OnClickListener mOnClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);
        if (getArguments() != null) {
            hasDelete = getArguments().getBoolean(IS_HAS_DELETE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.selected_picture_dialog, null);
        pop_layout = mView.findViewById(R.id.popLayout);
        frameView = mView.findViewById(R.id.frameView);
        topBtn = mView.findViewById(R.id.topBtn);
        // The same listener serves all four buttons, so the caller tells them apart by view id.
        // These buttons do not close the sheet themselves.
        topBtn.setOnClickListener(mOnClickListener);
        btn_pick_photo = mView.findViewById(R.id.btn_pick_photo);
        btn_pick_photo.setOnClickListener(mOnClickListener);
        btn_take_photo = mView.findViewById(R.id.btn_take_photo);
        btn_take_photo.setOnClickListener(mOnClickListener);
        btn_delete = mView.findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(mOnClickListener);
        btn_cancel = mView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pop_layout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_bottom));
        frameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // topBtn and btn_delete are always shown or hidden together.
        topBtn.setVisibility(hasDelete ? View.VISIBLE : View.GONE);
        btn_delete.setVisibility(hasDelete ? View.VISIBLE : View.GONE);

        return mView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
