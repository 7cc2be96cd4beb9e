/*
 * One session entry: int ids, times and flags, an unreadNum, plus an attached MessageBean and
 * UinfoBean.
 */
package com.norbevel.wonder.index.chat.bean;

public class SessionBean {
    public int chatroom;
    public int from;
    public int to;
    public int ctime;
    public int mtime;
    public int isDel;
    public int status;
    public int unreadNum;
    public int isWandan;
    public MessageBean message;
    public UinfoBean uinfo;
}
