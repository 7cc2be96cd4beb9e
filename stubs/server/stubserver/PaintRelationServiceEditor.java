/* Part of the API server STAND-IN (see StubServer): the groups (topics) a request can be filed under,
 * a painter's price, and ticket details, for the ask-for-a-painting screen. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PaintRelationServiceEditor {
    /**
     * Params: groupId, paintId, huodongId, qiutaUid, qiutaType. info: the group's title and its
     * sub-groups on sale (a group without any stands for itself; 0 = the top groups); qiuta: the
     * price (yuan) of the painter asked, 0 when none is asked or the painter has set no price.
     */
    public Object getPaintGroupDetail(Call c) {
        int groupId = c.i(0);
        long painter = c.l(3);
        JSONObject group = c.store.find("group", "id", groupId);
        List<JSONObject> second = new ArrayList<>();
        for (JSONObject g : c.store.where("group", "pid", groupId)) {
            if (g.getIntValue("isUnshelve") == 0) second.add(g);
        }
        if (second.isEmpty() && group != null) second.add(group);
        JSONObject info = new JSONObject();
        info.put("first", group == null ? "" : group.getString("title"));
        info.put("second", second);
        JSONObject price = painter == 0 ? null : c.store.find("painterPrice", "uid", painter);
        JSONObject qiuta = new JSONObject();
        qiuta.put("showXuanshang", painter == 0 ? 0 : 1);
        qiuta.put("xuanshangPrice", price == null ? 0 : price.getDoubleValue("price"));
        qiuta.put("hasDraftPrivilege", 0);
        JSONObject obj = new JSONObject();
        obj.put("info", info);
        obj.put("qiuta", qiuta);
        return obj;
    }

    /** Param: ticketId. What the ticket presets on a request: group, activity and comment. */
    public Object getTicketInfo(Call c) {
        JSONObject ticket = c.store.find("ticket", "id", c.i(0));
        if (ticket == null) throw new ApiError(1, "票券不存在");
        JSONObject obj = new JSONObject();
        obj.put("title", ticket.getString("title"));
        obj.put("default_comment", ticket.getString("defaultComment"));
        obj.put("type", ticket.getIntValue("type"));
        obj.put("huodong_id", ticket.getIntValue("huodongId"));
        obj.put("gid", ticket.getIntValue("groupId"));
        return obj;
    }
}
