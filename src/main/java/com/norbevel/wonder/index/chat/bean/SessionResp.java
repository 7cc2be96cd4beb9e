/*
 * ApiResp subclass whose obj payload is a SessionBean list.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class SessionResp extends ApiResp {

    public List<SessionBean> obj;
}
