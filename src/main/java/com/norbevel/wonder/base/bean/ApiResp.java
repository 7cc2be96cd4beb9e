/*
 * Common response fields; errCode 0 means success and any other value means failure.
 */
package com.norbevel.wonder.base.bean;

public class ApiResp {
    // 本次请求ID
    public int id;

    // 请求结果码
    public int errCode;

    public String errMsg;

    public boolean isSuccess() {
        return errCode == 0;
    }
}
