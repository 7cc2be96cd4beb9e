/*
 * Holds the signed order fields that Pay copies into a WeChat PayReq, plus a gratuityId from the
 * server.
 */
package com.norbevel.wonder.index.pay.bean;

public class WePayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public int gratuityId;

    @Override
    public String toString() {
        // Covers the seven PayReq fields but leaves out gratuityId.
        return "WePayBean{" +
                "appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
