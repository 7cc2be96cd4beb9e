/*
 * Response whose obj is a single PaintGroupBean; TopicActivity copies it into its extras.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class PaintGroupOneResp extends ApiResp {
    public PaintGroupBean obj;
}
