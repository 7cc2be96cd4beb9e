/*
 * BaseExtra subclass that bundles a GetRedBean result with a QueryPacketRainInfo record.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.BaseExtra;

public class RedExtra extends BaseExtra {
    public GetRedBean.ObjBean redInfo;
    public QueryPacketRainInfo userInfo;

}
