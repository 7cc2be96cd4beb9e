/* Part of the API server STAND-IN (see StubServer): a paint request's detail, drawings and tips. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PaintServiceDetail {
    /** The request [paintId] as UkiyoeHeadBean.ObjBean for the caller; each call counts a view. */
    public Object getPaintInfo(Call c) {
        long me = c.uid();
        JSONObject paint = DetailRows.paint(c.store, c.l(0));
        long id = paint.getLongValue("id");
        paint.put("scannedNum", paint.getIntValue("scannedNum") + 1);
        JSONObject asker = DetailRows.user(c.store, paint.get("uid"));
        JSONObject r = new JSONObject();
        r.put("id", id);
        r.put("fromUid", paint.get("uid"));
        r.put("uname", asker.get("uname"));
        r.put("headImgUrl", asker.get("headImgUrl"));
        r.put("sex", asker.get("sex"));
        r.put("xname", asker.get("xname"));
        r.put("groupId", paint.get("groupId"));
        r.put("groupName", paint.get("groupName"));
        r.put("comment", paint.get("comment"));
        r.put("img", paint.get("img"));
        r.put("imgWidth", paint.get("imgWidth"));
        r.put("imgHeight", paint.get("imgHeight"));
        r.put("ctimeStr", paint.get("ctime"));
        r.put("qiutaUid", paint.get("qiutaUid"));
        r.put("scannedNum", paint.get("scannedNum"));
        r.put("shareNum", paint.getIntValue("shareNum"));
        r.put("supportNum", DetailRows.list(paint, "likeUids").size());
        r.put("isLike", DetailRows.has(paint, "likeUids", me) ? 1 : 0);
        r.put("isCollect", DetailRows.has(paint, "collectUids", me) ? 1 : 0);
        r.put("isMine", paint.getLongValue("uid") == me ? 1 : 0);
        boolean follows = false;
        for (JSONObject f : c.store.where("follow", "uid", me)) follows |= Store.same(f.get("fuid"), paint.get("uid"));
        r.put("isFollow", follows ? 1 : 0);
        r.put("paintNum", c.store.where("produce", "paintId", id).size());
        r.put("commentNum", DetailRows.roots(c.store, id, 0).size());
        List<JSONObject> rewards = DetailRows.paidTips(c.store, 4, id);
        r.put("gratuityNum", rewards.size());
        r.put("gratuity", paint.getDoubleValue("gratuity") + DetailRows.cents(rewards) / 100.0);
        String expires = DetailRows.expiresTime(c.store, paint);
        r.put("expiresTime", expires);
        r.put("isExpires", !expires.isEmpty() && expires.compareTo(DetailRows.now()) < 0 ? 1 : 0);
        r.put("poachedEggNum", DetailRows.eggsGranted(paint));
        r.put("poachedEggUseNum", DetailRows.eggsUsed(c.store, id));
        JSONArray xsList = new JSONArray();
        int rank = 1;
        for (Map.Entry<Long, Integer> e : DetailRows.tippers(c.store, 4, id)) {
            if (rank > 3) break;
            JSONObject u = DetailRows.user(c.store, e.getKey());
            JSONObject xs = new JSONObject();
            xs.put("id", rank);
            xs.put("rank", rank++);
            xs.put("uid", e.getKey());
            xs.put("uname", u.get("uname"));
            xs.put("headImgUrl", u.get("headImgUrl"));
            xs.put("price", e.getValue() / 100f);
            xsList.add(xs);
        }
        r.put("xsList", xsList);
        return r;
    }

    /**
     * Page of the drawings answering a request: [paintId, sharePaintId, sortType, pageNo, pageSize].
     * sortType 2 is the ranking (eggs, then heat); any other is newest first.
     */
    public Object queryProducePage(Call c) {
        long me = c.uid();
        long paintId = DetailRows.paint(c.store, c.l(0)).getLongValue("id");
        List<JSONObject> rows = DetailRows.ranked(c.store, paintId);
        if (c.i(2) != 2) rows.sort(Comparator.comparing((JSONObject p) -> p.getString("ctime")).reversed());
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject p : rows) records.add(DetailRows.produceRecord(c.store, p, me));
        return Store.page(records, c.i(3), c.i(4), "record");
    }

    /** One drawing [paintId, produceId] as UkiyoeBean. */
    public Object queryProduceById(Call c) {
        JSONObject produce = DetailRows.produce(c.store, c.l(1));
        if (produce.getLongValue("paintId") != c.l(0)) throw new ApiError(404, "画作不存在");
        return DetailRows.produceRecord(c.store, produce, c.uid());
    }

    /**
     * The paid tips on a target [targetType, targetId] (3 a drawing, 4 the request's reward), newest
     * first, with the reward's end time.
     */
    public Object getGratuityList(Call c) {
        c.uid();
        int targetType = c.i(0);
        long targetId = c.l(1);
        JSONObject r = new JSONObject();
        if (targetType == 4) {
            JSONObject paint = DetailRows.paint(c.store, targetId);
            String expires = DetailRows.expiresTime(c.store, paint);
            r.put("expireTime", expires);
            r.put("currExpireTime", expires);
            r.put("expireDay", DetailRows.REWARD_DAYS);
        }
        List<JSONObject> tips = new ArrayList<>(DetailRows.paidTips(c.store, targetType, targetId));
        tips.sort(Comparator.comparing((JSONObject g) -> g.getString("mtime")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject g : tips) {
            JSONObject u = DetailRows.user(c.store, g.get("uid"));
            JSONObject b = new JSONObject();
            b.put("id", g.get("id"));
            b.put("targetType", targetType);
            b.put("targetId", targetId);
            b.put("price", g.getIntValue("price") / 100f);
            b.put("desc", g.get("desc"));
            b.put("ctime", g.get("ctime"));
            b.put("mtime", g.get("mtime"));
            b.put("status", g.get("status"));
            b.put("uid", g.get("uid"));
            b.put("acceptUid", g.get("acceptUid"));
            b.put("uname", u.get("uname"));
            b.put("headImgUrl", u.get("headImgUrl"));
            b.put("sex", u.get("sex"));
            b.put("xname", u.get("xname"));
            list.add(b);
        }
        r.put("gratuityList", list);
        return r;
    }
}
