/*
 * Plain holder for two strings, obj and extra, with no behavior.
 */
package com.norbevel.wonder.base.bean;

public class SchemeBean {
    public String obj;

    public String extra;
}
