/*
 * Response shape holding an int code and a nested MessageBean.
 */
package com.norbevel.wonder.index.chat.bean;

import java.util.List;

public class ChatListMessage {

    public int code;

    public MessageBean message;

    /**
     * Inside this file, MessageBean means this nested class, so msg holds nested instances rather
     * than the package's MessageBean.
     */
    public static class MessageBean {
        public String telnum;

        public List<MessageBean> msg;
    }

}
