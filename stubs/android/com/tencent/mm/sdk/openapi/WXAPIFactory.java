/*
 * STAND-IN for the WeChat SDK (not served by any registry; written from the app's calls, see README).
 * WeChat itself is not rebuilt: the stand-in says it is installed and answers each request as WeChat
 * would, by starting the app's wxapi entry activity with the response.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public final class WXAPIFactory {
    /** The WeChat account signed in on this device; an auth code names it ("<account>.<nonce>"). */
    public static final String ACCOUNT = System.getProperty("wx.account", "wx_local_user");

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    /**
     * The checkSignature flag is ignored here, while the real SDK uses it to check the signature
     * of the WeChat app that answers.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                // Always true here, while the real SDK reports whether WeChat is installed on the
                // device.
                return true;
            }

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            /** WeChat's answer: login succeeds with a fresh code, a share is sent, a payment stays unpaid. */
            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp;
                String entry = "WXEntryActivity";
                if (req instanceof SendAuth.Req) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = ACCOUNT + "." + UUID.randomUUID().toString().replace("-", "");
                    auth.state = ((SendAuth.Req) req).state;
                    auth.errCode = BaseResp.ErrCode.ERR_OK;
                    resp = auth;
                } else if (req instanceof SendMessageToWX.Req) {
                    resp = new SendMessageToWX.Resp();
                    resp.errCode = BaseResp.ErrCode.ERR_OK;
                } else if (req instanceof PayReq) {
                    PayResp pay = new PayResp();
                    pay.prepayId = ((PayReq) req).prepayId;
                    // A payment is always answered as cancelled by the user here, while the real
                    // SDK passes on WeChat's actual result.
                    pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                    resp = pay;
                    entry = "WXPayEntryActivity";
                } else {
                    return false;
                }
                resp.transaction = req.transaction;
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                        context.getPackageName() + ".wxapi." + entry));
                intent.putExtras(extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                // Only responses are read here and handed to onResp, while the real SDK also
                // passes WeChat's requests to onReq.
                if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE)) return false;
                BaseResp resp;
                switch (extras.getInt(BaseResp.KEY_TYPE)) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        resp = new SendAuth.Resp();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        resp = new SendMessageToWX.Resp();
                        break;
                    case ConstantsAPI.COMMAND_PAY_BY_WX:
                        resp = new PayResp();
                        break;
                    default:
                        return false;
                }
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
