/*
 * Response type for one item's head data. It extends ApiResp, and its obj field holds a flat
 * ObjBean of public fields. ObjBean links to one RelationBean through relation and to a list of
 * XuanshangResult entries through xsList. None of the three nested types has methods, so any
 * reading, defaulting or checking of these values is done by the code that uses them.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class UkiyoeHeadBean extends ApiResp {

    /**
     * Has no initializer, so it stays null until something assigns a payload.
     */
    public ObjBean obj;

    public static class ObjBean {

        /**
         * id and fromUid are long, while the other uid fields such as toUid, currUid and qiutaUid
         * are int, so they can hold different ranges.
         */
        public long id;
        public long fromUid;
        public int poachedEggUseNum;
        public int poachedEggNotify;
        public int packetRainId;
        public int isPacketRain;
        public int showPoachedEggTip;
        public int throwPoachedEgg;
        public int editProfile;
        public int showHuata;
        public int painterMatch;
        public int isPainterCard;
        public int toUid;
        public int comeOnNum;
        public int isGroupChoose;
        public int publishSucc;
        public int getGratuity;
        public String groupName;
        public int groupId;
        public int huataFlag;
        public int isExpires;
        public String expiresTime;
        public int sex;
        public String headImgUrl;
        public String uname;
        public String xname;
        public String comment;
        public String img;
        public String ctimeStr;
        public int status;
        public int isTop;
        public int currUid;
        public int hotval;
        public int voteNum;
        public int shareNum;
        public int supportNum;
        public String lastTime;
        public String endTime;
        public int scannedNum;
        public int throwEggNum;
        public int poachedEggNum;
        public int commentNum;
        public int qiutaUid;
        public int gratuityNum;
        public int paintNum;
        public int isLike;
        public int isCollect;
        public int isHidden;
        public int imgWidth;
        public int imgHeight;
        public int isEnd;
        public int isShare;
        public int isFrozen;
        public int isDraft;
        public int showVote;
        public int canVote;
        public int isFollow;
        public int noneEggHotval;
        public int expireDayNum;
        /**
         * The single nested RelationBean. Like every object field here, it is null until assigned.
         */
        public RelationBean relation;
        public int qiutaStatus;
        public int qiutaType;
        public int qiutaUserUid;
        public int qiutaPaintStatus;
        public String getGratuityTimeFormat;
        public int isMine;
        public int isDel;
        /**
         * Holds XuanshangResult entries. It stays null when nothing assigns a list, so readers
         * cannot assume an empty list.
         */
        public List<XuanshangResult> xsList;
        /**
         * gratuity is a float amount, unlike the int counters around it, and RelationBean keeps
         * its total spend as a double.
         */
        public float gratuity;
        public int isReturnGratuity;
    }

    public static class RelationBean {

        public double gratuityTotalExpend;
        public int gratuityIcon;
        public int gratuityTotalExpendCount;
    }

    /**
     * One entry of xsList: user display data (headImgUrl, uname, uid) together with a float price,
     * an int id and an int rank.
     */
    public static class XuanshangResult {

        public String headImgUrl;
        public String uname;
        public int uid;
        public float price;
        public int id;
        public int rank;
    }
}
