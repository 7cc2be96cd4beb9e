/*
 * Paged UserCardInfo response; the nested UserCardInfoObj shares its name with the top-level
 * UserCardInfoObj class but is a separate type.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class UserCardInfoPage extends ApiResp {

    public UserCardInfoObj obj;

    public static class UserCardInfoObj extends ApiRespPage {

        public List<UserCardInfo> record;
    }
}
