/*
 * One page of painter-ranking rows; the list screen receives both record and this whole object.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

/**
 * 画师排行榜分页data
 */
public class PainterRankingPage extends ApiRespPage {

    public List<PainterRankingBean> record;
}
