/*
 * Data holder for a tab index and a list of product rows whose fields mirror snake_case keys.
 * Almost every value, counts, ids, flags and times alike, is a String, so callers parse before
 * doing arithmetic or comparing. Five fields typed Object hold any value assigned to them.
 */
package com.norbevel.wonder.index.user.bean;

import java.util.List;

public class ProductStatusInfo {

    /**
     * tab_index is the only int field in the file.
     */
    public int tab_index;
    /**
     * Null until assigned; each ListBean is one product row.
     */
    public List<ListBean> list;

      /**
       * Static, so rows can be created without an outer ProductStatusInfo.
       */
      public static class ListBean {

        public String rob_scan_num;
        public String hotval;
        public String create_channel;
        public String group_id;
        public String qiuta_relation_qiuhua_id;
        public String id;
        public String group_issue;
        public String mtime;
        public String qiuta_relation_paint_id;
        public String qiuta_pay_time;
        public String is_draft;
        public String group_issue_order;
        public String c_index;
        public String is_painter_card;
        public String comment;
        public String qiuta_type;
        public String gratuity_num;
        public String qiuta_status;
        public String is_del;
        public String qiuta_paint_status;
        public String used_ticket_id;
        public String qiuta_source;
        public String vote_num;
        public String scanned_num;
        /**
         * A String here, unlike the float gratuity in OrderBean, so a value such as 5.5 must be
         * parsed before comparing.
         */
        public String gratuity;
        public String is_return_gratuity;
        public String head_img_url;
        public String is_hidden;
        public Object img_list_data;
        public String is_group_choose;
        public String expire_day_num;
        public String is_expires;
        public Object combine_img;
        public String paint_num;
        public String is_rob;
        public String old_index;
        public String status;
        /**
         * img_height and img_width are Strings, unlike the int sizes in OrderBean.
         */
        public String img_height;
        public String ctime;
        public String face_position;
        public String paint_sub_type;
        public String qiuta_relation_qiuhua_commentid;
        public String qiuta_uid;
        public String uname;
        public String is_auto;
        public String publish_succ;
        public String img_width;
        public String poached_egg_use_num;
        public Object rob_time;
        public String poached_egg_notify;
        public String face_choose_img_url;
        public String is_packet_rain;
        public String qiuta_relation_paint_commentid;
        public String come_on_num;
        public String img;
        public String expires_time;
        public String to_uid;
        public String qiuta_pay_status;
        public String is_frozen;
        public String from_uid;
        public String xname;
        public String throw_egg_num;
        public Object qiuta_paint_success_time;
        public String poached_egg_num;
        public Object get_gratuity_time;
        public String share_num;
        public String group_order;
        /**
         * pid is a String here but an int in OrderBean.
         */
        public String pid;
        public String target_id;
        public String get_gratuity;
        public String none_egg_hotval;
        public String comment_num;
        public String huodong_id;
        public String issue;
        public String packet_rain_id;
        public String painter_match;
        public String support_num;
    }
}
