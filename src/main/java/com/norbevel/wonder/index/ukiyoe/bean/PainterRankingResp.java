/*
 * Ranking response whose obj page feeds the painter ranking list.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class PainterRankingResp extends ApiResp {

    public PainterRankingPage obj;
}
