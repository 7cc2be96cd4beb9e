/*
 * Paged list response: obj carries the paging fields inherited from ApiRespPage together with the
 * record list of UkiyoeBean items.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class UkiyoePage extends ApiResp {

    public UkiyoeObj obj;

    public static class UkiyoeObj extends ApiRespPage {
        public List<UkiyoeBean> record;
    }
}
