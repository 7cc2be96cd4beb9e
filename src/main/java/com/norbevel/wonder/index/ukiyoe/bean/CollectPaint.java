/*
 * Response whose obj is a single int, zero until assigned.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class CollectPaint extends ApiResp {
    public int obj;
}
