/*
 * Paged order response with its own info and status fields and an obj whose record list holds
 * OrderBean entries.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class OrderPage extends ApiResp {

    public String info;
    public int status;
    public OrderObj obj;

    public static class OrderObj extends ApiRespPage{

        public List<OrderBean> record;
    }
}
