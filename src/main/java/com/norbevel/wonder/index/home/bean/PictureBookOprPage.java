package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiPage;

import java.util.List;

/**
 * Paging fields come from ApiPage; record holds the operations.
 */
public class PictureBookOprPage extends ApiPage {
    public List<PictureBookOprObj> record;
}
