/*
 * Response type that carries one CommentBean in obj, added to the ApiResp fields.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class AddComment extends ApiResp {
    public CommentBean obj;
}
