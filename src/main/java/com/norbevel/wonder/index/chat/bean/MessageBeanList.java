/*
 * API response whose obj is a flat list of MessageBean entries.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class MessageBeanList extends ApiResp {

    public List<MessageBean> obj;

}
