/*
 * Client wrapper for user, follow, order, upload and stat-log endpoints, reached through one
 * lazily created shared instance. Each public call creates a UserService proxy from the inherited
 * retrofit instance and builds an ApiRequest named after the remote method. It appends the
 * arguments positionally to params and enqueues the call asynchronously, so results reach only the
 * caller's ApiCall and nothing is returned. queryPainter and getSessionByUid first read
 * Base.i().getSalt() and skip the request entirely when it is empty. When that happens, their
 * callback is never invoked. Static helpers map sex codes and user levels to resources and display
 * strings.
 */
package com.norbevel.wonder.index.user;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.api.Api;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.ApiRequest;
import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.index.user.bean.DoFollow;
import com.norbevel.wonder.index.user.bean.FollowUserPage;
import com.norbevel.wonder.index.user.bean.ImageInfoObj;
import com.norbevel.wonder.index.user.bean.OrderPage;
import com.norbevel.wonder.index.user.bean.OrderPageWithObj;
import com.norbevel.wonder.index.user.bean.SessionBean;
import com.norbevel.wonder.index.user.bean.UserCardInfoPage;
import com.norbevel.wonder.index.user.bean.UserCenterInfo;
import com.norbevel.wonder.index.user.bean.VoiceInfoObj;
import com.norbevel.wonder.index.user.bean.WxUserBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * @ClassName: User.java
 * @Description: 用户接口封装
 */

public class User extends Api {
    private final static String TAG = User.class.getSimpleName();//TAG
    /**
     * Created on the first call to i() and reused for the process lifetime.
     */
    private static User sApi;//单例模式

    /**
     * 获取单例
     *
     * @return singleton
     */
    public synchronized static User i() {
        //如果单例为空则new新的单例
        if (sApi == null) {
            // i() is synchronized, so concurrent first callers cannot each construct an instance;
            // all later calls return this one.
            sApi = new User();
        }
        //返回单例
        return sApi;
    }

    /**
     * Paths are relative to the base URL configured on the inherited retrofit. Most methods post
     * an ApiRequest whose name matches the last path segment. The two upload methods instead send
     * a multipart body plus a type header.
     */
    public interface UserService {//一些关于用户的方法

        // v1/mobi.wandan.api.User/wxLogin
        @POST("api/v1/mobi.wandan.api.User/wxLogin")
        Call<WxUserBean> wxLogin(@Body ApiRequest apiRequest);

        // v1/mobi.wandan.api.User/queryPainter
        @POST("api/v1/mobi.wandan.api.User/queryPainter")
        Call<UserCardInfoPage> queryPainter(@Body ApiRequest apiRequest);

