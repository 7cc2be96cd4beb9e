/*
 * Response of a paint upload whose obj holds an int result.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class UploadPaint extends ApiResp {

    public int obj;

}
