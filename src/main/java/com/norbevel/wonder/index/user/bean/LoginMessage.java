/*
 * Holds a login code plus an error message and numeric error code.
 */
package com.norbevel.wonder.index.user.bean;

public class LoginMessage {

    public String code;
    public String errMsg;
    public int errCode;
}
