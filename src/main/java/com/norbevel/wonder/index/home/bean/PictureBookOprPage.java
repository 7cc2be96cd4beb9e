/*
 * Page of PictureBookOprObj records, with paging fields from ApiRespPage.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class PictureBookOprPage extends ApiRespPage {
    public List<PictureBookOprObj> record;
}
