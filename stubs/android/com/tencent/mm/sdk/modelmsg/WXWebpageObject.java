/*
 * STAND-IN for the WeChat SDK (not served by any registry; written from the app's calls, see README).
 * WeChat itself is not rebuilt: the stand-in says it is installed and answers each request as WeChat
 * would, by starting the app's wxapi entry activity with the response.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }
}
