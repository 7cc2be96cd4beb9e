/*
 * Response whose obj is a plain list of strings, with no page object around it.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class MomDefaultContentResp extends ApiResp {
    public List<String> obj;
}
