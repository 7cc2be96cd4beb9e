/*
 * Holds one reply under a root comment as flat public fields, with its text in f_content and a
 * fuller form with images and audio in f_content_detail.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import java.util.List;

public class ChildCommentBean {

    /**
     * The ids, like_num and is_read are Strings, while curr_uid, is_mine, can_comment, is_addImg
     * and is_show_imgcontent are ints, so the String ones need parsing before numeric use.
     */
    public String id;
    public String pid;
    public String target_type;
    public String target_id;
    public String ctime;
    public String f_mtime;
    public String like_num;
    public String is_read;
    public String root_id;
    public String uname;
    public String ctime_str;
    public String f_uid;
    public String f_status;
    public String f_aid;
    public int curr_uid;
    public int is_mine;
    public String r_uname;
    public String headImg;
    public int can_comment;
    /**
     * Typed Object, so callers must check the runtime type before casting.
     */
    public Object comment_qiuta_paint;
    public String from_obj;
    public String is_vest;
    public FContentBean f_content;
    public String r_headImg;
    public int is_addImg;
    public String reply_uid;
    public int is_show_imgcontent;
    public FContentDetailBean f_content_detail;
    public String read_status;

    public static class FContentBean {

        public String type;
        public String data;
        public List<String> imgList;
    }

    public static class FContentDetailBean {

        public String content;
        public int colorStyle;
        public List<ImgListBean> imgList;
        /**
         * The element type is a wildcard, so entries can only be read as Object.
         */
        public List<?> audio;

        public static class ImgListBean {

            public String img;
            public String orginal_img;
        }
    }
}
