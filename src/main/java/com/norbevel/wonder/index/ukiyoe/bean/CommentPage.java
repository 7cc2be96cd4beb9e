/*
 * Paged comment response in which obj adds a record list to the ApiRespPage fields, each record
 * being a root CommentBean with its subComment list.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class CommentPage extends ApiResp {

    public CommentObj obj;

    public static class CommentObj extends ApiRespPage {

        public List<CommentRoot> record;
    }

    /**
     * Keeps replies grouped with the root comment they belong to.
     */
    public static class CommentRoot {

        public CommentBean rootComment;
        public List<CommentBean> subComment;
    }
}
