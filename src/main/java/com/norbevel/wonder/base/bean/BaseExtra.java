/*
 * Ids plus an action code, serialized to JSON by toJsonString; action keeps its fixed negative
 * default unless the int constructor sets it.
 */
package com.norbevel.wonder.base.bean;

import com.norbevel.wonder.base.utils.JsonUtil;

public class BaseExtra {
    public int action = -10086;
    public long parentId;
    public long uid;
    public long paintId;
    public long id;
    public int extra;

    public BaseExtra() {
    }

    public BaseExtra(int action) {
        this.action = action;
    }

    public String toJsonString() {
        return JsonUtil.toString(this);
    }
}
