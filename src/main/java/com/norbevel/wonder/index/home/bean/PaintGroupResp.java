/*
 * Response whose obj is a list of PaintGroupBean entries, with no page fields.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class PaintGroupResp extends ApiResp {
    public List<PaintGroupBean> obj;
}
