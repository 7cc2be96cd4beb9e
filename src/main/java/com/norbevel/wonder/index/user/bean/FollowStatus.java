/*
 * Maps int follow codes to constants with descriptions; getEnumByStatus scans values() and returns
 * null for unknown codes such as 4 or 11, so callers must null-check. The setters change a shared
 * constant for every user of the enum and can change what getEnumByStatus matches.
 */
package com.norbevel.wonder.index.user.bean;

public enum FollowStatus {
    //0为没有关注，1为当前登陆者关注了受访者
    NO_FOLLOW(0, "互相没有关注"),
    FOLLOWED(1, "当前登陆者关注了受访者"),
    BE_FOLLOWED(2, "受访者关注了当前登录用户"),
    EACH_FOLLOWED(3, "互相关注"),
    VIEW_CONTROL(10, "自己查看自己的卡片，控制没有关注操作的相关按钮展示");

    private String desc;     //类型描述
    private int status;

    FollowStatus(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public static FollowStatus getEnumByStatus(int status) {
        for (FollowStatus followStatus : values()) {
            if (followStatus.getStatus() == status) {
                return followStatus;
            }
        }

        return null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
