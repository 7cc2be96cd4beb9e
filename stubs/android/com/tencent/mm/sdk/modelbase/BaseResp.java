/*
 * STAND-IN for the WeChat SDK (not served by any registry; written from the app's calls, see README).
 * WeChat itself is not rebuilt: the stand-in says it is installed and answers each request as WeChat
 * would, by starting the app's wxapi entry activity with the response.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "_wxapi_command_type";
    public static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    /** Writes this response into the extras of the intent that brings it to the app. */
    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
    }

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
    }
}
