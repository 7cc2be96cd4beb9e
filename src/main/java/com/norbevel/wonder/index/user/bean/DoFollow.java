/*
 * Follow-action response whose obj carries a single boolean result.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class DoFollow extends ApiResp {

    public boolean obj;

}
