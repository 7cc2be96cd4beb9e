/*
 * Holds one chat entry as plain public fields, with time preset to the creation moment in epoch
 * milliseconds.
 */
package com.norbevel.wonder.index.chat.bean;

public class ChatBean {
    public int type;
    public int msgType;
    public String userId;
    public String message;
    public String audio;
    public String audioTime;
    public String img;
    public String username;
    public long time = System.currentTimeMillis();
}
