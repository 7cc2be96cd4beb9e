/*
 * Plain holder for the same five values that Pay.wePay sends as parameters.
 */
package com.norbevel.wonder.index.pay.bean;

public class PayBean {
    public long acceptUid;
    public int targetType;
    public long targetId;
    public int price;
    public String desc;
}
