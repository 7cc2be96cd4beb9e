/*
 * Page of PictureBookObj records, with paging fields from ApiRespPage.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class PictureBookPage extends ApiRespPage {
    public List<PictureBookObj> record;
}
