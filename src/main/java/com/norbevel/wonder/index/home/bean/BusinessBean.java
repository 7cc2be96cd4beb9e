/*
 * Data holder for one business record: ids, type, title, tags, status, a minPrice to maxPrice
 * range, source name and URL, timestamps, needNum and matcKeyNum, all read as public fields.
 */
package com.norbevel.wonder.index.home.bean;

public class BusinessBean {
    public String id;
    public int sourceId;
    public int type;
    public String title;
    public String tags;
    public int status;
    public int minPrice;
    public int maxPrice;
    public String sourceUrl;
    public long endTime;
    public long createTime;
    public int needNum;
    public boolean isHuiwan;
    public String sourceName;
    public long crawlerTime;
    public int matcKeyNum;
}
