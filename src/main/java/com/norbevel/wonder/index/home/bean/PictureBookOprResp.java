/*
 * Response whose obj is one PictureBookOprPage of operations.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class PictureBookOprResp extends ApiResp {
    public PictureBookOprPage obj;
}
