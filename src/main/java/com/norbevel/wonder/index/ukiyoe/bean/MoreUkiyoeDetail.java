/*
 * Later page of related entries, reusing the ListBeanX element type from UkiyoeDetail, with an int
 * has_more.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import java.util.List;

public class MoreUkiyoeDetail {

    public ProduceListBean produceList;

    public static class ProduceListBean {

        public int has_more;
        public List<UkiyoeDetail.BePaintListBean.ListBeanX> list;
    }
}
