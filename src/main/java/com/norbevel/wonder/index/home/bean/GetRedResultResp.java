/*
 * Response whose obj holds group and image ids and sizes, a name, avatar and blessing, an isMe
 * flag, the packet record in PacketBean, and a page of RecordBean entries. PacketBean and
 * RecordBean share most of their fields. RecordBean adds uname and headImgUrl to each entry and
 * stores amount as a float rather than a double.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiRespPage;
import com.norbevel.wonder.base.bean.ApiResp;

import java.util.List;

public class GetRedResultResp extends ApiResp {
    public ObjBean obj;

    public static class ObjBean {
        public int groupId;
        public int qiuhuaId;
        public int imgHeight;
        public int imgWidth;
        public PacketBean packet;
        public PageBean page;
        public String headImgUrl;
        public String uname;
        public String blessing;
        public int isMe;
    }

    public static class PacketBean {

        public int id;
        public String billno;
        public int uid;
        public double amount;
        public int fType;
        public int targetId;
        public int isForzen;
        public int status;
        public int issue;
        public int isRead;
        public String fTime;
        //Day和Time
        public String fDay;
    }

    /**
     * Paged list of RecordBean entries; the paging fields come from ApiRespPage.
     */
    public static class PageBean extends ApiRespPage {
        public List<RecordBean> record;
    }

    public static class RecordBean {
        public int id;
        public String billno;
        //领取红包对戏那的ID
        public int uid;
        /**
         * A float here, while PacketBean.amount is a double, so the two amounts are held at
         * different precisions.
         */
        public float amount;
        public int fType;
        //封面ID
        public int targetId;
        public int isForzen;
        public int status;
        public int issue;
        public int isRead;
        public String uname;
        public String headImgUrl;
        public String fTime;
        //Day和Time
        public String fDay;
    }
}
