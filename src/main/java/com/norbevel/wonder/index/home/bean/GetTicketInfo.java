/*
 * ApiResp response whose inner obj holds a title, a default comment text and three ints.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;

public class GetTicketInfo extends ApiResp {

    public GetTicketInfoObj obj;

    public class GetTicketInfoObj {

        public String title, default_comment;
        public int type,  huodong_id, gid;

    }
}
