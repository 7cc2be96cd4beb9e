/*
 * Flat record of counts, statuses, a float price, two time strings and a user's uid, name and head
 * image. It serves both as the QueryPacketRainPage records and as RedExtra.userInfo.
 */
package com.norbevel.wonder.index.home.bean;

public class QueryPacketRainInfo {
    public int id;
    public String desc;
    public int numStatus;
    public long uid;
    public int packetRainNum;
    public int hasNum;
    public int sendStatus;
    public String ctime;
    public String mtime;
    public float price;
    public int payStatus;
    public int getNum;
    public int num;
    public String uname;
    public int packetNum;
    public String headImgUrl;

}
