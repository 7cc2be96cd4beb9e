/*
 * Holds a detail view in snake_case form. paint_info carries the work itself, paint_commentList
 * carries top-level comments with their replyList, be_paint_list carries a has_more page of
 * related entries, and a comment count is held as a String. Each related entry in ListBeanX nests
 * its own comment page, reward ranking, image list, evaluation and user card, and MoreUkiyoeDetail
 * reuses ListBeanX for later pages. Many numeric values arrive as Strings, so callers parse them
 * before doing arithmetic or comparisons. Fields typed Object keep whatever value is assigned,
 * with no fixed shape.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

import java.util.List;

public class UkiyoeDetail {

    /**
     * An int, while several ids below, such as PaintInfoBean.from_uid and the f_uid fields, are
     * Strings, so one side must be converted before comparing.
     */
    public int currUid;
    public PaintInfoBean paint_info;
    public List<PaintCommentListBean> paint_commentList;
    public BePaintListBean be_paint_list;
    /**
     * Kept as its own String rather than derived from paint_commentList, so parse it (for example
     * "12" to 12) before arithmetic, and do not assume it equals the list's size.
     */
    public String paint_comment_count;

    /**
     * The work's own fields mix int flags, such as can_vote, is_like, is_collect and is_follow,
     * with Strings such as hotval, support_num and share_num that must be parsed before use as
     * numbers.
     */
    public static class PaintInfoBean {
        public String c_timeStr;
        public int can_vote;
        public String comment;
        public String ctime;
        public int curr_uid;
        public int edit_profile;
        public String end_time;
        public String expire_day_num;
        /**
         * expires_time, get_gratuity_time and gid are typed Object, so whatever is assigned keeps
         * its own runtime type, and callers must check that type before casting.
         */
        public Object expires_time;
        public String from_uid;
        public int g_pid;
        public String g_title;
        public String get_gratuity;
        public Object get_gratuity_time;
        public String get_gratuity_time_format;
        public Object gid;
        /**
         * A float here, while ListBeanX.gratuity is a double and the ranking prices in
         * GratuityListBean are Strings.
         */
        public float gratuity;
        public String group_id;
        public String head_img_url;
        public String hotval;
        public int huata_flag;
        public String huodong_id;
        public String id;
        public String img;
        public int img_height;
        public int img_width;
        public int init_showshare;
        public int is_collect;
        public int is_draft;
        public int is_end;
        /**
         * is_expires is a String while is_end is an int, so the two are tested differently: one as
         * text, the other as a number.
         */
        public String is_expires;
        public int is_follow;
        public int is_like;
        public int is_mine;
        public int is_share;
        public String issue;
        public String last_time;
        public String orginal_img;
        public String paint_num;
        public String pid;
        public String poached_egg_num;
        public String poached_egg_use_num;
        public String publish_succ;
        public String qiuta_paint_status;
        public String qiuta_source;
        public String qiuta_status;
        public String qiuta_type;
        public String qiuta_uid;
        /**
         * Reward data: an int gratuity_icon and two totals held as Strings.
         */
        public RelationBean relation;
        /**
         * An int here, while CommentQiutaQiuhuaBean keeps its scanned_num as a String.
         */
        public int scanned_num;
        public String sex;
        public String share_num;
        public int show_huata;
        public int show_poached_egg_tip;
        public int show_vote;
        public String site_url;
        public String status;
        public String support_num;
        public int throw_poached_egg;
        public String uname;
        public String vote_num;
        public String wandan_id;
        public String xname;

        public static class RelationBean {
            public int gratuity_icon;
            public String gratuity_total_expend;
            public String gratuity_total_expend_count;
        }
    }

    /**
     * One top-level comment in snake_case form, with ids and counts as Strings and flags such as
     * can_comment, is_like and is_mine as ints.
     */
    public static class PaintCommentListBean {

        public String c_timeStr;
        public int can_comment;
        public String ctime;
        public String f_aid;
        public FContentBeanX f_content;
        public FContentDetailBeanX f_content_detail;
        public String f_mtime;
        public String f_status;
        public String f_uid;
        public String from_obj;
        public String headImg;
        public String id;
        public int is_addImg;
        public int is_like;
        public int is_mine;
        public String is_read;
        public int is_show_imgcontent;
        public String is_vest;
        public String like_num;
        public String pid;
        /**
         * Typed Object here but String in ReplyListBean, so reading it as text needs a type check
         * first.
         */
        public Object r_uname2;
        public String read_status;
        /**
         * ReplyListBean has no list of its own, so this tree is two levels deep; the pid, root_id,
         * reply_uid and r_uname of each reply carry what it answers.
         */
        public List<ReplyListBean> replyList;
        public String reply_uid;
        public String root_id;
        public String sex;
        public String target_id;
        public String target_type;
        public String uname;
        public String uname2;
        public String yy_text;

        /**
         * Shares most fields with PaintCommentListBean but adds r_headImg, r_uname and a String
         * r_uname2. It lacks is_like, sex and replyList and uses its own XX content classes.
         */
        public static class ReplyListBean {

            public String c_timeStr;
            public int can_comment;
            public String ctime;
            public String f_aid;
            public FContentBeanXX f_content;
            public FContentDetailBeanXX f_content_detail;
            public String f_mtime;
            public String f_status;
            public String f_uid;
            public String from_obj;
            public String headImg;
            public String id;
            public int is_addImg;
            public int is_mine;
            public String is_read;
            public int is_show_imgcontent;
            public String is_vest;
            public String like_num;
            public String pid;
            public String r_headImg;
            public String r_uname;
            public String r_uname2;
            public String read_status;
            public String reply_uid;
            public String root_id;
            public String target_id;
            public String target_type;
            public String uname;
            public String uname2;
            public String yy_text;

            /**
             * Has the same two fields as FContentDetailBeanX but is a distinct class, so values
             * must be copied field by field between the two, not assigned.
             */
            public static class FContentDetailBeanXX {
                public int colorStyle;
                public String content;
            }

            /**
             * Unlike FContentBeanX, has no desc field.
             */
            public static class FContentBeanXX {
                public String data;
                public String type;
            }
        }

        /**
         * ChildCommentBean.FContentDetailBean adds imgList and audio to these two fields.
         */
        public static class FContentDetailBeanX {
            public int colorStyle;
            public String content;
        }

        /**
         * ChildCommentBean.FContentBean also has data and type, but holds an imgList of Strings in
         * place of desc.
         */
        public static class FContentBeanX {
            public String data;
            public String desc;
            public String type;
        }
    }

    /**
     * One page of related entries with an int has_more; MoreUkiyoeDetail.ProduceListBean repeats
     * the same has_more and list pair with the same element type.
     */
    public static class BePaintListBean {

        public int has_more;
        public List<ListBeanX> list;

        /**
         * One related entry. Counts such as support_num, share_num, comment_num, hotval and
         * throw_egg_num are Strings, while flags such as is_like, is_mine, is_my_gratuity and
         * is_can_throw_egg are ints. It nests its own comment page, reward ranking, image list,
         * evaluation and user card.
         */
        public static class ListBeanX {

            public String ctime;
            /**
             * A String here, though UkiyoeBean has an int cIndex; Integer.parseInt on this value
             * throws NumberFormatException for null, empty or non-numeric text such as "3a".
             */
            public String c_index;
            public String uname;
            public String head_img_url;
            public String gratuity_num;
            public String group_id;
            public String from_uid;
            public int is_share;
            public String share_num;
            public String issue;
            public int img_width;
            public String is_draft;
            public String support_num;
            public int img_height;
            public String to_uid;
            public String status;
            public String comment;
            public String wandan_id;
            public int show_liulianwo;
            public int is_end;
            public int throw_poached_egg;
            public String poached_egg_use_num;
            public int is_mine;
            public int is_my_gratuity;
            public int is_can_throw_egg;
            public String ctime_str;
            public int is_like;
            /**
             * Its size comes in qiuhua_img_width and qiuhua_img_height, kept apart from img_width
             * and img_height.
             */
            public String qiuhua_img;
            public String pid;
            public String sex;
            public String poached_egg_num;

            public String throw_egg_num;
            public String hotval;
            public String huodong_id;
            public String id;
            public String img;
            public CommentListBean commentList;
            /**
             * A double here but a float in PaintInfoBean and UkiyoeBean, so copying it to those
             * fields needs an explicit (float) cast and can lose precision.
             */
            public double gratuity;
            public String xname;
            public String ord;
            public String comment_num;
            public String publish_succ;
            public int show_biaowo;
            public String qiuta_type;
            public int qiuhua_img_width;
            public int qiuhua_img_height;
            /**
             * Object here, while UkiyoeBean keeps combineImg as a String, so check the runtime
             * type before converting.
             */
            public Object combine_img;
            /**
             * Elements use snake_case names and a String uid, whereas UkiyoeBean.ZzsUserListBean
             * has camelCase names and an int uid.
             */
            public List<ZzsUserListBean> zzs_user_list;
            /**
             * price is a String here, but UkiyoeBean.GratuityListBean has a float totalPrice;
             * rank_order is an int in both.
             */
            public List<GratuityListBean> gratuity_list;
            /**
             * UkiyoeBean instead holds imgListData as a String plus a separate paintImgList with
             * the same img, width and height fields.
             */
            public List<ImgListDataBean> img_list_data;
            /**
             * The same int flag and score pair as UkiyoeBean.PaintEvaluate, under a distinct
             * class.
             */
            public PaintEvaluateBean paint_evaluate;
            /**
             * Groups staticInfo, followInfo, refInfo and qiutahua for the user shown with this
             * entry.
             */
            public UserCardBean user_card;

            public static class ZzsUserListBean {
                public String operate_head_img;
                public String operate_uname;
                public String uid;
            }

            public static class GratuityListBean {
                public String head_img_url;
                public String price;
                public int rank_order;
                public String uid;
                public String uname;
            }

            public static class ImgListDataBean {
                public String img;
                public int img_height;
                public int img_width;
            }

            public static class PaintEvaluateBean {
                public int flag;
                public int score;
            }

            /**
             * Comment page embedded in each related entry, shaped like BePaintListBean: an int
             * has_more beside a list.
             */
            public static class CommentListBean {

                public int has_more;
                public List<CommentListBean.ListBean> list;

                /**
                 * Root comment with its child_comment_list of ChildCommentBean. f_content and
                 * f_content_detail reuse PaintCommentListBean's FContentBeanX and
                 * FContentDetailBeanX types.
                 */
                public static class ListBean {

                    /**
                     * Replies here use the top-level ChildCommentBean, not the ReplyListBean used
                     * under PaintCommentListBean. Code that walks both kinds of reply must
                     * therefore handle two unrelated types with different fields; for example,
                     * curr_uid exists only in ChildCommentBean.
                     */
                    public List<ChildCommentBean> child_comment_list;
                    public String id;
                    public String root_id;
                    public String pid;
                    public String target_type;
                    public String target_id;
                    public String f_aid;
                    public PaintCommentListBean.FContentBeanX f_content;
                    public String f_uid;
                    public String reply_uid;
                    public String ctime;
                    public String f_mtime;
                    public String f_status;
                    public String ctime_str;
                    public String like_num;
                    public String is_read;
                    public int is_show_imgcontent;
                    public PaintCommentListBean.FContentDetailBeanX f_content_detail;
                    public int is_mine;
                    public String from_obj;
                    public String is_vest;
                    public int can_comment;
                    public String read_status;
                    public int is_addImg;
                    public int curr_uid;
                    public String headImg;
                    public String uname;
                    public String r_uname;
                    public String r_headImg;
                    /**
                     * A nested record made mostly of Strings; ChildCommentBean instead has a
                     * comment_qiuta_paint field typed Object.
                     */
                    public CommentQiutaQiuhuaBean comment_qiuta_qiuhua;

                    /**
                     * Prints scalar fields as name='value' pairs, so an id of "7" gives
                     * ListBean{id='7', ... and a null String shows as 'null'. f_content,
                     * f_content_detail and comment_qiuta_qiuhua print through toString methods
                     * their classes do not override, which gives a class name plus hash, or null.
                     * child_comment_list is not included.
                     */
                    @Override
                    public String toString() {
                        return "ListBean{" +
                                "id='" + id + '\'' +
                                ", root_id='" + root_id + '\'' +
                                ", pid='" + pid + '\'' +
                                ", target_type='" + target_type + '\'' +
                                ", target_id='" + target_id + '\'' +
                                ", f_aid='" + f_aid + '\'' +
                                ", f_content=" + f_content +
                                ", f_uid='" + f_uid + '\'' +
                                ", reply_uid='" + reply_uid + '\'' +
                                ", ctime='" + ctime + '\'' +
                                ", f_mtime='" + f_mtime + '\'' +
                                ", f_status='" + f_status + '\'' +
                                ", like_num='" + like_num + '\'' +
                                ", is_read='" + is_read + '\'' +
                                ", from_obj='" + from_obj + '\'' +
                                ", is_vest='" + is_vest + '\'' +
                                ", read_status='" + read_status + '\'' +
                                ", curr_uid=" + curr_uid +
                                ", uname='" + uname + '\'' +
                                ", headImg='" + headImg + '\'' +
                                ", r_uname='" + r_uname + '\'' +
                                ", r_headImg='" + r_headImg + '\'' +
                                ", ctime_str='" + ctime_str + '\'' +
                                ", can_comment=" + can_comment +
                                ", is_mine=" + is_mine +
                                ", f_content_detail=" + f_content_detail +
                                ", is_addImg=" + is_addImg +
                                ", is_show_imgcontent=" + is_show_imgcontent +
                                ", comment_qiuta_qiuhua=" + comment_qiuta_qiuhua +
                                '}';
                    }

                    public static class FContentBean {
                        public String data;
                        public String desc;
                        public String type;
                    }

                    public static class FContentDetailBean {
                        public int colorStyle;
                        public String content;
                    }


                    /**
                     * Nearly every field is a String, including sizes and counts such as
                     * img_width, img_height and hotval. Only show_qiuta_upload and show_zuodeng
                     * are ints, and combine_img, get_gratuity_time, img_list_data,
                     * qiuta_paint_success_time, qiuta_pay_time and rob_time are typed Object.
                     */
                    public static class CommentQiutaQiuhuaBean {

                        public String c_index;
                        public Object combine_img;
                        public String come_on_num;
                        public String comment;
                        public String comment_num;
                        public String cool_num;
                        public String create_channel;
                        public String ctime;
                        public String expire_day_num;
                        public String expires_time;
                        public String face_choose_img_url;
                        public String face_position;
                        public String from_uid;
                        public String get_gratuity;
                        public Object get_gratuity_time;
                        public String gratuity;
                        public String gratuity_num;
                        public String group_id;
                        public String group_issue;
                        public String group_issue_order;
                        public String group_order;
                        public String hotval;
                        public String huodong_id;
                        public String id;
                        public String img;
                        public String img_height;
                        /**
                         * Object here, whereas ListBeanX.img_list_data is a List of
                         * ImgListDataBean, so the same name needs different handling in the two
                         * places.
                         */
                        public Object img_list_data;
                        public String img_width;
                        public String is_auto;
                        public String is_del;
                        public String is_draft;
                        public String is_expires;
                        public String is_frozen;
                        public String is_group_choose;
                        public String is_hidden;
                        public String is_packet_rain;
                        public String is_painter_card;
                        public String is_return_gratuity;
                        public String is_rob;
                        public String issue;
                        public String low_num;
                        public String mtime;
                        public String none_egg_hotval;
                        public String old_index;
                        public String orginal_img;
                        public String packet_rain_id;
                        public String paint_num;
                        public String paint_sub_type;
                        public String painter_match;
                        public String pid;
                        public String poached_egg_notify;
                        public String poached_egg_num;
                        public String poached_egg_use_num;
                        public String publish_succ;
                        public String qiuta_paint_status;
                        public Object qiuta_paint_success_time;
                        public String qiuta_pay_status;
                        public Object qiuta_pay_time;
                        public String qiuta_relation_paint_commentid;
                        public String qiuta_relation_paint_id;
                        public String qiuta_relation_qiuhua_commentid;
                        public String qiuta_relation_qiuhua_id;
                        public String qiuta_source;
                        public String qiuta_status;
                        public String qiuta_type;
                        public String qiuta_uid;
                        public String rob_scan_num;
                        public Object rob_time;
                        public String scanned_num;
                        public String share_num;
                        public int show_qiuta_upload;
                        public int show_zuodeng;
                        public String status;
                        public String support_num;
                        public String target_id;
                        public String throw_egg_num;
                        public String to_uid;
                        public String used_ticket_id;
                        public String vote_num;
                    }
                }

            }

            public static class UserCardBean {
                public StaticInfoBean staticInfo;
                public FollowInfoBean followInfo;
                public RefInfoBean refInfo;
                public QiutahuaBean qiutahua;


                public static class HonorInfoBean {

                    public String id;
                    public String produce_honor_name;
                    public String honor_icon;
                    public String produce_rank;


                }

                /**
                 * Income, count and grade values are Strings here, including grade_level, which
                 * GradeInfoBean holds as an int gradeLevel; only grade_progress_total_value and
                 * grade_progress_value are ints.
                 */
                public static class StaticInfoBean {

                    public String uid;
                    public String gratuity_total_income;
                    public String local_account_income;
                    public String total_income;
                    public String local_account_total_income;
                    public String total_income_price;
                    public String hotval_total_count;
                    public String fans_count;
                    public String be_like_total_count;
                    public String be_share_total_count;
                    public String grade_level;
                    public String grade_name;
                    public String grade_logo;
                    public int grade_progress_total_value;
                    public int grade_progress_value;


                }

                public static class FollowInfoBean {

                    public int follow_status;

                }

                public static class RefInfoBean {

                    public int is_support;

                }

                /**
                 * qiuta_num is a String, while is_qiuwo and qiuwo_uncomplete_num are ints.
                 */
                public static class QiutahuaBean {
                    public String qiuta_num;
                    public int is_qiuwo;
                    public int qiuwo_uncomplete_num;

                }
            }

            /**
             * Holds ranked and unranked entries, each with a name, an avatar, a String price, an
             * int rank_order and a String uid. HasRankBean and NoRankBean have the same five
             * fields but are separate classes, so neither can be assigned to the other.
             * UkiyoeBean.GratuityUserBean keeps a hasRank and noRank pair as wildcard lists.
             */
            public static class GratuityUserListBean {
                public List<HasRankBean> has_rank;
                public List<NoRankBean> no_rank;

                public static class NoRankBean {
                    public String head_img_url;
                    public String price;
                    public int rank_order;
                    public String uid;
                    public String uname;
                }

                public static class HasRankBean {
                    public String head_img_url;
                    public String price;
                    public int rank_order;
                    public String uid;
                    public String uname;
                }
            }
        }
    }
}
