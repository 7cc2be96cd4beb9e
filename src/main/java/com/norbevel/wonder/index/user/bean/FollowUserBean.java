/*
 * One user in a follow list; followStatus holds the FollowStatus constant, not its int code.
 */
package com.norbevel.wonder.index.user.bean;

public class FollowUserBean {

    public long uid;
    public int followId;
    public String uname;
    public String xname;
    public int isPainter;
    public int sex;
    public String headImgUrl;
    public String phone;
    public String intro;
    public FollowStatus followStatus;
    public int level;
}
