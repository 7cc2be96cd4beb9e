/*
 * Collects what a new comment needs: the reply target, parent and root ids, optional media and a
 * paint id.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

public class CommentExtra {
    public int commentId;
    public String replyName;
    public int pid;
    public long replyUid;
    public String mediaContent;
    public String mediaUri;
    public int mediaTime = 0;
    public String type;
    public int isPaint;
    public String headImgUrl;
    /**
     * Defaults to 1, which TargetType.getTargetType maps to COMMENT.
     */
    public int targetType = 1;
    public long paintId;
    public int rootId;
}
