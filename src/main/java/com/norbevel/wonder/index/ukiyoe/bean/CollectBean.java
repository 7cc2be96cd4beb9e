/*
 * Response whose obj is a single boolean, false until assigned.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class CollectBean extends ApiResp {
    public boolean obj;
}
