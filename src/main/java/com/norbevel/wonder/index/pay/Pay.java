/*
 * Wraps two payment server calls and the hand-off to the WeChat SDK. One shared Pay from i()
 * builds Retrofit requests that carry a method name and positional params. Both calls answer with
 * a WePayApp, and its WePayBean can then be passed to wePay(Context, WePayBean) to open WeChat's
 * payment screen. The IWXAPI handle is made on first use and kept for later payments.
 */
package com.norbevel.wonder.index.pay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norbevel.wonder.base.api.Api;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.ApiRequest;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.index.pay.bean.WePayApp;
import com.norbevel.wonder.index.pay.bean.WePayBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class Pay extends Api {

    private static final String TAG = Pay.class.getSimpleName();

    public interface PayService {
        @POST("api/v1/mobi.wandan.api.WePay/doGratuityByApp")
        Call<WePayApp> doGratuityByApp(@Body ApiRequest request);

        @POST("api/v1/mobi.wandan.api.WePay/doPacketRainByApp")
        Call<WePayApp> doPacketRainByApp(@Body ApiRequest request);
    }

    private IWXAPI mIWXAPI;
    private static Pay sApi;

    public static final int PAY_TYPE_DEFAULT = 0;
    public static final int PAY_TYPE_PERSON = 1;
    public static final int PAY_TYPE_COMMENT = 2;
    public static final int PAY_TYPE_PRODUCT = 3;
    public static final int PAY_TYPE_REWARD = 4;

    /**
     * Synchronized, so two threads calling i() at the same moment still share one instance.
     */
    public static synchronized Pay i() {
        if (sApi == null)
            sApi = new Pay();
        return sApi;
    }

    public void wePay(long acceptUid, int targetType, long targetId, int price, String desc, ApiCall<WePayApp> subscriber) {
        PayService service = retrofit.create(PayService.class);
        ApiRequest request = new ApiRequest("doGratuityByApp");
        // Params are positional, so this order of acceptUid, targetType, targetId, price, desc is
        // part of the request format.
        request.params.add(acceptUid);
        request.params.add(targetType);
        request.params.add(targetId);
        request.params.add(price);
        request.params.add(desc);
        // enqueue runs the call asynchronously and reports the WePayApp, or the failure, to
        // subscriber.
        service.doGratuityByApp(request).enqueue(subscriber);
    }

    public void doPacketRainByApp(String tradeNo, ApiCall<WePayApp> subscriber) {
        PayService service = retrofit.create(PayService.class);
        ApiRequest request = new ApiRequest("doPacketRainByApp");
        request.params.add(tradeNo);
        service.doPacketRainByApp(request).enqueue(subscriber);
    }

    public void wePay(Context context, WePayBean response) {
        if (mIWXAPI == null)
            mIWXAPI = WXAPIFactory.createWXAPI(context, Base.i().getWxAppId(), true);

        if (!mIWXAPI.isWXAppInstalled()) {
            // If WeChat is not installed, the method returns silently, with no callback or
            // message.
            return;
        }

        // Each field is copied straight from the server's WePayBean; gratuityId is not placed in
        // the request.
        PayReq req = new PayReq();
        req.appId = response.appId;
        req.partnerId = response.partnerId;
        req.prepayId = response.prepayId;
        req.packageValue = response.packageValue;
        req.nonceStr = response.nonceStr;
        req.timeStamp = response.timeStamp;
        req.sign = response.sign;
        mIWXAPI.sendReq(req);
    }


}
