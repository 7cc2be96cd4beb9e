/*
 * Pairs an int comment id with its data String; CommentResponse has identical fields.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

public class CommentListResponse {

    public int commen_id;
    public String comment_data;
}
