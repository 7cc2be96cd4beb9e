/*
 * Paged follow-list response: obj adds a list of FollowUserBean records to ApiRespPage's paging
 * data.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class FollowUserPage extends ApiResp {

    public FollowUserObj obj;

    public static class FollowUserObj extends ApiRespPage{

        public List<FollowUserBean> record;

    }
}
