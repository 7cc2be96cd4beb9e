/*
 * ApiResp response whose nested obj holds two int ids, an int flag and a float price.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class AddNeedPaint extends ApiResp{

    public AddNeedPaintObj obj;

    public static class AddNeedPaintObj {

        public int paintId;
        public int commentId;
        public int qiutaTypeFlag;
        public float xuanshangPrice;

    }
}
