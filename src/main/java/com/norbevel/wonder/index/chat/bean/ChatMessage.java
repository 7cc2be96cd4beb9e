/*
 * Response shape pairing an int code with a list of MessageBean entries.
 */
package com.norbevel.wonder.index.chat.bean;

import java.util.List;

public class ChatMessage {

    public int code;

    public List<MessageBean> message;

}
