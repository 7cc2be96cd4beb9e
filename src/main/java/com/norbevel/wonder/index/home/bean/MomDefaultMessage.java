/*
 * Message carrying one content string; the id given to the constructor goes straight to
 * BaseMessage.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.BaseMessage;

public class MomDefaultMessage extends BaseMessage {
    public String content;

    public MomDefaultMessage(int id) {
        super(id);
    }
}
