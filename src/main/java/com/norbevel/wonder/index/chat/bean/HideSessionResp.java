/*
 * ApiResp subclass whose obj payload is one boolean.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class HideSessionResp extends ApiResp {

    public boolean obj;
}
