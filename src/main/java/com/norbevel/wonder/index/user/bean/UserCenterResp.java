/*
 * API response wrapper for the user center: obj bundles a user card with counts, income and star
 * level.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class UserCenterResp extends ApiResp {


    public ObjBean obj;

    public static class ObjBean {

        public UserCardInfo userBean;
        public int productNum;
        public int hotvalNum;
        public int productStarNum;
        public float income;

        public float starLevel;
    }
}
