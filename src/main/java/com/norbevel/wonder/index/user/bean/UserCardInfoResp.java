/*
 * API response wrapper whose obj field carries a list of UserCardInfo entries.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class UserCardInfoResp extends ApiResp {
    public List<UserCardInfo> obj;
}
