/*
 * ApiResp response whose obj takes its paging fields from ApiRespPage and adds a list of
 * QueryPacketRainInfo records.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class QueryPacketRainPage extends ApiResp {

    public QueryPacketRainObj obj;

    public static class QueryPacketRainObj extends ApiRespPage {
        public List<QueryPacketRainInfo> record;
    }
}
