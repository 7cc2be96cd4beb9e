/*
 * API response that carries one uploaded voice clip's VoiceInfo under obj.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class VoiceInfoObj extends ApiResp {
    public VoiceInfo obj;
}
