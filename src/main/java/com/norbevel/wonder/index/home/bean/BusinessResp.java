/*
 * Response whose obj is one BusinessPage of business records.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class BusinessResp extends ApiResp {
    public BusinessPage obj;
}
