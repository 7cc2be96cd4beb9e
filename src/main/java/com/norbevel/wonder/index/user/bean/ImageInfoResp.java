/*
 * API response wrapper whose obj field carries one ImageInfo payload.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class ImageInfoResp extends ApiResp {

    public ImageInfo obj;

}
