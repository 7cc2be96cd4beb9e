/*
 * API response whose obj is one MessageBean, null until assigned.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class SendMessageBean extends ApiResp {
    public MessageBean obj;
}
