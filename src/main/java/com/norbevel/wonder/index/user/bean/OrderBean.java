/*
 * Data for one order card, read by OrderAdapter: paintNum, starNum, gratuity, group_name and
 * comment drive the row's text and badges, pid or id picks the detail page, and paintDoId is the
 * key sent when deleting.
 */
package com.norbevel.wonder.index.user.bean;

public class OrderBean {
    public int id;
    public int huodongId;
    public String comment;
    public String img;
    /**
     * A float, so OrderAdapter shows a gold badge above 5 and a silver one above 0.
     */
    public float gratuity;
    public String ctime;
    public int imgWidth;
    public int imgHeight;   //画图图片宽高
    public int isExpires;
    public int supportNum;
    public int paintNum; //被画的次数
    public int newPaintNum; //最新被画的次数
    public int starNum; //有几颗星
    public String uname;
    public String xname;
    public String head_img_url;
    public String expiresTime;
    public String title;

    public String group_name;
    public int poachedEggNum;

    public int pid;

    public int hotval;

    public int issue;
    public int status;

    public int is_end;
    public int poached_status;
    public int qiutaRelationPaintCommentid;
    public int qiutaRelationQiuhuaCommentid;
    public int qiutaRelationQiuhuaId;
    public int qiutaRelationPaintId;
    public int fromUid;
    public int no_evaluate;
    public int is_like;
    public int shareNum;
    public int commentNum;
    public int isDraft;
    public int qiutaPaintStatus;
    public int poachedEggUseNum;
    public int qiutaSource;
    public int qiutaType;
    public int qiutaUid;

    public int usedTicketId;

    /**
     * OrderAdapter reads this without a null check, so it must be filled in.
     */
    public UserCardInfo uinfo;

    public String painter_uname;

    public int isNewyearCard;
    public int isMine;
    public int sex;

    public int groupId;
    public int paintDoId;
}
