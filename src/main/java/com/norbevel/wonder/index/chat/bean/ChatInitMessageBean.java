/*
 * API response whose obj carries an int telNum and a list of MessageBean entries.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class ChatInitMessageBean extends ApiResp{

    public ChatInitMessageObj obj;

    public static class ChatInitMessageObj{

        public int telNum;

        public List<MessageBean> messages;
    }

}
