/*
 * Page of BusinessBean records, with the paging fields inherited from ApiRespPage.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class BusinessPage extends ApiRespPage {
    public List<BusinessBean> record;
}
