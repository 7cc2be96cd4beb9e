/*
 * Shows a plain success dialog and tells a dismiss listener when it closes. onCreate parses
 * extraJson into a BaseExtra when it is present, onCreateView inflates the layout and returns
 * rootView, and onDismiss forwards the close event.
 */
package com.norbevel.wonder.base.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.BaseExtra;
import com.norbevel.wonder.base.util.EmptyUtils;
import com.norbevel.wonder.base.util.JsonUtils;

public class MomSuccessDialog extends BaseDialogFragment {
    private BaseExtra extra = new BaseExtra();

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.PostDialog);
        if (!EmptyUtils.isEmpty(extraJson)) {
            extra = JsonUtils.fromJson(extraJson, BaseExtra.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        setContentView(R.layout.mom_success_dialog);
        return rootView;
    }

    @Override
    public void onDismiss( DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after the base dismissal handling and is skipped when none was set.
        if (!EmptyUtils.isEmpty(dismissListener)) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void dismiss() {
        // Only delegates; the listener is reached through onDismiss.
        super.dismiss();
    }

}
