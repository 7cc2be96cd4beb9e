package com.norbevel.wonder.index.chat;

import com.norbevel.wonder.base.api.Api;

/**
 * @ClassName: Chat.java
 * @Description: 聊天接口封装
 */
public class Chat extends Api {
    private final static String TAG = Chat.class.getSimpleName();//TAG

    private static Chat sApi;//单例模式

    /**
     * 获取单例
     *
     * @return singleton
     */
    public synchronized static Chat i() {
        if (sApi == null) {
            sApi = new Chat();
        }
        return sApi;
    }
}
