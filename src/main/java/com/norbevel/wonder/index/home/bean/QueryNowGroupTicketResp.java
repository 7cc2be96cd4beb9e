/*
 * Response whose obj gives toBeDrawnNum, flag, qiuhuaNum, a ticket with a price and id, and two
 * image lists.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.index.user.bean.ImageInfo;

import java.util.List;

public class QueryNowGroupTicketResp extends ApiResp {
    public QueryNowGroupTicketObj obj;

    public static class QueryNowGroupTicketObj {
        public int toBeDrawnNum;
        //Flag: 状态加1: 显示"邀请好友",减1: 显示"当前还差[toBeDrawnNum]张"
        public int flag;
        public int qiuhuaNum;
        public TicketBean ticket;
        /**
         * Two image lists side by side: imgE4 holds ImageInfo objects and img holds plain strings.
         */
        public List<ImageInfo> imgE4;
        public List<String> img;

    }

    public static class TicketBean {
        public int price;
        public int id = 0;
    }
}
