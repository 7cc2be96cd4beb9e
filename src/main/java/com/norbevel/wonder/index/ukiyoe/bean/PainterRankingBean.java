package com.norbevel.wonder.index.ukiyoe.bean;

/**
 * One painter on the ranking: who, and how many drawings they have made.
 */
public class PainterRankingBean {
    public long uid;
    public String uname;
    public String headImgUrl;
    public int produceNum;
}
