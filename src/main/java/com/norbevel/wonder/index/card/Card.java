/*
 * Sends user-card requests to a JSON API through Retrofit. Each request method builds an
 * ApiRequest named after the remote method, appends its arguments to request.params in a fixed
 * order, and enqueues the call so the result reaches the given ApiCall asynchronously.
 * downloadFile instead issues a bare GET without an ApiRequest. All methods share one lazily
 * created instance from i() and the retrofit instance it inherits from Api, and UserService
 * declares the endpoints they call.
 */
package com.norbevel.wonder.index.card;

import com.norbevel.wonder.base.api.Api;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.ApiRequest;
import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.index.card.bean.UpdateUserBean;
import com.norbevel.wonder.index.user.bean.UserCardInfo;
import com.norbevel.wonder.index.user.bean.UserCardInfoObj;
import com.norbevel.wonder.index.user.bean.UserCardInfoPage;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class Card extends Api {
    private static final String TAG = Card.class.getSimpleName();

    /**
     * Synchronized so two threads calling at once cannot each create an instance; the first call
     * creates the object and later calls return that same one.
     */
    public static synchronized Card i() {
        if (sApi == null) {
            sApi = new Card();
        }
        return sApi;
    }

    private static Card sApi;

    /**
     * Sends a single empty-string parameter; the reply is parsed into a plain ApiResp.
     */
    public void isPerfect(ApiCall<ApiResp> subscriber) {
        // A new service proxy is created on every call; none is cached.
        UserService userService = retrofit.create(UserService.class);
        ApiRequest request = new ApiRequest("isPerfect");
        request.params.add("");
        Call<ApiResp> call = userService.isPerfect(request);
        // enqueue returns at once; the response or failure is delivered later to subscriber.
        call.enqueue(subscriber);
    }

    /**
     * Params are positional: name, head image list as JSON, sex, phone, wxId, xname, des, audio,
     * audio time, and produce list as JSON, ten in all. Inserting or reordering an add shifts
     * every later slot.
     */
    public void updateUser(UserCardInfo bean, ApiCall<UpdateUserBean> subscriber) {
        UserService userService = retrofit.create(UserService.class);
        ApiRequest request = new ApiRequest("updateUser");
        // The head image list goes as one JSON string, so the param count stays fixed whatever the
        // list length.
        String headimUrls = JsonUtil.toString(bean.getHeadImgList());
        request.params.add(EmptyUtil.setText(bean.getUname()));
        request.params.add(EmptyUtil.setText(headimUrls));
        request.params.add(EmptyUtil.setText(bean.getSex()));
        request.params.add(EmptyUtil.setText(bean.getPhone()));
        request.params.add(EmptyUtil.setText(bean.getWxId()));
        request.params.add(EmptyUtil.setText(bean.getXname()));
        request.params.add(EmptyUtil.setText(bean.getDes()));
        request.params.add(EmptyUtil.setText(bean.getAudio()));

        request.params.add(EmptyUtil.setText(bean.getAudioTime()));

        String urls = JsonUtil.toString(bean.getUserProduceList());
        request.params.add(EmptyUtil.setText(urls));
        Call<UpdateUserBean> call = userService.updateUser(request);
        call.enqueue(subscriber);
    }

    public void getUserCardInfo(String uid, ApiCall<UserCardInfoObj> subscriber) {
        UserService userService = retrofit.create(UserService.class);
        // No parameters are added; the request carries only the method name.
        ApiRequest request = new ApiRequest("getMyUserCardInfo");
        Call<UserCardInfoObj> call = userService.getMyUserCardInfo(request);
        call.enqueue(subscriber);
    }

    /**
     * The three values go in argument order; for example startCardId 0, pageNo 1 and pageSize 20
     * send params [0, 1, 20].
     */
    public void queryUserCards(long startCardId, int pageNo, int pageSize, ApiCall<UserCardInfoPage> subscriber) {
        UserService userService = retrofit.create(UserService.class);
        ApiRequest request = new ApiRequest("queryUserCards");
        request.params.add(startCardId);
        request.params.add(pageNo);
        request.params.add(pageSize);
        Call<UserCardInfoPage> call = userService.queryUserCards(request);
        call.enqueue(subscriber);
    }

    /**
     * Skips ApiRequest: url goes to a bare GET, and the raw ResponseBody comes back unparsed for
     * the caller to read.
     */
    public void downloadFile(String url, ApiCall<ResponseBody> subscriber) {
        UserService userService = retrofit.create(UserService.class);
        Call<ResponseBody> call = userService.downloadFile(url);
        call.enqueue(subscriber);
    }

    public interface UserService {

        /**
         * The paths are relative, so Retrofit appends them to the base URL of the inherited
         * retrofit instance.
         */
        @POST("api/v1/mobi.wandan.api.User/isPerfect")
        Call<ApiResp> isPerfect(@Body ApiRequest request);

        @POST("api/v1/mobi.wandan.api.User/updateUser")
        Call<UpdateUserBean> updateUser(@Body ApiRequest request);

        @POST("api/v1/mobi.wandan.api.User/getMyUserCardInfo")
        Call<UserCardInfoObj> getMyUserCardInfo(@Body ApiRequest request);

        @POST("api/v1/mobi.wandan.api.OnlineUser/queryUserCards")
        Call<UserCardInfoPage> queryUserCards(@Body ApiRequest request);

        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }
}
