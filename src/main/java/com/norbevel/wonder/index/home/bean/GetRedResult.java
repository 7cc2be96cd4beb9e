/*
 * ApiResp response whose obj combines image dimensions, a blessing text, user fields and int ids
 * with one PacketBean and one PageBean. PageBean takes its paging fields from ApiRespPage and adds
 * only the list of RecordBean entries.
 */
package com.norbevel.wonder.index.home.bean;

import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.bean.ApiRespPage;

import java.util.List;

public class GetRedResult extends ApiResp {


    public ObjBean obj;

    public static class ObjBean {

        public int imgWidth,imgHeight;

        public String blessing,uname,headImgUrl;
        public int isMe,groupId,qiuhuaId;
        public PacketBean packet;

        public PageBean page;
    }

    public static class PacketBean {
        public int fType,targetId;
        public int isRead;
        public int id,isForzen;
        public int uid,status;
        public int issue;
        public double amount;
        public String fTime,fDay,billno;

    }

    public static class PageBean extends ApiRespPage {



        public List<RecordBean> record;
    }

    /**
     * Has the same fields as PacketBean plus uname and headImgUrl, except that amount is a float
     * here where PacketBean uses a double.
     */
    public static class RecordBean {
        public int fType;
        public int isRead;
        public int id,isForzen;
        public int status;
        public int uid,targetId;
        public int issue;
        public float amount;
        public String fTime,fDay,billno;
        /**
         *其他人的头像和称呼
         */
        public String uname,headImgUrl;


    }
}
