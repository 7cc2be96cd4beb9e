/*
 * Response type that adds one public field, obj, holding a WePayBean, to ApiResp.
 */
package com.norbevel.wonder.index.pay.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class WePayAppResp extends ApiResp {

    public WePayBean obj;
}
