/*
 * Response wrapper whose payload is a single comment, carried in obj.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class AddCommentResp extends ApiResp {

    public CommentBean obj;
}
