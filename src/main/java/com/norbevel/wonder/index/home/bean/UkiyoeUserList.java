/*
 * ApiResp response whose obj is directly a list of UkiyoeUserInfo records.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class UkiyoeUserList extends ApiResp {
    public List<UkiyoeUserInfo> obj;
}
