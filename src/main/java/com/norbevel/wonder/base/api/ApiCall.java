/*
 * Retrofit callback that reduces every outcome to onSuccess(T) or onFailure(String). A non-empty
 * ApiResp body with errCode 0 goes to onSuccess, and any other errCode gives errMsg. A body of
 * another type, or an empty one, gives the parse-failure string. A transport failure gives a fixed
 * string resource.
 */
package com.norbevel.wonder.base.api;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCall<T> implements Callback<T> {
    private static final String TAG = ApiCall.class.getSimpleName();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!EmptyUtil.isEmpty(response.body())) {
            LogUtil.e(TAG, "onResponse = " + response.body().toString());
            // T must extend ApiResp to ever succeed; any other parsed body type is reported as a
            // failure.
            if (response.body() instanceof ApiResp) {
                ApiResp resp = (ApiResp) response.body();
                if (resp.isSuccess()) {
                    // Exceptions thrown by onSuccess are printed and swallowed; they do not lead
                    // to onFailure.
                    try {
                        onSuccess(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onFailure(resp.errMsg);
                }
            } else {
                onFailure(Base.i().getString(R.string.request_parse_failure));
            }
        } else {
            onFailure(Base.i().getString(R.string.request_parse_failure));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            onFailure(Base.i().getString(R.string.wechat_login_failure));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onFailure(String errMsg);

    public abstract void onSuccess(T data);
}
