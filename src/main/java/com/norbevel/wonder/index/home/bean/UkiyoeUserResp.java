/*
 * Response whose obj is a plain list of UkiyoeUserInfo entries.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class UkiyoeUserResp extends ApiResp {
    public List<UkiyoeUserInfo> obj;
}
