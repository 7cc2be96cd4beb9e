package com.norbevel.wonder.base.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * fastjson helpers for the JSON strings that screens pass each other as EXTRA_OBJ.
 */
public class JsonUtil {
    public static <T> T toObject(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static String toString(Object object) {
        return JSON.toJSONString(object);
    }

    public static JSONArray toArray(String json) {
        return JSON.parseArray(json);
    }
}
