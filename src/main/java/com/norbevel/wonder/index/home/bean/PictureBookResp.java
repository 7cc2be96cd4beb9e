/*
 * Response whose obj is one PictureBookPage of picture book records.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class PictureBookResp extends ApiResp {
    public PictureBookPage obj;
}
