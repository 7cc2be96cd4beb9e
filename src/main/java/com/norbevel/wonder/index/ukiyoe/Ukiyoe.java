/*
 * Sends the app's paint, comment, reward, like, share and collect requests to the server as
 * asynchronous Retrofit calls. Every public method creates a UkiyoeService proxy from the retrofit
 * instance inherited from Api and builds an ApiRequest named after the server method. It appends
 * its arguments to request.params in a fixed order, then enqueues the matching interface call, so
 * the result reaches the caller only through the supplied ApiCall. Callers reach these methods
 * through the shared instance returned by i(). The server reads the params by position, so their
 * order is part of each call's contract.
 */
package com.norbevel.wonder.index.ukiyoe;

import com.norbevel.wonder.base.api.Api;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.ApiRequest;
import com.norbevel.wonder.index.ukiyoe.bean.AddComment;
import com.norbevel.wonder.index.ukiyoe.bean.CollectBean;
import com.norbevel.wonder.index.ukiyoe.bean.CollectPaint;
import com.norbevel.wonder.index.ukiyoe.bean.CommentPage;
import com.norbevel.wonder.index.ukiyoe.bean.DoLike;
import com.norbevel.wonder.index.ukiyoe.bean.DoThrowPoachedEgg;
import com.norbevel.wonder.index.ukiyoe.bean.RewardPage;
import com.norbevel.wonder.index.ukiyoe.bean.StarBean;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeHeadBean;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoePage;
import com.norbevel.wonder.index.ukiyoe.bean.UkiyoeUpdate;
import com.norbevel.wonder.index.user.bean.UploadPaint;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 浮世绘相关接口
 */
public class Ukiyoe extends Api {

    /**
     * Shared instance, created on the first call to i() and then reused for the life of the
     * process.
     */
    private static Ukiyoe sApi;

    /**
     * The method is synchronized, so threads that call it at the same moment before the instance
     * exists still create only one instance.
     */
    public static synchronized Ukiyoe i() {
        if (sApi == null) {
            sApi = new Ukiyoe();
        }
        return sApi;
    }

    /**
     * Sends paintId, content and imgUrl, in that order, to the addPaint endpoint. The call returns
     * at once, and the UploadPaint result arrives later through call.
     */
    public void uploadPaint(long paintId, String content, String imgUrl, ApiCall<UploadPaint> call) {
        // A new service proxy is created on each call rather than kept in a field, as in every
        // method here.
        UkiyoeService service = retrofit.create(UkiyoeService.class);
        // The string passed to ApiRequest is the server method name and matches the interface
        // method called below. A request sent under one name with params for another would not
        // line up.
        ApiRequest request = new ApiRequest("addPaint");
        request.params.add(paintId);
        request.params.add(content);
        request.params.add(imgUrl);
        service.addPaint(request).enqueue(call);
    }

