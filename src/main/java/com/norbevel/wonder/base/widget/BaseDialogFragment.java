/*
 * Frameless DialogFragment base. onCreate applies the PostDialog style and copies the EXTRA_OBJ
 * argument into mObj, and subclasses build their view through setContentView.
 */
package com.norbevel.wonder.base.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.norbevel.wonder.R;

public class BaseDialogFragment extends DialogFragment {

    public static final String EXTRA_OBJ = "EXTRA_OBJ";

    public String mObj;

    public View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PostDialog);
        if (getArguments() != null) {
            mObj = getArguments().getString(EXTRA_OBJ);
        }
    }

    public View setContentView(int layoutResID) {
        mView = View.inflate(getActivity(), layoutResID, null);
        // A click that reaches the root, such as a tap outside the inner clickable views, closes
        // the dialog.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return mView;
    }

    public DialogFragment getFragment() {
        return this;
    }

}
