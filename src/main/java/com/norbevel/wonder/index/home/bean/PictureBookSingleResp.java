/*
 * Response whose obj is a single PictureBookObj rather than a page.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class PictureBookSingleResp extends ApiResp {
    public PictureBookObj obj;
}
