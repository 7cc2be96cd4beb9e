/*
 * Pairs an int comment id with its data String; CommentListResponse has identical fields.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

public class CommentResponse {

    public int commen_id;
    public String comment_data;
}
