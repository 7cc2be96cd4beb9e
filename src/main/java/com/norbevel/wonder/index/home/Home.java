/*
 * Sends home-screen, paint, ticket, packet-rain and picture-book requests to the server through
 * Retrofit and hands the asynchronous results to a caller-supplied ApiCall. The wrappers share one
 * pattern: create a HomeService from the inherited retrofit instance, build an ApiRequest named
 * after the remote method, append arguments to request.params in the order the server reads them,
 * then enqueue. No wrapper blocks or returns data, so results and errors reach the caller only
 * through the subscriber. recordView is the one wrapper that takes no subscriber and drops its
 * result. Callers reach the shared instance through i().
 */
package com.norbevel.wonder.index.home;

import com.norbevel.wonder.base.api.Api;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.ApiRequest;
import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.BooleanResp;
import com.norbevel.wonder.index.home.bean.AddNeedPaint;
import com.norbevel.wonder.index.home.bean.CreateRainBean;
import com.norbevel.wonder.index.home.bean.GetPaintGroupDetail;
import com.norbevel.wonder.index.home.bean.GetRedBean;
import com.norbevel.wonder.index.home.bean.GetRedResult;
import com.norbevel.wonder.index.home.bean.GetTicketInfo;
import com.norbevel.wonder.index.home.bean.PaintGroupOneResp;
import com.norbevel.wonder.index.home.bean.PictureBookOprResp;
import com.norbevel.wonder.index.home.bean.PictureBookResp;
import com.norbevel.wonder.index.home.bean.QueryNewPacketRain;
import com.norbevel.wonder.index.home.bean.QueryNowGroupTicket;
import com.norbevel.wonder.index.home.bean.QueryPacketRainPage;
import com.norbevel.wonder.index.home.bean.QueryPaintBean;
import com.norbevel.wonder.index.home.bean.QueryPaintResp;
import com.norbevel.wonder.index.home.bean.UkiyoeUserList;
import com.norbevel.wonder.index.ukiyoe.bean.PainterRankingResp;
import com.norbevel.wonder.index.user.bean.UserCardInfoList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class Home extends Api {
    private static Home sApi;

    /**
     * Lazily creates the single instance on first call; the synchronized modifier keeps two
     * threads calling at once from each building one.
     */
    public synchronized static Home i() {
        return sApi == null
                ? sApi = new Home()
                : sApi;
    }

    private static final String TAG = Home.class.getSimpleName();

    /**
     * Each method maps to one POST path under api/v1/. The ApiRequest is sent as the body, and the
     * Call's type argument picks the class the response is converted into. In the fixed paths, the
     * last segment equals the name the matching wrapper below passes to new ApiRequest.
     */
    public interface HomeService {
        @POST("api/v1/mobi.wandan.api.User/sayHello")
        Call<ApiResp> getHomeData(@Body ApiRequest apiRequest);

        /**
         * Both path segments are filled in at call time, so any server class and method can be
         * reached with the generic ApiResp result.
         */
        @POST("api/v1/{clazz}/{method}")
        Call<ApiResp> test(@Path("clazz") String clazz, @Path("method") String method, @Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.OnlineUser/getRecommendPainterList")
        Call<UserCardInfoList> getRecommendPainterList(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.PaintRelation/queryNowGroupTicket")
        Call<QueryNowGroupTicket> queryNowGroupTicket(@Body ApiRequest apiRequest);

        /**
         * Answers with QueryNewPacketRain, the same response type as queryNewPacketRain.
         */
        @POST("api/v1/mobi.wandan.api.PaintRelation/receiveNowFreeTicket")
        Call<QueryNewPacketRain> receiveNowFreeTicket(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.PaintRelation/getTicketInfo")
        Call<GetTicketInfo> getTicketInfo(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.PaintRelation/getPaintGroupDetail")
        Call<GetPaintGroupDetail> getPaintGroupDetail(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.Paint/queryPaintPage")
        Call<QueryPaintBean> queryPaintPage(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.Paint/addNeedPaint")
        Call<AddNeedPaint> addNeedPaint(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.User/queryReqList")
        Call<UkiyoeUserList> queryReqList(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.Paint/createPacketRain")
        Call<CreateRainBean> createPacketRain(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.Packet/queryNewPacketRain")
        Call<QueryNewPacketRain> queryNewPacketRain(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.Packet/queryPacketRainList")
        Call<QueryPacketRainPage> queryPacketRainList(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.Packet/getPacketRain")
        Call<GetRedBean> getPacketRain(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.Packet/getPacketInfoById")
        Call<GetRedResult> getPacketInfoById(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.PictureBook/queryPictureBooks")
        Call<PictureBookResp> queryPictureBooks(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.PictureBook/recordView")
        Call<ApiResp> recordView(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.PictureBook/supportPictureBook")
        Call<BooleanResp> supportPictureBook(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.PictureBook/getMomLikedList")
        Call<PictureBookOprResp> getMomLikedList(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.PaintRelation/getPaintGroupOne")
        Call<PaintGroupOneResp> getPaintGroupOne(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.Paint/queryPaint")
        Call<QueryPaintResp> queryPaint(@Body ApiRequest apiRequest);

        @POST("api/v1/mobi.wandan.api.User/getPainterRanking")
        Call<PainterRankingResp> getPainterRanking(@Body ApiRequest apiRequest);
    }

    /**
     * Sends sayHello with an empty parameter list.
     */
    public void getHomeData(ApiCall<ApiResp> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("sayHello");

        service.getHomeData(request).enqueue(subscriber);
    }


    /**
     * request.method is used twice, as the URL segment and inside the body, so the caller must set
     * it and fill params before calling.
     */
    public void test(String clazz, ApiRequest request, ApiCall<ApiResp> subscriber) {
        HomeService service = retrofit.create(HomeService.class);
        service.test(clazz, request.method, request).enqueue(subscriber);
    }

    public void getRecommendPainterList(ApiCall<UserCardInfoList> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("getRecommendPainterList");
        // The fixed value 20 is the only parameter; callers of this wrapper cannot change it.
        request.params.add(20);

        service.getRecommendPainterList(request).enqueue(subscriber);
    }

    public void queryNowGroupTicket(int ticketId, ApiCall<QueryNowGroupTicket> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("queryNowGroupTicket");
        // The ticket id is the single positional parameter.
        request.params.add(ticketId);

        service.queryNowGroupTicket(request).enqueue(subscriber);
    }

    public void receiveNowFreeTicket(ApiCall<QueryNewPacketRain> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("receiveNowFreeTicket");

        service.receiveNowFreeTicket(request).enqueue(subscriber);
    }

    public void getTicketInfo(int ticketId, ApiCall<GetTicketInfo> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("getTicketInfo");
        request.params.add(ticketId);

        service.getTicketInfo(request).enqueue(subscriber);
    }

    /**
     * Five positional values in the order groupId, paintId, huodongId, qtUid, qtype. qtUid is a
     * long, so it can carry values beyond the int range.
     */
    public void getPaintGroupDetail(int groupId, int paintId, int huodongId, long qtUid, int qtype, ApiCall<GetPaintGroupDetail> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("getPaintGroupDetail");
        request.params.add(groupId);
        request.params.add(paintId);
        request.params.add(huodongId);
        request.params.add(qtUid);
        request.params.add(qtype);

        service.getPaintGroupDetail(request).enqueue(subscriber);
    }

    /**
     * queryType goes first, then pageNo and pageSize.
     */
    public void queryPaintPage(int queryType, int pageNo, int pageSize, ApiCall<QueryPaintBean> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("queryPaintPage");
        request.params.add(queryType);
        request.params.add(pageNo);
        request.params.add(pageSize);

        service.queryPaintPage(request).enqueue(subscriber);
    }

    /**
     * Eleven values are appended positionally, mixing int, long and String. Swapping two arguments
     * of the same type still compiles but changes what the server receives, so the order below is
     * the contract.
     */
    public void addNeedPaint(int groupId, long qiutaUid, int qiutaType, int orginalPaintId, int createChannel, int painterCard, int houdongId, String phone, int ticketId, String imgUrl, String comment, ApiCall<AddNeedPaint> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("addNeedPaint");
        request.params.add(groupId);
        request.params.add(qiutaUid);
        request.params.add(qiutaType);
        request.params.add(orginalPaintId);
        request.params.add(createChannel);
        request.params.add(painterCard);
        request.params.add(houdongId);
        request.params.add(phone);
        request.params.add(ticketId);
        request.params.add(imgUrl);
        request.params.add(comment);

        service.addNeedPaint(request).enqueue(subscriber);
    }

    public void queryReqList(int pageNo, ApiCall<UkiyoeUserList> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("queryReqList");
        // The first three values are fixed. Only the fourth position, pageNo, comes from the
        // caller.
        request.params.add(1);
        request.params.add(0);
        request.params.add("");

        request.params.add(pageNo);

        service.queryReqList(request).enqueue(subscriber);
    }

    /**
     * money is an int. RainActivity passes it in cents, for example 730 for 7.30, and paintId is
     * widened to long.
     */
    public void createPacketRain(int money, int count, long paintId, int redType, String title, String rainContent, ApiCall<CreateRainBean> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("createPacketRain");
        request.params.add(money);
        request.params.add(count);
        request.params.add(paintId);
        request.params.add(redType);
        request.params.add(title);
        request.params.add(rainContent);

        service.createPacketRain(request).enqueue(subscriber);
    }

    /**
     * No parameters. The server decides which packet rain counts as new.
     */
    public void queryNewPacketRain(ApiCall<QueryNewPacketRain> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("queryNewPacketRain");

        service.queryNewPacketRain(request).enqueue(subscriber);
    }

    /**
     * Paging order is pageNo, then pageSize.
     */
    public void queryPacketRainList(int pageNo, int pageSize, ApiCall<QueryPacketRainPage> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("queryPacketRainList");
        request.params.add(pageNo);
        request.params.add(pageSize);

        service.queryPacketRainList(request).enqueue(subscriber);
    }

    /**
     * The rain id is the single parameter.
     */
    public void getPacketRain(int rainId, ApiCall<GetRedBean> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("getPacketRain");
        request.params.add(rainId);

        service.getPacketRain(request).enqueue(subscriber);
    }

    /**
     * packetId comes first, then the paging pair.
     */
    public void getPacketInfoById(int packetId, int pageNo, int pageSize, ApiCall<GetRedResult> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("getPacketInfoById");
        request.params.add(packetId);
        request.params.add(pageNo);
        request.params.add(pageSize);

        service.getPacketInfoById(request).enqueue(subscriber);
    }

    /**
     * Picture books around book id (0: from the start), pageNo before pageSize.
     */
    public void queryPictureBooks(long id, int pageNo, int pageSize, ApiCall<PictureBookResp> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("queryPictureBooks");
        request.params.add(id);
        request.params.add(pageNo);
        request.params.add(pageSize);

        service.queryPictureBooks(request).enqueue(subscriber);
    }

    /**
     * Fire-and-forget, like User.log: the result is ignored.
     */
    public void recordView(int id) {
        // Callers get no signal of success or failure, so a failed view record is never retried.
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("recordView");
        request.params.add(id);

        service.recordView(request).enqueue(new ApiCall<ApiResp>() {
            @Override
            public void onSuccess(ApiResp data) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * id first, then type.
     */
    public void supportPictureBook(int id, int type, ApiCall<BooleanResp> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("supportPictureBook");
        request.params.add(id);
        request.params.add(type);

        service.supportPictureBook(request).enqueue(subscriber);
    }

    /**
     * The item id, then pageNo and pageSize.
     */
    public void getMomLikedList(int id, int pageNo, int pageSize, ApiCall<PictureBookOprResp> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("getMomLikedList");
        request.params.add(id);
        request.params.add(pageNo);
        request.params.add(pageSize);

        service.getMomLikedList(request).enqueue(subscriber);
    }

    /**
     * The group id is the single parameter.
     */
    public void getPaintGroupOne(int groupId, ApiCall<PaintGroupOneResp> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("getPaintGroupOne");
        request.params.add(groupId);

        service.getPaintGroupOne(request).enqueue(subscriber);
    }

    /**
     * A topic's paints: queryType 1 or 2 (the topic's two tabs), then the topic id.
     */
    public void queryPaint(int queryType, long groupId, int pageNo, int pageSize, ApiCall<QueryPaintResp> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("queryPaint");
        request.params.add(queryType);
        request.params.add(groupId);
        request.params.add(pageNo);
        request.params.add(pageSize);

        service.queryPaint(request).enqueue(subscriber);
    }

    /**
     * Paging order is pageNo, then pageSize.
     */
    public void getPainterRanking(int pageNo, int pageSize, ApiCall<PainterRankingResp> subscriber) {
        HomeService service = retrofit.create(HomeService.class);

        ApiRequest request = new ApiRequest("getPainterRanking");
        request.params.add(pageNo);
        request.params.add(pageSize);

        service.getPainterRanking(request).enqueue(subscriber);
    }
}
