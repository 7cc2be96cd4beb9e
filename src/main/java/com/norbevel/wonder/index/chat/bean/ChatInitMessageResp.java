/*
 * Response for the chat's first load: a message list plus an int telNum, alongside ApiResp's own
 * fields.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class ChatInitMessageResp extends ApiResp {

    public ChatInitMessageObj obj;


    public static class ChatInitMessageObj {

        public List<MessageBean> messages;
        public int telNum;
    }
}
