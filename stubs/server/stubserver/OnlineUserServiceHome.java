/* Part of the API server STAND-IN (see StubServer): the home header's painter strip. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class OnlineUserServiceHome {
    /** Up to [count] painters as profile cards, highest level first. */
    public Object getRecommendPainterList(Call c) {
        c.uid();
        JSONArray cards = new JSONArray();
        c.store.table("user").stream()
                .filter(u -> u.getIntValue("isPainter") == 1)
                .sorted((a, b) -> b.getIntValue("level") - a.getIntValue("level"))
                .limit(c.i(0))
                .forEach(u -> {
                    JSONObject card = new JSONObject();
                    card.put("uid", u.get("uid"));
                    card.put("uname", u.get("uname"));
                    card.put("headImgUrl", u.get("headImgUrl"));
                    card.put("sex", u.get("sex"));
                    card.put("xname", u.get("xname"));
                    card.put("userGrade", u.get("level"));
                    card.put("level", u.get("level"));
                    cards.add(card);
                });
        return cards;
    }
}
