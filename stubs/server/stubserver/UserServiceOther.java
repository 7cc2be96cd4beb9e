/* Part of the API server STAND-IN (see StubServer): the painter ranking of the other-version screens. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserServiceOther {
    /** Page [pageNo, pageSize] of the painters by number of drawings made, most first. */
    public Object getPainterRanking(Call c) {
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JSONObject produce : c.store.table("produce")) {
            counts.merge(produce.getLongValue("uid"), 1, Integer::sum);
        }
        List<JSONObject> records = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JSONObject r = PictureBookService.uinfo(c.store, e.getKey());
            r.put("produceNum", e.getValue());
            records.add(r);
        }
        records.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("produceNum")).reversed());
        return Store.page(records, c.i(0), c.i(1), "record");
    }
}
