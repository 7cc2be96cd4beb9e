/*
 * API response that carries, under obj, the user's counters, income, star level and card details.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class UserCenterInfo extends ApiResp {
    public ObjBean obj;

    public static class ObjBean {
        public int hotvalNum;
        public float income;
        public int productNum;
        public int productStarNum;
        public float starLevel;
        public UserCardInfo userBean;
    }
}
