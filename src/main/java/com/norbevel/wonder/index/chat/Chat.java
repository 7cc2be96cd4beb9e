/*
 * Wraps five chat endpoints as asynchronous Retrofit calls, reached through one lazily created
 * instance from i(). Each public method builds a ChatService proxy from the inherited retrofit
 * field and packs its arguments positionally into an ApiRequest named after the server method. It
 * then enqueues the call, so it returns at once and the caller's ApiCall later receives the typed
 * bean. Nothing names the parameters, so the order of the params.add calls must match what the
 * server expects.
 */
package com.norbevel.wonder.index.chat;

import com.norbevel.wonder.base.api.Api;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.ApiRequest;
import com.norbevel.wonder.index.chat.bean.ChatInitMessageBean;
import com.norbevel.wonder.index.chat.bean.MessageBeanList;
import com.norbevel.wonder.index.chat.bean.MessageBeanPage;
import com.norbevel.wonder.index.chat.bean.SendMessageBean;
import com.norbevel.wonder.index.chat.bean.SessionObj;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @ClassName: Chat.java
 * @Description: 聊天接口封装
 */
public class Chat extends Api {
    private final static String TAG = Chat.class.getSimpleName();//TAG

    /**
     * Set only inside i(), on its first call, and never cleared afterwards.
     */
    private static Chat sApi;//单例模式

    /**
     * 获取单例
     *
     * @return singleton
     */
    public synchronized static Chat i() {
        // The method is synchronized, so two threads calling at once cannot both see null and
        // build two instances.
        if (sApi == null) {
            sApi = new Chat();
        }
        return sApi;
    }

    /**
     * Every endpoint takes the whole ApiRequest as the POST body; only the response bean type
     * differs between them.
     */
    public interface ChatService {
        //api/v1/mobi.wandan.api.Chat/initChatOne2One
        @POST("api/v1/mobi.wandan.api.Chat/initChatOne2One")
        Call<ChatInitMessageBean> initChatOne2One(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.Chat/getHistory
        @POST("api/v1/mobi.wandan.api.Chat/getHistory")
        Call<MessageBeanPage> getHistory(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.Chat/rollHistory
        @POST("api/v1/mobi.wandan.api.Chat/rollHistory")
        Call<MessageBeanList> rollHistory(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.Chat/sendMessage
        @POST("api/v1/mobi.wandan.api.Chat/sendMessage")
        Call<SendMessageBean> sendMessage(@Body ApiRequest apiRequest);

        //api/v1/mobi.wandan.api.Chat/getSession
        @POST("api/v1/mobi.wandan.api.Chat/getSession")
        Call<SessionObj> getSession(@Body ApiRequest apiRequest);
    }

    /**
     * 打开一对一会话，返回最近的消息
     *
     * @param toUid       对方uid
     * @param apiCallback
     */
    public void initChatOne2One(long toUid, final ApiCall<ChatInitMessageBean> apiCallback) {
        // A new proxy is created on each call rather than kept in a field.
        ChatService chatService = retrofit.create(ChatService.class);
        ApiRequest apiRequest = new ApiRequest("initChatOne2One");
        // The peer uid is the only parameter of this request.
        apiRequest.params.add(toUid);
        chatService.initChatOne2One(apiRequest).enqueue(apiCallback);
    }

    /**
     * 拉取lastTime之前的历史消息
     *
     * @param chatroom    聊天室（一对一为0）
     * @param toUid       对方uid
     * @param lastTime    时间锚点
     * @param pageNo      页码
     * @param pageSize    页面大小
     * @param apiCallback
     */
    public void getHistory(long chatroom, long toUid, long lastTime, int pageNo, int pageSize, final ApiCall<MessageBeanPage> apiCallback) {
        ChatService chatService = retrofit.create(ChatService.class);
        ApiRequest apiRequest = new ApiRequest("getHistory");
        // The server reads these parameters in this exact order: chatroom, toUid, lastTime,
        // pageNo, pageSize.
        apiRequest.params.add(chatroom);
        apiRequest.params.add(toUid);
        apiRequest.params.add(lastTime);
        apiRequest.params.add(pageNo);
        apiRequest.params.add(pageSize);
        chatService.getHistory(apiRequest).enqueue(apiCallback);
    }

    /**
     * 拉取lastTime之后的新消息
     *
     * @param chatroom    聊天室（一对一为0）
     * @param toUid       对方uid
     * @param lastTime    时间锚点
     * @param apiCallback
     */
    public void rollHistory(long chatroom, long toUid, long lastTime, final ApiCall<MessageBeanList> apiCallback) {
        ChatService chatService = retrofit.create(ChatService.class);
        ApiRequest apiRequest = new ApiRequest("rollHistory");
        // The first three parameters are the same as in getHistory, but there are no paging
        // arguments.
        apiRequest.params.add(chatroom);
        apiRequest.params.add(toUid);
        apiRequest.params.add(lastTime);
        chatService.rollHistory(apiRequest).enqueue(apiCallback);
    }

    /**
     * 发送消息
     *
     * @param chatroom    聊天室（一对一为0）
     * @param toUid       对方uid
     * @param type        1文字 3图片
     * @param content     内容（文字或图片地址）
     * @param status      消息状态
     * @param imgWidth    图片宽
     * @param imgHeight   图片高
     * @param apiCallback
     */
    public void sendMessage(long chatroom, long toUid, int type, String content, int status, int imgWidth, int imgHeight, final ApiCall<SendMessageBean> apiCallback) {
        ChatService chatService = retrofit.create(ChatService.class);
        ApiRequest apiRequest = new ApiRequest("sendMessage");
        // Seven parameters are sent in this order; imgWidth and imgHeight are sent even when type
        // marks a text message.
        apiRequest.params.add(chatroom);
        apiRequest.params.add(toUid);
        apiRequest.params.add(type);
        apiRequest.params.add(content);
        apiRequest.params.add(status);
        apiRequest.params.add(imgWidth);
        apiRequest.params.add(imgHeight);
        chatService.sendMessage(apiRequest).enqueue(apiCallback);
    }

    /**
     * 拉取会话列表
     *
     * @param apiCallback
     */
    public void getSession(final ApiCall<SessionObj> apiCallback) {
        ChatService chatService = retrofit.create(ChatService.class);
        // No parameters are added, so the request carries only its method name.
        ApiRequest apiRequest = new ApiRequest("getSession");
        chatService.getSession(apiRequest).enqueue(apiCallback);
    }
}
