/*
 * Describes one paint entry in camelCase form: ids, author, images, counters and per-viewer flags.
 * It also embeds a comment page, a grade, an evaluation, a reward ranking and user lists.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import java.util.List;

public class UkiyoeBean {

    public int id;
    public int groupId;
    public int wandanId;
    public int pid;
    /**
     * A long while toUid is an int, so comparing the two widens toUid to long.
     */
    public long fromUid;
    public int toUid;
    public int sex;
    public String headImgUrl;
    public String uname;
    public String xname;
    public String ctime;
    public int status;
    public String img;
    public String comment;
    public String imgListData;
    public String combineImg;
    public int publishSucc;
    public float gratuity;
    public int shareNum;
    public int isShare;
    public int huodongId;
    public int cIndex;
    public int poachedEggNum;
    public int supportNum;
    public int commentNum;
    public int imgWidth;
    public int imgHeight;
    public int hotval;
    public int issue;
    public int gratuityNum;
    public int isDraft;
    public int isMine;
    public int isLike;
    public int isMyGratuity;
    public int isCanThrowEgg;
    public int qiutaType;
    public int poachedEggUseNum;
    public int showBiaowo;
    public int showLiulianwo;
    /**
     * Reuses CommentPage.CommentObj, so paging fields and root-with-replies records have the same
     * shape as in a standalone comment page.
     */
    public CommentPage.CommentObj commentPage;
    public GradeInfoBean gradeInfo;
    public PaintEvaluate paintEvaluate;
    public GratuityUserBean gratuityUser;
    /**
     * Each image carries its own size, separate from the top-level imgWidth and imgHeight;
     * imgListData is a separate String.
     */
    public List<PaintImgListBean> paintImgList;
    public int throwEggNum;
    public List<GratuityListBean> gratuityList;
    public List<ZzsUserListBean> zzsUserList;

    public static class PaintImgListBean {

        public String img;
        public int imgWidth;
        public int imgHeight;
    }

    public static class PaintEvaluate {

        public int flag;
        public int score;
    }

    /**
     * Both lists use a wildcard type, so their entries can only be read as Object.
     */
    public static class GratuityUserBean {
        public List<?> noRank;
        public List<?> hasRank;
    }

    /**
     * One ranking row: a float totalPrice, an avatar, a name, an int uid and an int rankOrder.
     */
    public static class GratuityListBean {

        public float totalPrice;
        public String headImgUrl;
        public String uname;
        public int uid;
        public int rankOrder;
    }

    public static class ZzsUserListBean {

        public String operateHeadImg;
        public String operateUname;
        public int uid;

    }

}
