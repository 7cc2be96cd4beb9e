package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiPage;

import java.util.List;

/**
 * Paging fields come from ApiPage; record holds this page's entries.
 */
public class BusinessPage extends ApiPage {
    public List<BusinessBean> record;
}
