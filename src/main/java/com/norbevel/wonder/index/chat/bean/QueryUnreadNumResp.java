/*
 * ApiResp subclass whose obj payload is a single int.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class QueryUnreadNumResp extends ApiResp {

    public int obj;
}
