/*
 * API response wrapper whose obj field carries one VoiceInfo payload.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class VoiceInfoResp extends ApiResp {

    public VoiceInfo obj;

}
