/*
 * Response whose obj is a plain list of UkiyoeUserInfo, with no paging data.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.index.home.bean.UkiyoeUserInfo;

import java.util.List;

public class UkiyoeUserList extends ApiResp {


    public List<UkiyoeUserInfo> obj;

}
