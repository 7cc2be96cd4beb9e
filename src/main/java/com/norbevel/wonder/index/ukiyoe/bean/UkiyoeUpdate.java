/*
 * Response wrapper whose obj field carries a single UkiyoeBean.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class UkiyoeUpdate extends ApiResp {

    public UkiyoeBean obj;
}
