/*
 * Describes one chat message as private fields behind matching getter and setter pairs. No
 * accessor has logic or validation: each setter stores its argument as given, and each getter
 * returns the stored value. This is the element type of the lists in MessageBeanList,
 * MessageBeanPage, ChatMessage and ChatInitMessageBean. It is also the single obj of
 * SendMessageBean and the message slot of SessionBean.
 */
package com.norbevel.wonder.index.chat.bean;

public class MessageBean {

    /**
     * SessionBean carries a field with the same name and type.
     */
    private int chatroom;
    private String content;
    /**
     * Image fields are a string reference plus int height and width; the ints read 0 until set.
     */
    private String content_img;
    private int content_img_height;
    private int content_img_width;
    /**
     * Stored as an int, with a maximum of 2147483647, unlike the long millisecond time in
     * ChatBean.
     */
    private int ctime;
    /**
     * Kept separately from ctime; nothing here derives one from the other.
     */
    private String dispTime;
    private int from;
    /**
     * isMe, is_del, readstatus and status are plain ints, and no value is checked or mapped here.
     */
    private int isMe;
    private int is_del;
    private int readstatus;
    private int status;
    private int to;
    private int type;

    /**
     * Stays null until setUinfo stores one.
     */
    private UinfoBean uinfo;

    public int getChatroom() {
        return chatroom;
    }

    public void setChatroom(int chatroom) {
        this.chatroom = chatroom;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_img() {
        return content_img;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }

    public int getContent_img_height() {
        return content_img_height;
    }

    public void setContent_img_height(int content_img_height) {
        this.content_img_height = content_img_height;
    }

    public int getContent_img_width() {
        return content_img_width;
    }

    public void setContent_img_width(int content_img_width) {
        this.content_img_width = content_img_width;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getDispTime() {
        return dispTime;
    }

    public void setDispTime(String dispTime) {
        this.dispTime = dispTime;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getIsMe() {
        return isMe;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getReadstatus() {
        return readstatus;
    }

    public void setReadstatus(int readstatus) {
        this.readstatus = readstatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UinfoBean getUinfo() {
        return uinfo;
    }

    public void setUinfo(UinfoBean uinfo) {
        this.uinfo = uinfo;
    }
}