    public void getPaintInfo(long paintId, ApiCall<UkiyoeHeadBean> apiCall) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("getPaintInfo");
        request.params.add(paintId);
        ukiyoeService.getPaintInfo(request).enqueue(apiCall);
    }

    /**
     * Sends five params in the order paintId, sharePaintId, sortType, pageNo, pageSize. Only
     * paintId is a long, so it is the only value added as a Long rather than an Integer.
     */
    public void queryProducePage(long paintId, int sharePaintId, int sortType, int pageNo, int pageSize, ApiCall<UkiyoePage> apiCall) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("queryProducePage");
        request.params.add(paintId);
        request.params.add(sharePaintId);
        request.params.add(sortType);
        request.params.add(pageNo);
        request.params.add(pageSize);
        ukiyoeService.queryProducePage(request).enqueue(apiCall);
    }

    /**
     * Looks up one produce by sending the paint id first and then the produce id.
     */
    public void queryProduceById(long paintId, long produceId, ApiCall<UkiyoeUpdate> apiCall) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("queryProduceById");
        request.params.add(paintId);
        request.params.add(produceId);
        ukiyoeService.queryProduceById(request).enqueue(apiCall);
    }

    /**
     * targetType tells the server what kind of target targetId refers to. PayActivity sends 3 and
     * RewardActivity sends 4 here, each with its paintId.
     */
    public void getGratuityList(int targetType, long targetId, ApiCall<RewardPage> apiCall) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("getGratuityList");
        request.params.add(targetType);
        request.params.add(targetId);
        ukiyoeService.getGratuityList(request).enqueue(apiCall);
    }

    /**
     * 添加画作评论
     */
    public void addPaintComment(int rootId, int pid, long paintId, int isPaint, long replyUid, String content, String mediaContent,
                                String mediaType, int mediaTime, int targetType, ApiCall<AddComment> apiCall) {
        // Ten params, in exactly the order of the method's arguments from rootId to targetType.
        // The media fields are sent as given even when empty, so the positions stay fixed.
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("addPaintComment");
        request.params.add(rootId);
        request.params.add(pid);
        request.params.add(paintId);
        request.params.add(isPaint);
        request.params.add(replyUid);
        request.params.add(content);
        request.params.add(mediaContent);
        request.params.add(mediaType);
        request.params.add(mediaTime);
        request.params.add(targetType);
        ukiyoeService.addPaintComment(request).enqueue(apiCall);
    }

    /**
     * delPaintDo and collectPaint send the same single paintId and both parse into CollectPaint.
     * Only the endpoint path differs.
     */
    public void delPaintDo(long paintId, ApiCall<CollectPaint> api) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("delPaintDo");
        request.params.add(paintId);
        ukiyoeService.delPaintDo(request).enqueue(api);
    }

    public void collectPaint(long paintId, ApiCall<CollectPaint> api) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("collectPaint");
        request.params.add(paintId);
        ukiyoeService.collectPaint(request).enqueue(api);
    }


    /**
     * 添加动态评论（这个是对gratuity评论）
     */
    public void addGratuityComment(int rootId, int pid, long paintId, int gratuityId, int addFlag, ApiCall<AddComment> apiCall) {
        // No text content is sent with this comment. The server gets only the five ids and flags,
        // in order, ending with addFlag.
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("addGratuityComment");
        request.params.add(rootId);
        request.params.add(pid);
        request.params.add(paintId);
        request.params.add(gratuityId);
        request.params.add(addFlag);
        ukiyoeService.addGratuityComment(request).enqueue(apiCall);
    }

    /**
     * type is sent between paintId and the paging values, so the order is paintId, type, pageNo,
     * pageSize.
     */
    public void queryPaintComment(long paintId, int type, int pageNo, int pageSize, ApiCall<CommentPage> apiCall) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("queryPaintComment");
        request.params.add(paintId);
        request.params.add(type);
        request.params.add(pageNo);
        request.params.add(pageSize);
        ukiyoeService.queryPaintComment(request).enqueue(apiCall);
    }

    /**
     * The argument named produceId is sent as the only id for this produce-based comment query.
     */
    public void queryCommentByProduceId(long produceId, int pageNo, int pageSize, ApiCall<CommentPage> apiCall) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("queryCommentByProduceId");
        request.params.add(produceId);
        request.params.add(pageNo);
        request.params.add(pageSize);
        ukiyoeService.queryCommentByProduceId(request).enqueue(apiCall);
    }

    /**
     * 扔荷包蛋
     */
    public void doThrowPoachedEgg(long paintId, ApiCall<DoThrowPoachedEgg> apiCall) {
        // Only the paint id is sent, and the DoThrowPoachedEgg result comes back through apiCall.
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("doThrowPoachedEgg");
        request.params.add(paintId);
        ukiyoeService.doThrowPoachedEgg(request).enqueue(apiCall);
    }

    /**
     * 对画作打分
     */
    public void paintEvaluate(long qiuhuaId, long produceId, int score, ApiCall<StarBean> apiCall) {
        // Sends qiuhuaId, produceId and score in that order. score is passed through without any
        // range check here.
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("paintEvaluate");
        request.params.add(qiuhuaId);
        request.params.add(produceId);
        request.params.add(score);
        ukiyoeService.paintEvaluate(request).enqueue(apiCall);
    }

    //点赞

    public void doLike(int targetType, long targetId, ApiCall<DoLike> apiCall) {
        // doLike and doShare send the same targetType and targetId pair and both parse into
        // DoLike. The only difference is the endpoint.
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("doLike");
        request.params.add(targetType);
        request.params.add(targetId);
        ukiyoeService.doLike(request).enqueue(apiCall);
    }

    /**
     * 分享
     */
    public void doShare(int targetType, long targetId, ApiCall<DoLike> apiCall) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("doShare");
        request.params.add(targetType);
        request.params.add(targetId);
        ukiyoeService.doShare(request).enqueue(apiCall);
    }

    /**
     * Sends targetId first, then flag unchanged. Nothing in this method limits which flag values
     * are sent.
     */
    public void doCollectQiuhua(long targetId, int flag, ApiCall<CollectBean> apiCall) {
        UkiyoeService ukiyoeService = retrofit.create(UkiyoeService.class);
        ApiRequest request = new ApiRequest("doCollectQiuhua");
        request.params.add(targetId);
        request.params.add(flag);
        ukiyoeService.doCollectQiuhua(request).enqueue(apiCall);
    }

    /**
     * Retrofit interface whose methods each POST an ApiRequest as the request body to a relative
     * path under api/v1, resolved against the base URL of the retrofit instance. The paths are
     * grouped by server controller: Paint, Comment, ThrowEgg, PaintRelation, PaintJoin and
     * CollectCtl. The Call type argument names the bean the response body is converted into.
     */
    public interface UkiyoeService {

        @POST("api/v1/mobi.wandan.api.Paint/addPaint")
        Call<UploadPaint> addPaint(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Paint/getPaintInfo")
        Call<UkiyoeHeadBean> getPaintInfo(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Paint/queryProducePage")
        Call<UkiyoePage> queryProducePage(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Paint/queryProduceById")
        Call<UkiyoeUpdate> queryProduceById(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Paint/getGratuityList")
        Call<RewardPage> getGratuityList(@Body ApiRequest body);

        /**
         * Both comment endpoints, addPaintComment and addGratuityComment, live under the Comment
         * controller rather than Paint, as do the comment queries below.
         */
        @POST("api/v1/mobi.wandan.api.Comment/addPaintComment")
        Call<AddComment> addPaintComment(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Paint/delPaintDo")
        Call<CollectPaint> delPaintDo(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Paint/collectPaint")
        Call<CollectPaint> collectPaint(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Comment/addGratuityComment")
        Call<AddComment> addGratuityComment(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Comment/queryPaintComment")
        Call<CommentPage> queryPaintComment(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.Comment/queryCommentByProduceId")
        Call<CommentPage> queryCommentByProduceId(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.ThrowEgg/doThrowPoachedEgg")
        Call<DoThrowPoachedEgg> doThrowPoachedEgg(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.PaintRelation/paintEvaluate")
        Call<StarBean> paintEvaluate(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.PaintJoin/doLike")
        Call<DoLike> doLike(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.PaintJoin/doShare")
        Call<DoLike> doShare(@Body ApiRequest body);

        @POST("api/v1/mobi.wandan.api.CollectCtl/doCollectQiuhua")
        Call<CollectBean> doCollectQiuhua(@Body ApiRequest body);

    }
}
