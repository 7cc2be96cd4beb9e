/*
 * Server reply carrying the WePayBean that both PayService calls return.
 */
package com.norbevel.wonder.index.pay.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class WePayApp extends ApiResp {
    public WePayBean obj;
}
