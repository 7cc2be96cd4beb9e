/*
 * API response whose obj is a single int, which is 0 until assigned.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class QueryUnreadNum extends ApiResp {

    public int obj;

}
