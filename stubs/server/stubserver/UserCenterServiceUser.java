/* Part of the API server STAND-IN (see StubServer): UserCenter/getUserCenterInfo, and the user card
 * forms the user/chat area answers with (UserCardInfo, UinfoBean). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class UserCenterServiceUser {
    /** A profile (uid 0: the caller's): the card, with the counters worked out from the produces. */
    public Object getUserCenterInfo(Call c) {
        long me = c.uid();
        long uid = c.l(0) == 0 ? me : c.l(0);
        JSONObject user = c.store.find("user", "uid", uid);
        if (user == null) throw new ApiError(404, "用户不存在");
        List<JSONObject> produces = c.store.where("produce", "uid", uid);
        int hot = 0, starred = 0;
        float stars = 0;
        for (JSONObject p : produces) {
            hot += size(p, "likeUids");
            if (p.getIntValue("star") > 0) {
                starred++;
                stars += p.getIntValue("star");
            }
        }
        JSONObject card = card(user);
        card.put("hasFollowed", c.store.where("follow", "uid", me).stream()
                .anyMatch(f -> Store.same(f.get("fuid"), uid)) ? 1 : 0);
        card.put("starLevel", starred == 0 ? 0 : stars / starred);
        card.put("productNum", produces.size());
        card.put("productStarNum", starred);
        JSONObject obj = new JSONObject();
        obj.put("userBean", card);
        obj.put("productNum", produces.size());
        obj.put("productStarNum", starred);
        obj.put("hotvalNum", hot);
        obj.put("starLevel", starred == 0 ? 0 : stars / starred);
        obj.put("income", user.getFloatValue("income"));
        return obj;
    }

    /** The app's UserCardInfo of a user row. */
    static JSONObject card(JSONObject user) {
        JSONObject card = new JSONObject();
        card.put("uid", user.get("uid"));
        card.put("uname", user.get("uname"));
        card.put("headImgUrl", user.get("headImgUrl"));
        card.put("sex", user.getIntValue("sex"));
        card.put("xname", user.get("xname"));
        card.put("level", user.getIntValue("level"));
        card.put("userGrade", user.getIntValue("level"));
        card.put("des", user.get("signature"));
        card.put("phone", user.get("phone"));
        card.put("wxId", user.get("wxId"));
        card.put("headImgList", UserServiceCard.images(user.getJSONArray("avatars")));
        card.put("userProduceList", UserServiceCard.images(user.getJSONArray("works")));
        return card;
    }

    /** The chat's UinfoBean of a user row. */
    static JSONObject uinfo(JSONObject user) {
        JSONObject u = new JSONObject();
        u.put("uid", user.get("uid"));
        u.put("uname", user.get("uname"));
        u.put("face", user.get("headImgUrl"));
        u.put("xname", user.get("xname"));
        u.put("sex", user.getIntValue("sex"));
        u.put("isPaint", user.getIntValue("isPainter"));
        u.put("level", user.getIntValue("level"));
        return u;
    }

    static int size(JSONObject row, String listKey) {
        JSONArray list = row.getJSONArray(listKey);
        return list == null ? 0 : list.size();
    }
}
