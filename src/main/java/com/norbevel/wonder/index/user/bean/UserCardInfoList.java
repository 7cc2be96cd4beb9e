/*
 * Response whose obj is an unpaged list of UserCardInfo.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class UserCardInfoList extends ApiResp {

    public List<UserCardInfo> obj;
}
