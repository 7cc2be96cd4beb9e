/*
 * Builds the photo viewer's "more" sheet from the more_dialog layout. onCreate sets the frameless
 * PostDialog style and turns the JSON in mObj into a BaseExtra, and onCreateView then wires the
 * buttons, so the extra is parsed before the view reads its action.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;

/**
 * "More" sheet of the photo viewer: firstBtn and secondBtn go to the caller's click listener;
 * secondBtn is only offered when the extra's action is 1 (photos of a paint's drawings list).
 */
public class MoreDialog extends BaseDialogFragment {

    private View.OnClickListener mOnClickListener;
    /**
     * Starts as an empty BaseExtra and is replaced only when mObj is not empty.
     */
    private BaseExtra extra = new BaseExtra();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);
        if (!EmptyUtil.isEmpty(mObj)) {
            extra = JsonUtil.toObject(mObj, BaseExtra.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.more_dialog);
        // The listener is read only here, so setOnClickListener has to be called before the
        // sheet's view is created; both buttons share it, and each passes it the clicked view.
        mView.findViewById(R.id.firstBtn).setOnClickListener(mOnClickListener);
        View secondBtn = mView.findViewById(R.id.secondBtn);
        secondBtn.setOnClickListener(mOnClickListener);
        secondBtn.setVisibility(extra.action == 1 ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet itself and never reaches the caller's listener.
                dismiss();
            }
        });
        return mView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
