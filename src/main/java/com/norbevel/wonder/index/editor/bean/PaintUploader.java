/*
 * Carries the state of one paint upload between screens as JSON. upload and post each serialize
 * the whole object with JsonUtil and pass it to a Scheme builder with a path, /index/upload or
 * /index/post. UploadActivity reads it back, using imageUri as a local file path and imageUrl as
 * the server URL.
 */
package com.norbevel.wonder.index.editor.bean;

import android.content.Context;

import com.norbevel.wonder.base.manager.Scheme;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.index.user.bean.UserCardInfo;

public class PaintUploader {
    public long paintId;
    public String imageUri;
    public String imageUrl;
    public String originUrl;
    public int action;
    public PaintRequest request = new PaintRequest();
    public UserCardInfo userCardInfo;

    public void upload(Context context) {
        String obj = JsonUtil.toString(this);
        Scheme.b(context).path("/index/upload").obj(obj).biu();
    }

    public void post(Context context) {
        String obj = JsonUtil.toString(this);
        Scheme.b(context).path("/index/post").obj(obj).biu();
    }

    public static class PaintRequest {
        public int ticket_id = 0;
        public int gid = 0;
        public long qiutaUid = 0;
        public int qiutaType = 0;
        public int orginalPaintId = 0;
        public int createChannel = 0;
        public int painterCard = 0;
        public int houdongId = 0;
    }
}
