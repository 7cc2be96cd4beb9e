/* Part of the API server STAND-IN (see StubServer): the home header's current ticket. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class PaintRelationServiceHome {
    /**
     * The ticket asked for ([ticketId], 0 = the current one, the newest): its header images and
     * state, with the caller's number of requests and how many of them wait for a drawing.
     */
    public Object queryNowGroupTicket(Call c) {
        long uid = c.uid();
        List<JSONObject> tickets = c.store.table("ticket");
        JSONObject ticket = c.i(0) != 0 ? c.store.find("ticket", "id", c.i(0))
                : tickets.isEmpty() ? null : tickets.get(tickets.size() - 1);
        if (ticket == null) throw new ApiError(1, "票券不存在");
        int asked = 0;
        int waiting = 0;
        for (JSONObject paint : c.store.where("paint", "uid", uid)) {
            if (paint.getIntValue("isDel") != 0) continue;
            asked++;
            if (c.store.where("produce", "paintId", paint.get("id")).isEmpty()) waiting++;
        }
        JSONObject t = new JSONObject();
        t.put("id", ticket.get("id"));
        t.put("price", ticket.get("price"));
        JSONObject obj = new JSONObject();
        obj.put("img", ticket.get("img"));
        obj.put("ticket", t);
        obj.put("flag", ticket.get("flag"));
        obj.put("qiuhuaNum", asked);
        obj.put("toBeDrawnNum", waiting);
        return obj;
    }
}
