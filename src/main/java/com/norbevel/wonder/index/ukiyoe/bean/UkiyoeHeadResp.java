/*
 * Response bean for a single artwork header: obj holds a flat set of public fields for the post,
 * its author, counters and state, plus two nested beans for reward totals and a ranked list of
 * entries. None of these types has logic. Any field that is never filled keeps Java's default of
 * 0, 0.0 or null.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class UkiyoeHeadResp extends ApiResp {

    public ObjBean obj;

    /**
     * One ranked entry in xsList: the user's uid, name and avatar URL, its rank and a float price.
     */
    public static class XuanshangResult {

        public int id;
        public int uid;
        public String headImgUrl;
        public String uname;
        public int rank;
        public float price;
    }

    /**
     * Reward totals reached through ObjBean.relation; the spent total is a double, while the count
     * and gratuityIcon are ints.
     */
    public static class RelationBean {

        public int gratuityIcon;
        public double gratuityTotalExpend;
        public int gratuityTotalExpendCount;
    }

    /**
     * Most status values are ints rather than booleans, and times such as expiresTime, endTime and
     * lastTime arrive as strings.
     */
    public static class ObjBean {

        public int canVote;
        public int expireDayNum;
        public String expiresTime;

        public int huataFlag;
        public RelationBean relation;
        public int isExpires;
        public int showHuata;
        public int throwEggNum;
        public int toUid;
        public int currUid;
        /**
         * id and fromUid are long while the other uid fields are int, so moving them into an int
         * needs an explicit narrowing cast.
         */
        public long id;
        public String ctimeStr;
        public int isCollect;
        public int isLike;
        public String headImgUrl;
        public int hotval;
        public int isMine;
        public int getGratuity;
        public int isShare;
        public int shareNum;
        public String uname;
        public int noneEggHotval;
        public int isHidden;
        public int isDel;
        public int imgWidth;
        public int isFrozen;
        public int gratuityNum;
        public String img;
        public int supportNum;
        public float gratuity;
        public int qiutaUserUid;
        public String xname;
        public int throwPoachedEgg;
        public int qiutaPaintStatus;
        public int isFollow;
        public int commentNum;
        public int paintNum;
        public String lastTime;
        public int sex;
        public int packetRainId;
        public int isPacketRain;
        public int qiutaType;
        public int imgHeight;
        public int publishSucc;
        public int qiutaUid;
        public int isDraft;
        public int voteNum;
        public int painterMatch;
        public int editProfile;
        public int isPainterCard;
        public int scannedNum;
        public int poachedEggNum;
        public int groupId;
        public int isTop;
        public int isGroupChoose;
        public String groupName;
        public int showVote;
        public int isReturnGratuity;
        public long fromUid;
        public int poachedEggNotify;
        public int poachedEggUseNum;
        public int qiutaStatus;
        public String comment;
        public String getGratuityTimeFormat;
        public int status;
        public int showPoachedEggTip;
        public int isEnd;
        public String endTime;
        public int comeOnNum;
        /**
         * Stays null when nothing fills it, as relation does, so check before iterating.
         */
        public List<XuanshangResult> xsList;
    }
}
