package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiPage;

import java.util.List;

/**
 * Paging fields come from ApiPage; record holds the picture book entries.
 */
public class PictureBookPage extends ApiPage {
    public List<PictureBookObj> record;
}
