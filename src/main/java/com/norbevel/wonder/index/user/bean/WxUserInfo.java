/*
 * Holds uid, salt and token; the token is copied from Base when the object is built, and toString
 * prints only the token.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.manager.Base;

public class WxUserInfo {
    public long uid;
    public int salt;
    public String token;

    public WxUserInfo() {
        token = Base.i().getToken();
    }

    @Override
    public String toString() {
        return "WxUserInfo{" +
                "token='" + token + '\'' +
                '}';
    }
}
