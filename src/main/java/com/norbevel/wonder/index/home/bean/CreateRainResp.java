/*
 * Response whose obj is a single string value returned by the server.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class CreateRainResp extends ApiResp {
    public String obj;
}
