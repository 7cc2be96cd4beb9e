/*
 * API response whose obj lists SessionBean entries; ChatView loads this list into its adapter.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class SessionObj extends ApiResp{
    public List<SessionBean> obj;
}
