/* Part of the API server STAND-IN (see StubServer): the User service's card calls. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UserServiceCard {

    /** The caller's own card. */
    public Object getMyUserCardInfo(Call c) {
        JSONObject user = c.user();
        return card(c.store, user, user.getLongValue("uid"));
    }

    /**
     * Saves the caller's card from the positional params: name, head images (JSON list of
     * {img}), sex, phone, WeChat id, college, self-introduction, voice url, voice length, works
     * (JSON list of {img}). A complete card (the app's UserCardInfo.judge rules) makes a painter.
     */
    public Object updateUser(Call c) {
        JSONObject user = c.user();
        List<String> avatars = urls(c.s(1));
        List<String> works = urls(c.s(9));
        user.put("uname", c.s(0));
        user.put("avatars", avatars);
        if (!avatars.isEmpty()) user.put("headImgUrl", avatars.get(0));
        user.put("sex", c.i(2));
        user.put("phone", c.s(3));
        user.put("wxId", c.s(4));
        user.put("xname", c.s(5));
        user.put("signature", c.s(6));
        user.put("voice", c.s(7));
        user.put("voiceTime", c.i(8));
        user.put("works", works);
        boolean complete = avatars.size() >= 4 && works.size() >= 4 && !empty(c.s(3))
                && !empty(c.s(5)) && !empty(c.s(6)) && !empty(c.s(7));
        if (complete) user.put("isPainter", 1);
        return true;
    }

    //==============================================================================================
    // The card (the app's UserCardInfo) of a stored user, as seen by viewer
    //==============================================================================================

    static JSONObject card(Store store, JSONObject user, long viewer) {
        long uid = user.getLongValue("uid");
        JSONObject card = new JSONObject();
        card.put("uid", uid);
        card.put("uname", user.getString("uname"));
        card.put("headImgUrl", user.getString("headImgUrl"));
        card.put("sex", user.getIntValue("sex"));
        card.put("level", user.getIntValue("level"));
        JSONObject grade = new JSONObject();
        grade.put("gradeLevel", user.getIntValue("level"));
        card.put("gradeInfo", grade);
        card.put("xname", user.getString("xname"));
        card.put("phone", user.getString("phone"));
        card.put("wxId", user.getString("wxId"));
        card.put("des", user.getString("signature"));
        card.put("audio", user.getString("voice"));
        card.put("audioTime", user.getIntValue("voiceTime"));
        card.put("headImgList", images(user.getJSONArray("avatars")));
        card.put("userProduceList", images(user.getJSONArray("works")));
        card.put("producImgList", images(user.getJSONArray("works")));
        // Works and stars from the drawings the user handed in.
        List<JSONObject> produces = store.where("produce", "uid", uid);
        int starred = 0;
        float stars = 0;
        for (JSONObject p : produces) {
            if (p.getIntValue("star") > 0) {
                starred++;
                stars += p.getIntValue("star");
            }
        }
        card.put("productNum", produces.size());
        card.put("productStarNum", starred);
        card.put("starLevel", starred == 0 ? 0 : stars / starred);
        boolean followed = false;
        for (JSONObject f : store.where("follow", "uid", viewer)) {
            if (Store.same(f.get("fuid"), uid)) followed = true;
        }
        card.put("hasFollowed", followed ? 1 : 0);
        return card;
    }

    /** A list of urls as the app's image list: [{img}]. */
    static JSONArray images(JSONArray urls) {
        JSONArray list = new JSONArray();
        for (int i = 0; urls != null && i < urls.size(); i++) {
            JSONObject image = new JSONObject();
            image.put("img", urls.getString(i));
            list.add(image);
        }
        return list;
    }

    private static List<String> urls(String images) {
        List<String> urls = new ArrayList<>();
        JSONArray list = empty(images) ? new JSONArray() : JSON.parseArray(images);
        for (int i = 0; i < list.size(); i++) urls.add(list.getJSONObject(i).getString("img"));
        return urls;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
