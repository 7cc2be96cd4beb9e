/*
 * Holds one obj string, and its toString labels the output HomeDataBean rather than the class
 * name.
 */
package com.norbevel.wonder.index.home.bean;

public class HomeDataResponse {

    public String obj;

    @Override
    public String toString() {
        return "HomeDataBean{" + "obj='" + obj + '\'' + '}';
    }
}
