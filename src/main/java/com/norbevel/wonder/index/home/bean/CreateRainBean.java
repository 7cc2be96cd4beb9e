/*
 * ApiResp response whose whole payload is a single obj string.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class CreateRainBean extends ApiResp {

    public String obj;
}
