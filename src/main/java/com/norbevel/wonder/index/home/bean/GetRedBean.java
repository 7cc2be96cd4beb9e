/*
 * ApiResp response whose obj holds its own code and msg alongside packet and rain ids and a double
 * price.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class GetRedBean extends ApiResp {

    public ObjBean obj;

    public static class ObjBean {
        public int code;
        public String msg;
        public int packetId;
        public int rainId;
        public double price;
    }
}
