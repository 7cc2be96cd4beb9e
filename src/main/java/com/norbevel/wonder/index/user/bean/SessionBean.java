/*
 * Response whose obj carries a session value as a String.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class SessionBean extends ApiResp {

    public String obj;

}
