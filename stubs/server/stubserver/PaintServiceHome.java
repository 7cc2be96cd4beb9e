/* Part of the API server STAND-IN (see StubServer): the home feed's page of paint requests. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PaintServiceHome {
    /**
     * Page [type, pageNo, pageSize] of the requests not deleted. Types: 1 newest, 2 most liked,
     * 3 rewarded and not yet drawn, 4 highest reward, 5 newest rewarded.
     */
    public Object queryPaintPage(Call c) {
        int type = c.i(0);
        long me = c.uid();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject paint : c.store.table("paint")) {
            if (paint.getIntValue("isDel") != 0) continue;
            boolean rewarded = paint.getDoubleValue("gratuity") > 0;
            if (type >= 3 && !rewarded) continue;
            if (type == 3 && !c.store.where("produce", "paintId", paint.get("id")).isEmpty()) continue;
            rows.add(paint);
        }
        Comparator<JSONObject> newest = Comparator.comparing((JSONObject p) -> p.getString("ctime"))
                .thenComparingLong(p -> p.getLongValue("id")).reversed();
        if (type == 2) {
            rows.sort(Comparator.comparingInt((JSONObject p) -> likes(p)).reversed().thenComparing(newest));
        } else if (type == 4) {
            rows.sort(Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("gratuity")).reversed().thenComparing(newest));
        } else {
            rows.sort(newest);
        }
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject paint : rows) records.add(record(c.store, paint, me));
        return Store.page(records, c.i(1), c.i(2), "record");
    }

    private static int likes(JSONObject paint) {
        return paint.getJSONArray("likeUids") == null ? 0 : paint.getJSONArray("likeUids").size();
    }

    /** A request in the feed's form, with its asker and its latest drawing (empty when none). */
    private static JSONObject record(Store store, JSONObject paint, long me) {
        JSONObject user = store.find("user", "uid", paint.get("uid"));
        List<JSONObject> produces = store.where("produce", "paintId", paint.get("id"));
        JSONObject r = new JSONObject();
        r.put("id", paint.get("id"));
        r.put("from_uid", paint.get("uid"));
        r.put("img", paint.get("img"));
        r.put("img_width", paint.get("imgWidth"));
        r.put("img_height", paint.get("imgHeight"));
        r.put("comment", paint.get("comment"));
        r.put("gid", paint.get("groupId"));
        r.put("g_title", paint.get("groupName"));
        r.put("gratuity", String.valueOf(paint.getDoubleValue("gratuity")));
        r.put("ctime", paint.get("ctime"));
        r.put("qiuta_type", paint.getLongValue("qiutaUid") == 0 ? 0 : 1);
        r.put("hotval", likes(paint) + paint.getIntValue("shareNum") + paint.getIntValue("scannedNum"));
        r.put("is_mine", paint.getLongValue("uid") == me ? 1 : 0);
        r.put("paint_num", produces.size());
        JSONObject produce = new JSONObject();
        if (!produces.isEmpty()) {
            JSONObject last = produces.get(produces.size() - 1);
            produce.put("id", last.get("id"));
            produce.put("img", last.get("img"));
            produce.put("img_width", last.get("imgWidth"));
            produce.put("img_height", last.get("imgHeight"));
        }
        r.put("produce", produce);
        if (user != null) {
            r.put("uname", user.get("uname"));
            r.put("xname", user.get("xname"));
            r.put("head_img_url", user.get("headImgUrl"));
            r.put("sex", user.get("sex"));
        }
        return r;
    }
}
