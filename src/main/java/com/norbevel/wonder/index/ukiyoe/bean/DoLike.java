/*
 * Response to a like, whose obj carries a url and two int flags.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class DoLike extends ApiResp {

    public DoLikeObj obj;

    public static class DoLikeObj {

        public String url;
        public int isAlertInfo;
        public int isAddValue;
    }
}
