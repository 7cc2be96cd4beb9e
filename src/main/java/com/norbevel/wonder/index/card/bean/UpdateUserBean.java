package com.norbevel.wonder.index.card.bean;

import com.norbevel.wonder.base.bean.ApiResp;

/**
 * Result of User/updateUser: obj is true when the card was saved.
 */
public class UpdateUserBean extends ApiResp {

    public boolean obj;

}
