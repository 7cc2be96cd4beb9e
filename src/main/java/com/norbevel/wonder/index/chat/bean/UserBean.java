/*
 * Holds a userId preset to a fixed string and a username left null.
 */
package com.norbevel.wonder.index.chat.bean;

public class UserBean {
    public String userId = "10011";

    public String username;
}
