/*
 * One picture book record bundled with a UserCardInfo, a list of produced images, the
 * hasPictureBook and meSupport flags, and a page string.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.index.user.bean.ImageInfo;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

import java.util.List;

public class PictureBookObj {
    public int hasPictureBook;
    public List<ImageInfo> produces;
    public PictureBookBean pictureBook;
    public int meSupport;
    public UserCardInfo uinfo;
    public String page;
}
