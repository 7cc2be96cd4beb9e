/*
 * One picture book operation, joined to a UserCardInfo and a hotvalTotalCount. Its
 * PictureBookOprBean links to the book through pbId and holds the content, time and a top flag.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.index.user.bean.UserCardInfo;

public class PictureBookOprObj {
    public int hotvalTotalCount;
    public UserCardInfo uinfo;
    public PictureBookOprBean pictureBookOpr;

    public static class PictureBookOprBean {
        public int id;
        public int uid;
        public int pbId;
        public String content;
        public String ctime;
        public int isTop;
    }
}
