/*
 * Response wrapper whose obj holds a single UserCardInfo.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class UserCardInfoObj extends ApiResp {

    public UserCardInfo obj;

}
