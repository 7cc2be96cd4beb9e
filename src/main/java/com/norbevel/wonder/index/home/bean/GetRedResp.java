/*
 * Response whose obj carries a price, packetId and rainId together with its own code and msg
 * fields.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class GetRedResp extends ApiResp {
    public ObjBean obj;

    public static class ObjBean {
        public double price;
        public int packetId;
        public int rainId;
        public int code;
        public String msg;
    }
}
