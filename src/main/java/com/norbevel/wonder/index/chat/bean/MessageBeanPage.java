/*
 * API response whose obj adds a record list of MessageBean entries to the paging fields it
 * inherits from ApiRespPage.
 */
package com.norbevel.wonder.index.chat.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class MessageBeanPage extends ApiResp {

    public MessageBeanObj obj;

    public static class MessageBeanObj extends ApiRespPage {

        public List<MessageBean> record;

    }
}
