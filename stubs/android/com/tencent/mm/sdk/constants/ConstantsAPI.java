/*
 * STAND-IN for the WeChat SDK (not served by any registry; written from the app's calls, see README).
 * WeChat itself is not rebuilt: the stand-in says it is installed and answers each request as WeChat
 * would, by starting the app's wxapi entry activity with the response.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
