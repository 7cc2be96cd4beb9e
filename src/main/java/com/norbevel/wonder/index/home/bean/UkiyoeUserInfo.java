/*
 * Flat record close to QueryPaintPage, but the produce image is flattened into produce_img fields
 * with a produceId. It also differs in using a long id, a float gratuity and an extra
 * paint_group_name_str. UkiyoeUserList carries a list of these records.
 */
package com.norbevel.wonder.index.home.bean;

public class UkiyoeUserInfo {
    public String comment;
    public int is_expires;
    public int produce_img_height;
    public int issue;
    public int paint_num;
    public String expires_time;
    public String paint_group_name_str;
    public int qiuta_type;
    public int img_height;
    public int sex;
    public String xname;
    public String ctime;
    public int from_uid;
    public String produce_img;
    public String g_title;
    public int gid;
    public String img;
    public int produce_img_width;
    public String uname;
    public int img_width;
    public float gratuity;
    public String head_img_url;
    public long id;
    public int produceId;
}
