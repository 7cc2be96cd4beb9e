/* Part of the API server STAND-IN (see StubServer): the painter search of the User service. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class UserServiceSearch {
    /**
     * Painters whose name or college holds the key, as cards, sorted 1 hot (most drawings first)
     * or 2 new (newest account first). Params: sort, sex, school, key, pageNo, pageSize.
     */
    public Object queryPainter(Call c) {
        long viewer = c.uid();
        String key = c.s(3) == null ? "" : c.s(3);
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject user : c.store.table("user")) {
            if (user.getIntValue("isPainter") != 1) continue;
            if (!key.isEmpty() && !(user.getString("uname") + " " + user.getString("xname")).contains(key)) continue;
            cards.add(UserServiceCard.card(c.store, user, viewer));
        }
        Comparator<JSONObject> byUid = Comparator.comparingLong(u -> u.getLongValue("uid"));
        cards.sort(c.i(0) == 2 ? byUid.reversed()
                : Comparator.<JSONObject>comparingInt(u -> -u.getIntValue("productNum")).thenComparing(byUid));
        return Store.page(cards, c.i(4), c.i(5), "record");
    }
}
