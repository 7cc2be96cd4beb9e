/*
 * Reward list response: a gratuityList of RewardBean plus two expiry time Strings and an int
 * expireDay.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class RewardPage extends ApiResp {

    public RewardObj obj;

    public static class RewardObj {

        public String currExpireTime;
        public String expireTime;
        public int expireDay;
        public List<RewardBean> gratuityList;
    }
}
