/*
 * Describes one comment with int ids and flags. rootId and pid link it to its thread, and
 * targetType and targetId link it to its subject.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.VoiceInfo;

import java.util.List;

public class CommentBean {

    public int id;
    public int rootId;
    public int pid;
    /**
     * An enum, unlike the int targetType in CommentExtra; TargetType.getTargetType maps a raw code
     * such as 1 to COMMENT and returns null for unknown codes.
     */
    public TargetType targetType;
    public int targetId;
    public int fuid;
    public int fromObj;
    public String uname;
    public String headImgUrl;
    public int replyUid;
    public String rUname;
    public String rHeadImgUrl;
    public ContentBean content;
    public String ctime;
    public String fcontent;
    public int faid;
    public String fmtime;
    public int fstatus;
    public int likeNum;
    public int isRead;
    public int isMine;
    public int canComment;
    public int canAddImg;
    public int isRoot;
    public int isShowImg;
    public int isVest;
    public int sex;
    public int readStatus;
    public int isLike;

    /**
     * Comment body: desc text, a list of ImageInfo, a single VoiceInfo and an int colorStyle.
     */
    public static class ContentBean {

        public String type;
        public String desc;
        public List<ImageInfo> imgList;
        public VoiceInfo audio;
        public int colorStyle;
    }
}
