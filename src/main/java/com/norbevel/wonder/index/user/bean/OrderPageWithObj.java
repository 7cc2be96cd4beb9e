/*
 * Order response whose obj bundles a paged OrderBean list under list and a UserCenterInfo under
 * userInfo.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class OrderPageWithObj extends ApiResp {

    public String info;
    public ObjBean obj;
    public int status;

    public static class ObjBean {

        public OrderObj list;
        public UserCenterInfo userInfo;

    }

    public static class OrderObj extends ApiRespPage {

        public List<OrderBean> record;

    }
}
