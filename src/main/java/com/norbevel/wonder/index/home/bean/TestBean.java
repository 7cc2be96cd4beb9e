/*
 * Holds a run string and a list of API entries, each with a remark, an ApiRequest header, params,
 * and url, method and clazz strings.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiRequest;

import java.util.List;

public class TestBean {

    public String run;

    public List<TestApiBean> apis;

    public class TestApiBean {
        public String remark;
        public ApiRequest.Header head;

        public List<Object> params;

        public String url, method, clazz;
    }
}
