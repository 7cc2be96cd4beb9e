/*
 * Reward response whose obj groups the reward list with expiry values.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class RewardResp extends ApiResp {

    public RewardObj obj;

    public static class RewardObj {
        public List<RewardBean> gratuityList;
        public int expireDay;
        /**
         * Both expiry times stay as unparsed strings, next to the whole-day count in expireDay.
         */
        public String currExpireTime;
        public String expireTime;
    }
}
