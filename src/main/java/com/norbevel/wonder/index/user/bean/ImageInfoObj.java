/*
 * Response wrapper whose obj holds a single ImageInfo.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class ImageInfoObj extends ApiResp {

    public ImageInfo obj;

}
