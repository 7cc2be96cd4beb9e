/*
 * Plain holder of user info as string and int fields with no behavior; ints read 0 until set.
 */
package com.norbevel.wonder.index.chat.bean;

public class UinfoBean {
    public String face;
    public int uid;
    public String uname;
    public String xname;
    public int sex;
    public String uhome;
    public int isPaint;
    public int level;
}
