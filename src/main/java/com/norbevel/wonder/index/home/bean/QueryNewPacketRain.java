/*
 * ApiResp response whose entire payload is the int obj.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class QueryNewPacketRain extends ApiResp {

    public int  obj;
}
