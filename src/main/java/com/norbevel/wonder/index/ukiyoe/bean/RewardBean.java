/*
 * One reward record: uid and acceptUid, an avatar and names, the target by type and id, a float
 * price, and int status and display flags.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

public class RewardBean {

    public int id;
    public int targetType;
    public int targetId;
    public float price;
    public String xname;
    public String desc;
    public String ctime;
    public String mtime;
    public int status;
    public int hasThanks;
    public int showDesc;
    public int showThanks;
    public int sex;
    public String headImgUrl;
    public String uname;
    public int uid;
    public int acceptUid;
}
