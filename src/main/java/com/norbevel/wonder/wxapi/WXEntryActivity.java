/*
 * Receives callbacks from the WeChat SDK and turns each login or share response into a
 * LoginMessage posted on the default EventBus, then closes itself. onCreate builds the API object,
 * and both onCreate and onNewIntent pass the incoming intent to it, which calls back into onResp.
 * Every path through onResp ends in send, which posts the message and finishes the activity.
 */
package com.norbevel.wonder.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.manager.Base;

import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.LoginMessage;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private final static String TAG = WXEntryActivity.class.getSimpleName();

    public final static String WX_LOGIN_CODE = "WX_LOGIN_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        // The api field is set only here, and onNewIntent reuses it for later intents.
        api = WXAPIFactory.createWXAPI(this, Base.i().getWxAppId(), false);
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "onNewIntent");
        // Replacing the stored intent makes later getIntent calls return this new intent, not the
        // one that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("onResp resp.getType() = " + resp.getType());
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                LogUtil.e(TAG, "COMMAND_SENDAUTH");
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        LogUtil.e(TAG, "ERR_OK");
                        // A successful result that is not a SendAuth.Resp, or that has an empty
                        // code, falls through to the UNKNOWN post below. Subscribers then see
                        // errCode 0 with an empty code.
                        if (resp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp) resp).code;
                            if (!TextUtils.isEmpty(code)) {
                                LogUtil.e(TAG, "ERR_OK code received");
                                send(code, resp.errCode, "ERR_OK");
                                return;
                            }
                        }
                        send("", resp.errCode, "UNKNOWN");
                        return;
                    default:
                        send("", resp.errCode, "UNKNOWN");
                        return;
                }
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        LogUtil.e(TAG, "share ERR_OK");
                        User.i().log("share", "success");
                        // Share results are shifted by 10000 so subscribers can tell them from
                        // login results. For example, ERR_OK (0) becomes 10000 and a code of -2
                        // becomes 9998.
                        send("", resp.errCode + 10000, "UNKNOWN");
                        return;
                    default:
                        send("", resp.errCode + 10000, "UNKNOWN");
                        return;
                }
        }
        // Any other response type is posted with its raw errCode.
        send("", resp.errCode, "UNKNOWN");
    }

    /**
     * The message is delivered only to subscribers already registered on the default bus, and
     * finish closes this activity after each response.
     */
    public void send(String code, int errCode, String errMsg) {
        LoginMessage msg = new LoginMessage();
        msg.code = code;
        msg.errCode = errCode;
        msg.errMsg = errMsg;
        EventBus.getDefault().post(msg);
        finish();
    }
}
