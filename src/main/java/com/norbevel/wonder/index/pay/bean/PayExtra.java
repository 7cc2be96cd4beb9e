/*
 * Server reply that adds an error code and a message to ApiResp.
 */
package com.norbevel.wonder.index.pay.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class PayExtra extends ApiResp {
    public int errCode;
    public String errMsg;
}
