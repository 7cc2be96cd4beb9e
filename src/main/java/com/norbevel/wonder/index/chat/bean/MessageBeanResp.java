/*
 * ApiResp subclass whose obj payload is a MessageBean list.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class MessageBeanResp extends ApiResp {

    public List<MessageBean> obj;
}
