/*
 * Response for paint queries: obj is a page whose record list TopicActivity passes, along with the
 * page itself, to its list view.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiRespPage;
import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class QueryPaintResp extends ApiResp {
    public QueryPaintBeanObj obj;

    public static class QueryPaintBeanObj extends ApiRespPage {
        public List<QueryPaintPage> record;
    }
}
