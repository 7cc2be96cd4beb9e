/*
 * Plain data for one follow record; real_name is typed Object, and gz_state and followStatus are
 * raw int codes.
 */
package com.norbevel.wonder.index.user.bean;

public class FollowInfo {

    public String uname;
    public String user_name;
    public String phone;
    public Object real_name;
    public String sex;
    public String head_img_url;
    public String follow_id;
    public String uid;
    public String xid;
    public String xname;
    public int gz_state;
    public int followStatus;
}
