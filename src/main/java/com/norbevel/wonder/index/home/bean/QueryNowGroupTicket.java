/*
 * ApiResp response read by HomeContentView.getTicket. Its obj supplies the image list for the
 * header background, the flag that picks the ticket button text, the qiuhuaNum stored in
 * ConfigPref, and a TicketBean.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class QueryNowGroupTicket extends ApiResp {


    public QueryNowGroupTicketObj obj;


    public static class QueryNowGroupTicketObj {
        public List<String> img;
        public TicketBean ticket;
        public int qiuhuaNum;
        public int flag;
        public int toBeDrawnNum;

    }

    public static class TicketBean {
        public int id = 0;
        public int price;
    }
}
