/*
 * One entry of the list that HomeContentView appends to its adapter. It is a flat record of user,
 * group, image size, count, expiry and time fields, plus a nested Produce that holds a second
 * image with its own id and size. toString prints every field, and the nested Produce appears
 * through that class's own toString.
 */
package com.norbevel.wonder.index.home.bean;

public class QueryPaintPage {

    public int day_paint_num;
    public String expires_time;
    public int from_uid;
    public String g_title;
    public int gid;
    /**
     * Held as a String here, while UkiyoeUserInfo keeps the same key as a float.
     */
    public String gratuity;
    public int hotval;
    public String head_img_url;
    public int id;
    public String img;
    public int img_height;
    public int img_width;
    public int is_expires;
    public int is_mine;
    public int issue;
    public int paint_num;
    public Produce produce;
    public int qiuta_type;
    public int sex;
    public String uname;
    public String xname;
    public String ctime;
    public String comment;

    @Override
    public String toString() {
        return "QueryPaintPage [comment=" + comment + ", ctime=" + ctime + ", day_paint_num=" + day_paint_num
                + ", expires_time=" + expires_time + ", from_uid=" + from_uid + ", g_title=" + g_title + ", gid=" + gid
                + ", gratuity=" + gratuity + ", head_img_url=" + head_img_url + ", hotval=" + hotval + ", id=" + id
                + ", img=" + img + ", img_height=" + img_height + ", img_width=" + img_width + ", is_expires="
                + is_expires + ", is_mine=" + is_mine + ", issue=" + issue + ", paint_num=" + paint_num + ", produce="
                + produce + ", qiuta_type=" + qiuta_type + ", sex=" + sex + ", uname=" + uname + ", xname=" + xname
                + "]";
    }
}
