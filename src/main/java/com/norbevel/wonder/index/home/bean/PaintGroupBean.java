/*
 * Data holder for one paint group as TopicActivity reads it. Its id, title and defaultStr drive
 * that screen's title and button, while the image URLs, time window and flags describe how the
 * group is shown.
 */
package com.norbevel.wonder.index.home.bean;

public class PaintGroupBean {
    public int id;
    public int level;
    public String img;
    //首页分组页面名称
    public String title;
    //首页分组默认文字
    public String defaultStr;
    //分组页面名称
    public String des;
    //动图url
    public String detailImg;
    //详情页奖品标版
    public String prizeImg;
    //通栏图片
    public String indexImg;
    public int position;
    public int pid;
    public String ctime;
    public String startTime;
    public String endTime;
    public int isHot;
    public int isNew;
    //是否停用的标志（此标志后台可更改）1:停用/上架   0:可用/下架
    public int isUnshelve;
    public int hasChild;

}
