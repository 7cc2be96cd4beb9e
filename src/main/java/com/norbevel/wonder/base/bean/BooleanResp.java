package com.norbevel.wonder.base.bean;

/**
 * A reply whose obj is a plain yes/no.
 */
public class BooleanResp extends ApiResp {
    public boolean obj;
}