        //v1/mobi.wandan.api.User/getSessionByUid
        @POST("api/v1/mobi.wandan.api.User/getSessionByUid")
        Call<SessionBean> getSessionByUid(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.Follow/cancelFollow
        @POST("api/v1/mobi.wandan.api.Follow/cancelFollow")
        Call<DoFollow> cancelFollow(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.Follow/doFollow
        @POST("api/v1/mobi.wandan.api.Follow/doFollow")
        Call<DoFollow> doFollow(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.Follow/queryFollowListByUid
        @POST("api/v1/mobi.wandan.api.Follow/queryFollowListByUid")
        Call<FollowUserPage> queryFollowListByUid(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.Follow/queryRecommendList
        @POST("api/v1/mobi.wandan.api.Follow/queryRecommendList")
        Call<FollowUserPage> queryRecommendList(@Body ApiRequest apiRequest);

        //api/upload/image
        @Multipart
        @POST("api/upload/image")
        Call<ImageInfoObj> uploadImage(@Header("image-type") String imageType, @Part("name") MultipartBody file);

        //api/upload/voice
        @Multipart
        @POST("api/upload/voice")
        Call<VoiceInfoObj> uploadVoice(@Header("voice-type") String voiceType, @Part("name") MultipartBody file);

        //api/v1/mobi.wandan.api.UserCenter/getUserCenterInfo
        @POST("api/v1/mobi.wandan.api.UserCenter/getUserCenterInfo")
        Call<UserCenterInfo> getUserCenterInfo(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.PaintOrder/queryPaintToBeDone
        @POST("api/v1/mobi.wandan.api.PaintOrder/queryPaintToBeDone")
        Call<OrderPageWithObj> queryPaintToBeDone(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.PaintOrder/queryPaintFinished
        @POST("api/v1/mobi.wandan.api.PaintOrder/queryPaintFinished")
        Call<OrderPageWithObj> queryPaintFinished(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.PaintOrder/queryPaintReq
        @POST("api/v1/mobi.wandan.api.PaintOrder/queryPaintReq")
        Call<OrderPageWithObj> queryPaintReq(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.PaintOrder/queryProduces
        @POST("api/v1/mobi.wandan.api.PaintOrder/queryProduces")
        Call<OrderPageWithObj> queryProduces(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.CollectCtl/queryCollectes
        @POST("api/v1/mobi.wandan.api.CollectCtl/queryCollectes")
        Call<OrderPage> queryCollectes(@Body ApiRequest apiRequest);

        /**
         * Its response is the base ApiResp type; the only caller, log, ignores it.
         */
        @POST("api/v1/mobi.wandan.api.User/writeStatLog")
        Call<ApiResp> writeStatLog(@Body ApiRequest apiRequest);

    }

    /**
     * 微信登录
     *
     * @param code       微信code
     * @param apiCallback 微信登录结果Callback
     */
    public void wxLogin(String code, final ApiCall<WxUserBean> apiCallback) {
        //微信登录
        UserService userService = retrofit.create(UserService.class);
        // Only the login code is sent; the server reads params by position, so the order of add
        // calls is the wire contract for every method here.
        ApiRequest apiRequest = new ApiRequest("wxLogin");
        apiRequest.params.add(code);
        userService.wxLogin(apiRequest).enqueue(apiCallback);
    }

    /**
     * Sends sortBy, painterSex, studyAtArr, painterName, pageIdx and pageSize in that order. If
     * getSalt() is empty, it returns silently without calling apiCallback.
     */
    public void queryPainter(int sortBy, int painterSex, int studyAtArr, String painterName, int pageIdx, int pageSize, final ApiCall<UserCardInfoPage> apiCallback) {
        // The value is only used as a gate here and is not sent with the request.
        String uid = Base.i().getSalt();
        if (!EmptyUtil.isEmpty(uid)) {
            UserService userService = retrofit.create(UserService.class);
            ApiRequest apiRequest = new ApiRequest("queryPainter");
            apiRequest.params.add(sortBy);
            apiRequest.params.add(painterSex);
            apiRequest.params.add(studyAtArr);
            apiRequest.params.add(painterName);
            apiRequest.params.add(pageIdx);
            apiRequest.params.add(pageSize);
            userService.queryPainter(apiRequest).enqueue(apiCallback);
        }
    }

    /**
     * 获取session
     *
     * @param apiCallback 结果Callback
     */
    public void getSessionByUid(final ApiCall<SessionBean> apiCallback) {
        String uid = Base.i().getSalt();
        if (!EmptyUtil.isEmpty(uid)) {
            UserService userService = retrofit.create(UserService.class);
            ApiRequest apiRequest = new ApiRequest("getSessionByUid");
            // The salt must parse as an int. A non-numeric value throws NumberFormatException on
            // the caller's thread before any request is queued.
            apiRequest.params.add(Integer.parseInt(uid));
            userService.getSessionByUid(apiRequest).enqueue(apiCallback);
        }
    }

    /**
     * 关注 | 取关
     *
     * @param cmd         如果为0则取关 如果不为0则关注
     * @param apiCallback
     */
    public void doUserFollow(long fuid, int cmd, final ApiCall<DoFollow> apiCallback) {
        // Created once before the branch because both outcomes use the same proxy.
        UserService userService = retrofit.create(UserService.class);
        // Only a cmd of exactly 0 cancels; any other value, such as 1 or -1, follows.
        if (cmd == 0) {
            ApiRequest apiRequest = new ApiRequest("cancelFollow");
            apiRequest.params.add(fuid);
            userService.cancelFollow(apiRequest).enqueue(apiCallback);
        } else {
            ApiRequest apiRequest = new ApiRequest("doFollow");
            apiRequest.params.add(fuid);
            // doFollow carries two params, fuid and then an empty string, while cancelFollow
            // carries only fuid.
            apiRequest.params.add("");
            userService.doFollow(apiRequest).enqueue(apiCallback);
        }
    }

    /**
     * 拉取关注列表
     *
     * @param otherUid    用户的uid
     * @param pageIdx     页码
     * @param pageSize    页面大小
     * @param apiCallback
     */
    public void queryFollowListByUid(long otherUid, int pageIdx, int pageSize, final ApiCall<FollowUserPage> apiCallback) {
        // Unlike queryPainter, there is no salt gate: the request is always sent, with otherUid,
        // pageIdx and pageSize in that order.
        UserService userService = retrofit.create(UserService.class);
        ApiRequest apiRequest = new ApiRequest("queryFollowListByUid");
        apiRequest.params.add(otherUid);
        apiRequest.params.add(pageIdx);
        apiRequest.params.add(pageSize);
        userService.queryFollowListByUid(apiRequest).enqueue(apiCallback);
    }

    /**
     * 查询被推荐接口
     *
     * @param sortBy          推荐类型
     * @param pageIndex     页码
     * @param pageSize  页面大小
     * @param apiCallback 结果Callback
     */
    public void queryRecommendList(int sortBy, int pageIndex, int pageSize, final ApiCall<FollowUserPage> apiCallback) {
        // Sends sortBy, pageIndex and pageSize positionally, with no salt gate.
        UserService userService = retrofit.create(UserService.class);
        ApiRequest apiRequest = new ApiRequest("queryRecommendList");
        apiRequest.params.add(sortBy);
        apiRequest.params.add(pageIndex);
        apiRequest.params.add(pageSize);
        userService.queryRecommendList(apiRequest).enqueue(apiCallback);
    }

    /**
     * 上传图片
     *
     * @param cmd         类型
     * @param path        文件
     * @param apiCallback
     */
    public void uploadImage(String cmd, File path, final ApiCall<ImageInfoObj> apiCallback) {
        // cmd goes out as the image-type header, not in the body. path must not be null, because
        // getName is called before anything is sent.
        UserService userService = retrofit.create(UserService.class);
        // The part is labeled image/jpeg whatever the file's real format is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), path);
        // The form field is called "name", and the file's own name is used as the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("name", path.getName(), requestFile); //将其转成part
        // The single part is wrapped in a multipart/mixed body rather than form-data; the same
        // holds in uploadVoice.
        MultipartBody.Builder builder = new MultipartBody.Builder().addPart(body).setType(MultipartBody.MIXED);
        userService.uploadImage(cmd, builder.build()).enqueue(apiCallback);
    }

    public void uploadVoice(String cmd, File path, final ApiCall<VoiceInfoObj> apiCallback) {
        UserService userService = retrofit.create(UserService.class);
        // The file part's own content type is multipart/form-data here, whereas uploadImage labels
        // its part image/jpeg; cmd becomes the voice-type header.
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, path);//将文件转换成RequestBody
        MultipartBody.Part body = MultipartBody.Part.createFormData("name", path.getName(), requestFile); //将其转成part
        MultipartBody.Builder builder = new MultipartBody.Builder().addPart(body).setType(MultipartBody.MIXED);
        userService.uploadVoice(cmd, builder.build()).enqueue(apiCallback);
    }

    /**
     * 拉取用户的中心信息
     *
     * @param uid
     * @param apiCallback
     */
    public void getUserCenterInfo(long uid, final ApiCall<UserCenterInfo> apiCallback) {
        // The uid is supplied by the caller rather than read from Base, so any user's center info
        // can be requested.
        UserService userService = retrofit.create(UserService.class);
        ApiRequest apiRequest = new ApiRequest("getUserCenterInfo");
        apiRequest.params.add(uid);
        userService.getUserCenterInfo(apiRequest).enqueue(apiCallback);
    }


    /**
     * 查询待做画的订单
     *
     * @param pageIdx
     * @param pageSize
     * @param apiCallback
     */
    public void queryPaintToBeDone(int pageIdx, int pageSize, final ApiCall<OrderPageWithObj> apiCallback) {
        UserService userService = retrofit.create(UserService.class);
        // Sends only pageIdx and pageSize.
        ApiRequest apiRequest = new ApiRequest("queryPaintToBeDone");
        apiRequest.params.add(pageIdx);
        apiRequest.params.add(pageSize);
        userService.queryPaintToBeDone(apiRequest).enqueue(apiCallback);
    }

    /**
     * 查询完成订单
     *
     * @param pageIdx
     * @param pageSize
     * @param apiCallback
     */
    public void queryPaintFinished(int pageIdx, int pageSize, final ApiCall<OrderPageWithObj> apiCallback) {
        UserService userService = retrofit.create(UserService.class);
        ApiRequest apiRequest = new ApiRequest("queryPaintFinished");
        // A constant 0 is sent ahead of the paging values, so this request carries three params,
        // such as [0, 1, 20] for page 1 of 20.
        apiRequest.params.add(0);
        apiRequest.params.add(pageIdx);
        apiRequest.params.add(pageSize);
        userService.queryPaintFinished(apiRequest).enqueue(apiCallback);
    }

    /**
     * 约定中 能被看见的订单
     *
     * @param iidx
     * @param pageIdx
     * @param pageSize
     * @param apiCallback
     */
    public void queryPaintReq(long iidx, int pageIdx, int pageSize, final ApiCall<OrderPageWithObj> apiCallback) {
        UserService userService = retrofit.create(UserService.class);
        ApiRequest apiRequest = new ApiRequest("queryPaintReq");
        apiRequest.params.add(iidx);
        // An empty string sits between iidx and the paging values, giving four params in total.
        apiRequest.params.add("");
        apiRequest.params.add(pageIdx);
        apiRequest.params.add(pageSize);
        userService.queryPaintReq(apiRequest).enqueue(apiCallback);
    }

    /**
     * 拉取作品
     *
     * @param iidx
     * @param pageIdx
     * @param pageSize
     * @param apiCallback
     */
    public void queryProduces(long iidx, int pageIdx, int pageSize, final ApiCall<OrderPageWithObj> apiCallback) {
        UserService userService = retrofit.create(UserService.class);
        ApiRequest apiRequest = new ApiRequest("queryProduces");
        // Sends iidx, pageIdx and pageSize in that order; it has the same shape as queryPaintReq
        // but without the extra string.
        apiRequest.params.add(iidx);
        apiRequest.params.add(pageIdx);
        apiRequest.params.add(pageSize);
        userService.queryProduces(apiRequest).enqueue(apiCallback);
    }

    /**
     * 拉取收藏的作品
     *
     * @param pageIdx
     * @param pageSize
     * @param apiCallback
     */
    public void queryCollectes(int pageIdx, int pageSize, final ApiCall<OrderPage> apiCallback) {
        // Posts pageIdx and pageSize, and its callback is typed OrderPage rather than the
        // OrderPageWithObj used by the order queries above.
        UserService userService = retrofit.create(UserService.class);
        ApiRequest apiRequest = new ApiRequest("queryCollectes");
        apiRequest.params.add(pageIdx);
        apiRequest.params.add(pageSize);
        userService.queryCollectes(apiRequest).enqueue(apiCallback);
    }

    /**
     * Fire-and-forget: cmd and params are sent as two strings, and the callback's handlers are
     * empty. The caller cannot learn whether the log was written.
     */
    public void log(String cmd, String params) {
        UserService userService = retrofit.create(UserService.class);
        ApiRequest apiRequest = new ApiRequest("writeStatLog");
        apiRequest.params.add(cmd);
        apiRequest.params.add(params);
        // An inline callback is needed because enqueue takes one, even though its result is
        // discarded.
        userService.writeStatLog(apiRequest).enqueue(new ApiCall<ApiResp>() {
            @Override
            public void onSuccess(ApiResp data) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * 返回string 资源的sex
     *
     * @param sex int
     * @return string res
     */
    public static int getSexString(int sex) {
        // Code 1 maps to male, 2 to female, and any other value, such as 0, 3 or -1, to the
        // unknown string resource id.
        return sex == 1 ? R.string.text_sex_male : sex == 2 ? R.string.text_sex_female : R.string.text_sex_unknow;
    }

    /**
     * 获取用户sex
     *
     * @param sex 性别
     * @return 图片资源id
     */
    public static int getSexIcon(int sex) {
        // Uses the same code mapping as getSexString, but returns drawable ids, so the icon and
        // the text stay consistent for a given code.
        return sex == 1 ? R.mipmap.ic_sex_male : sex == 2 ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_unknown;
    }

    /**
     * 获取user等级对应的string
     *
     * @param userLv
     * @return 等级string
     */
    public static String getLevelString(int userLv) {
        // The array has twelve titles, one for each level from 0 to 11.
        String[] level = new String[]{"新人", "画蛋", "画虫", "画皮", "画奴", "画工", "画手", "画匠", "画师", "画豪", "画杰", "画狂",};
        // The numeric prefix is always present, so every level gets at least a label, such as
        // "Lv.15".
        String string = "Lv." + userLv;
        // Only the upper bound is checked, so callers pass levels of zero or more. For example, 3
        // yields "Lv.3画皮", 11 yields "Lv.11画狂" and 12 yields just "Lv.12".
        if (userLv < level.length) {
            string += level[userLv];
        }
        return string;
    }

}
