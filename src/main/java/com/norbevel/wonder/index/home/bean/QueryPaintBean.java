/*
 * ApiResp response whose obj adds QueryPaintPage records to ApiRespPage paging.
 * HomeContentView.initData reads it through hasMore and record.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class QueryPaintBean extends ApiResp {

    public QueryPaintBeanObj obj;
    public static class QueryPaintBeanObj extends ApiRespPage {
        public List<QueryPaintPage> record;
    }
}
