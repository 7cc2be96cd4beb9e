/*
 * API response that carries a WxUserInfo under obj.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class WxUserBean extends ApiResp {
    public WxUserInfo obj;
}
