/*
 * Wraps one LoadingDialog for a context, created cancelable. Its show and dismiss calls do nothing
 * when the context is null, and they log a failed dialog operation instead of throwing.
 */
package com.norbevel.wonder.base.widget;

import android.content.Context;

public class BaseProgress {

    private Context mContext;

    private LoadingDialog mProgressDialog;

    public BaseProgress(Context context) {
        mContext = context;
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(mContext);
            mProgressDialog.setCancelable(true);
        }
    }

    public void setCancelable(boolean isCancel) {
        mProgressDialog.setCancelable(isCancel);
    }

    /**
     * Creates the dialog again only if it has become null, then shows it; show(String) follows the
     * same path.
     */
    public void show() {
        if (mContext != null) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mContext);
                mProgressDialog.setCancelable(true);
            }
            // Any exception from show is caught and printed, so a call at a bad moment leaves the
            // screen unchanged instead of crashing.
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void show(String msg) {
        if (mContext != null) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(mContext);
                mProgressDialog.setCancelable(true);
            }
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False when there is no dialog; otherwise reflects whether the dialog window is currently
     * showing.
     */
    public boolean isShow() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void dismiss() {
        if (mContext != null) {
            if (mProgressDialog != null) {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
