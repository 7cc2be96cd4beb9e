/*
 * Dialog base that applies the app's dialog_with_alpha style and carries an optional string
 * payload in mObj. A static helper builds and shows a SweetAlertDialog from the given texts and
 * listeners.
 */
package com.norbevel.wonder.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.utils.EmptyUtil;

public class BaseDialog extends Dialog {

    public static final String EXTRA_OBJ = "EXTRA_OBJ";

    public String mObj;

    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, String obj) {
        super(context, R.style.dialog_with_alpha);
        mObj = obj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stretches the window to match its parent in both directions; LoadingDialog calls it in
     * onCreate after setting its content.
     */
    public void fullScreen() {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }

    public static void biu(Context context, int type, String s1, String s2, String s3, final SweetAlertDialog.OnSweetClickListener listener1, String s4, final SweetAlertDialog.OnSweetClickListener listener2, boolean isCancel) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, type);
        // Each text is applied only when it is non-empty. A button's listener is attached only
        // together with its text, so an empty s3 or s4 leaves that listener unset. isCancel
        // controls both back-key cancelling and cancelling on a touch outside the dialog.
        if (!EmptyUtil.isEmpty(s1)) {
            pDialog.setTitleText(s1);
        }

        if (!EmptyUtil.isEmpty(s2)) {
            pDialog.setContentText(s2);
        }

        if (!EmptyUtil.isEmpty(s3)) {
            pDialog.setConfirmText(s3).setConfirmClickListener(listener1);
        }

        if (!EmptyUtil.isEmpty(s4)) {
            pDialog.setCancelText(s4).setCancelClickListener(listener2);
        }
        pDialog.setCancelable(isCancel);
        pDialog.setCanceledOnTouchOutside(isCancel);
        pDialog.show();
    }

}
