/*
 * Data holder for one picture book entry: owner and source ids, content, an image with its size,
 * time, status, location, a top flag and supportNum.
 */
package com.norbevel.wonder.index.home.bean;

public class PictureBookBean {
    public int id;
    public int uid;
    public int fromId;
    public int type;
    public String content;
    public String img;
    public String ctime;
    public int from;
    public int status;
    public int imgWidth;
    public int imgHeight;
    public int isTop;
    public String location;
    public int supportNum;
}
