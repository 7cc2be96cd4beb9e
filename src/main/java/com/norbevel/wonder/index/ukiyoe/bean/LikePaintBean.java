/*
 * Holds a ResBean of two int flags and a qrcode_url String.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

public class LikePaintBean {

    public ResBean res;
    public String qrcode_url;

    /**
     * ResBean has no toString of its own, so res prints in the default class-name@hash form; a
     * null field prints as null.
     */
    @Override
    public String toString() {
        return "LikePaintBean{" +
                "res=" + res +
                ", qrcode_url='" + qrcode_url + '\'' +
                '}';
    }

    public static class ResBean {

        public int is_add_value;
        public int is_alert_info;
    }
}
