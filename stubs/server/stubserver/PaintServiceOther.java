/* Part of the API server STAND-IN (see StubServer): a topic's paint requests for the topic page. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PaintServiceOther {
    /**
     * Page [type, groupId, pageNo, pageSize] of the requests in the topic, in the home feed's form
     * and order (type 1 newest, 2 most liked).
     */
    public Object queryPaint(Call c) {
        JSONArray all = new JSONArray();
        all.add(c.i(0));
        all.add(1);
        all.add(100000);
        JSONObject feed = (JSONObject) new PaintServiceHome().queryPaintPage(new Call(c.store, all, c.token, c.session));
        List<JSONObject> records = new ArrayList<>();
        for (Object r : feed.getJSONArray("record")) {
            if (((JSONObject) r).getLongValue("gid") == c.l(1)) records.add((JSONObject) r);
        }
        return Store.page(records, c.i(2), c.i(3), "record");
    }
}
