/*
 * Handles WeChat pay results delivered by intent. onCreate and onNewIntent hand the intent to an
 * IWXAPI built with the app id from Base, and it calls back onResp. onResp copies errCode and
 * errStr into a PayExtra, posts it on the default EventBus and closes the activity.
 */
package com.norbevel.wonder.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.index.pay.bean.PayExtra;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for WeChat pay results. Each result is posted to EventBus as a PayExtra, which the
 * pay screens wait for, and this activity closes.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = WXPayEntryActivity.class.getSimpleName();
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Base.i().getWxAppId(), false);
        // This activity is the IWXAPIEventHandler, so a pay result arrives in onResp and requests
        // arrive in the empty onReq.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when the running instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Logged at error level for every result, successful ones included.
        LogUtil.e(TAG, "pay errCode = " + resp.errCode);
        PayExtra extra = new PayExtra();
        extra.errCode = resp.errCode;
        extra.errMsg = resp.errStr;
        EventBus.getDefault().post(extra);
        // finish runs after the post, so subscribers get the PayExtra whether or not the activity
        // is still shown.
        finish();
    }
}
