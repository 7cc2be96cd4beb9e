/*
 * Request envelope carrying the method name, a parameter list, the current token and a device
 * header. Only the String constructor fills these fields; the no-argument one leaves them null.
 */
package com.norbevel.wonder.base.bean;

import com.norbevel.wonder.base.manager.Base;
import com.norbevel.wonder.base.utils.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ApiRequest {
    public String method;

    public Header head;

    public List<Object> params;

    public String token;

    public int id;

    public ApiRequest() {
    }

    public ApiRequest(String tMethod) {
        params = new ArrayList<>();
        method = tMethod;
        head = new Header();
        token = Base.i().getToken();
    }

    public static class Header {
        public String ostype = "3";

        public String oslevel = DeviceInfoUtil.getVersion();

        /**
         * The Header initializers run when the header is created, so OS level and IMEI are read
         * once per ApiRequest(String).
         */
        public String imei = DeviceInfoUtil.getIMEI(Base.i().getContext());
    }
}
