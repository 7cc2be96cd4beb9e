/* Part of the API server STAND-IN (see StubServer): the painters' card stack. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserServiceCard {

    /**
     * Page pageNo of the painters' cards other than the caller's (params startCardId, pageNo,
     * pageSize); the card of startCardId, when given, comes first.
     */
    public Object queryUserCards(Call c) {
        long viewer = c.uid();
        long start = c.l(0);
        List<JSONObject> cards = new ArrayList<>();
        JSONObject first = c.store.find("user", "uid", start);
        if (first != null) cards.add(UserServiceCard.card(c.store, first, viewer));
        for (JSONObject user : c.store.table("user")) {
            if (user != first && user.getBooleanValue("isPainter") && user.getLongValue("uid") != viewer) {
                cards.add(UserServiceCard.card(c.store, user, viewer));
            }
        }
        return Store.page(cards, c.i(1), c.i(2), "record");
    }
}
