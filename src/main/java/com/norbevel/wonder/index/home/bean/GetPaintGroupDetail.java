/*
 * ApiResp response whose obj pairs an InfoBean with a QiutaBean. The InfoBean has a first string
 * and a list of SecondBean entries, each with times, image strings, int flags, a level and a
 * parent id. The QiutaBean carries flags and a double price, and it derives a display price and a
 * price in cents from that value, replacing an exact zero with a minimum.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class GetPaintGroupDetail extends ApiResp{

    public GetPaintGroupDetailObj obj;

    public static class GetPaintGroupDetailObj {

        public InfoBean info;
        public QiutaBean qiuta;
    }

    public static class InfoBean {
        public String first;
        public List<SecondBean> second;

        public static class SecondBean {
            public int id;
            public String ctime;
            public String endTime;
            public String title;
            public String indexImg;
            public String defaultStr;
            public int isNew;
            public int isHot;
            public int isUnshelve;
            public int hasChild;
            public int level;
            public String des;
            public String startTime;
            public String detailImg;
            public int position;
            public String img;
            public int pid;
        }
    }

    public static class QiutaBean {
        public int showXuanshang;
        public double xuanshangPrice;
        public int hasDraftPrivilege;

        /**
         * Replaces only an exact zero, so 0 gives 0.01 and 3.5 gives 3.5. getPriceWithCent applies
         * the same zero rule, which keeps the two results consistent.
         */
        public double getPrice() {
            return xuanshangPrice==0 ? 0.01:xuanshangPrice;
        }

        /**
         * Price in cents, e.g. 12.5 gives 1250, and zero gives 1, matching getPrice's 0.01.
         */
        public int getPriceWithCent() {
            return xuanshangPrice==0 ? 1:(int) Math.round(xuanshangPrice*100);
        }
    }
}
