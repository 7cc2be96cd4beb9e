/*
 * Response to adding a paint request; obj carries commentId, paintId, xuanshangPrice and
 * qiutaTypeFlag.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class AddNeedPaintResp extends ApiResp {
    public AddNeedPaintObj obj;

    public static class AddNeedPaintObj {
        public int commentId;
        public int paintId;
        public float xuanshangPrice;
        public int qiutaTypeFlag;
    }
}
