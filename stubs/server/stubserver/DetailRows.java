/*
 * Part of the API server STAND-IN (see StubServer): the paint-request detail's rows in the
 * app's bean forms, computed from the stored paints, drawings (produce), comments and tips (gratuity).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DetailRows {
    /** A rewarded request stays open this long after it is posted. */
    static final long REWARD_DAYS = 7;
    /** Eggs the asker of a request may throw, unless the request row says otherwise. */
    static final int EGGS_PER_REQUEST = 1;

    private DetailRows() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONObject paint(Store store, long id) {
        JSONObject paint = store.find("paint", "id", id);
        if (paint == null || paint.getIntValue("isDel") != 0) throw new ApiError(404, "求画不存在");
        return paint;
    }

    static JSONObject produce(Store store, long id) {
        JSONObject produce = store.find("produce", "id", id);
        if (produce == null) throw new ApiError(404, "画作不存在");
        return produce;
    }

    static JSONArray list(JSONObject row, String key) {
        JSONArray a = row.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            row.put(key, a);
        }
        return a;
    }

    static boolean has(JSONObject row, String key, long uid) {
        for (Object o : list(row, key)) if (Store.same(o, uid)) return true;
        return false;
    }

    /** Adds or removes uid in the row's list; false when nothing changed. */
    static boolean mark(JSONObject row, String key, long uid, boolean on) {
        if (has(row, key, uid) == on) return false;
        JSONArray a = list(row, key);
        if (on) a.add(uid);
        else a.removeIf(o -> Store.same(o, uid));
        return true;
    }

    static JSONObject user(Store store, Object uid) {
        JSONObject user = store.find("user", "uid", uid);
        return user == null ? new JSONObject() : user;
    }

    /** Paid tips on a target (2 comment, 3 drawing, 4 request reward), oldest first. */
    static List<JSONObject> paidTips(Store store, int targetType, long targetId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : store.where("gratuity", "targetId", targetId)) {
            if (g.getIntValue("targetType") == targetType && g.getIntValue("status") == 1) out.add(g);
        }
        return out;
    }

    /** Paid tips summed per payer (cents), largest first. */
    static List<Map.Entry<Long, Integer>> tippers(Store store, int targetType, long targetId) {
        Map<Long, Integer> sums = new LinkedHashMap<>();
        for (JSONObject g : paidTips(store, targetType, targetId)) {
            sums.merge(g.getLongValue("uid"), g.getIntValue("price"), Integer::sum);
        }
        List<Map.Entry<Long, Integer>> out = new ArrayList<>(sums.entrySet());
        out.sort(Map.Entry.<Long, Integer>comparingByValue().reversed());
        return out;
    }

    static int cents(List<JSONObject> tips) {
        int sum = 0;
        for (JSONObject g : tips) sum += g.getIntValue("price");
        return sum;
    }

    /** The reward's end: REWARD_DAYS after posting, for a request with a reward; "" otherwise. */
    static String expiresTime(Store store, JSONObject paint) {
        boolean rewarded = paint.getDoubleValue("gratuity") > 0
                || !paidTips(store, 4, paint.getLongValue("id")).isEmpty();
        if (!rewarded) return "";
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new Date(f.parse(paint.getString("ctime")).getTime() + REWARD_DAYS * 24 * 3600 * 1000));
        } catch (ParseException e) {
            return "";
        }
    }

    static int eggsUsed(Store store, long paintId) {
        int used = 0;
        for (JSONObject p : store.where("produce", "paintId", paintId)) used += p.getIntValue("eggNum");
        return used;
    }

    static int eggsGranted(JSONObject paint) {
        return paint.containsKey("poachedEggNum") ? paint.getIntValue("poachedEggNum") : EGGS_PER_REQUEST;
    }

    static int hotval(Store store, JSONObject produce) {
        return list(produce, "likeUids").size() + produce.getIntValue("shareNum")
                + paidTips(store, 3, produce.getLongValue("id")).size();
    }

    /** A request's drawings ranked: eggs first, then heat, then the earlier one. */
    static List<JSONObject> ranked(Store store, long paintId) {
        List<JSONObject> rows = new ArrayList<>(store.where("produce", "paintId", paintId));
        rows.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("eggNum")).reversed()
                .thenComparing(Comparator.comparingInt((JSONObject p) -> hotval(store, p)).reversed())
                .thenComparing(p -> p.getString("ctime")));
        return rows;
    }

    /** A drawing as UkiyoeBean for the viewer me. */
    static JSONObject produceRecord(Store store, JSONObject produce, long me) {
        long id = produce.getLongValue("id");
        JSONObject paint = store.find("paint", "id", produce.get("paintId"));
        JSONObject painter = user(store, produce.get("uid"));
        JSONObject r = new JSONObject();
        r.put("id", id);
        r.put("pid", produce.get("paintId"));
        r.put("groupId", paint == null ? 0 : paint.get("groupId"));
        r.put("fromUid", produce.get("uid"));
        r.put("toUid", paint == null ? 0 : paint.get("uid"));
        r.put("uname", painter.get("uname"));
        r.put("headImgUrl", painter.get("headImgUrl"));
        r.put("sex", painter.get("sex"));
        r.put("xname", painter.get("xname"));
        JSONObject grade = new JSONObject();
        grade.put("gradeLevel", painter.getIntValue("level"));
        r.put("gradeInfo", grade);
        r.put("img", produce.get("img"));
        r.put("imgWidth", produce.get("imgWidth"));
        r.put("imgHeight", produce.get("imgHeight"));
        r.put("comment", produce.get("comment"));
        r.put("ctime", produce.get("ctime"));
        r.put("cIndex", ranked(store, produce.getLongValue("paintId")).indexOf(produce) + 1);
        r.put("poachedEggNum", produce.getIntValue("eggNum"));
        r.put("hotval", hotval(store, produce));
        r.put("supportNum", list(produce, "likeUids").size());
        r.put("isLike", has(produce, "likeUids", me) ? 1 : 0);
        r.put("shareNum", produce.getIntValue("shareNum"));
        r.put("isMine", produce.getLongValue("uid") == me ? 1 : 0);
        List<JSONObject> tips = paidTips(store, 3, id);
        r.put("gratuityNum", tips.size());
        r.put("gratuity", cents(tips) / 100f);
        JSONArray gratuityList = new JSONArray();
        int rank = 1;
        for (Map.Entry<Long, Integer> e : tippers(store, 3, id)) {
            JSONObject u = user(store, e.getKey());
            JSONObject g = new JSONObject();
            g.put("uid", e.getKey());
            g.put("uname", u.get("uname"));
            g.put("headImgUrl", u.get("headImgUrl"));
            g.put("totalPrice", e.getValue() / 100f);
            g.put("rankOrder", rank++);
            gratuityList.add(g);
        }
        r.put("gratuityList", gratuityList);
        JSONArray zzs = new JSONArray();
        for (Object uid : list(produce, "likeUids")) {
            JSONObject u = user(store, uid);
            JSONObject z = new JSONObject();
            z.put("uid", uid);
            z.put("operateUname", u.get("uname"));
            z.put("operateHeadImg", u.get("headImgUrl"));
            zzs.add(z);
        }
        r.put("zzsUserList", zzs);
        // The asker rates each drawing once (flag 2 for the asker; score 0 until rated).
        JSONObject evaluate = new JSONObject();
        evaluate.put("flag", paint != null && paint.getLongValue("uid") == me ? 2 : 1);
        evaluate.put("score", produce.getIntValue("star"));
        r.put("paintEvaluate", evaluate);
        List<JSONObject> roots = roots(store, 0, id);
        r.put("commentNum", roots.size());
        r.put("commentPage", commentPage(store, roots, 1, 3, me));
        return r;
    }

    /** Root comments on a request (produceId 0) or on a drawing, newest first. */
    static List<JSONObject> roots(Store store, long paintId, long produceId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : store.table("comment")) {
            if (c.getLongValue("rootId") != 0 || c.getLongValue("produceId") != produceId) continue;
            if (produceId == 0 && c.getLongValue("paintId") != paintId) continue;
            out.add(c);
        }
        out.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("id")).reversed());
        return out;
    }

    /** A page of CommentRoot {rootComment, subComment} (replies oldest first). */
    static JSONObject commentPage(Store store, List<JSONObject> roots, int pageNo, int pageSize, long me) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject root : roots) {
            JSONObject r = new JSONObject();
            r.put("rootComment", comment(store, root, me));
            JSONArray sub = new JSONArray();
            for (JSONObject reply : store.where("comment", "rootId", root.get("id"))) sub.add(comment(store, reply, me));
            r.put("subComment", sub);
            records.add(r);
        }
        return Store.page(records, pageNo, pageSize, "record");
    }

    /** A stored comment as CommentBean; a root's rootId is its own id, faid the commented target. */
    static JSONObject comment(Store store, JSONObject c, long me) {
        JSONObject from = user(store, c.get("uid"));
        JSONObject to = user(store, c.get("replyUid"));
        JSONObject b = new JSONObject();
        b.put("id", c.get("id"));
        b.put("rootId", c.getLongValue("rootId") == 0 ? c.get("id") : c.get("rootId"));
        b.put("pid", c.get("pid"));
        int targetType = c.getIntValue("targetType");
        b.put("targetType", targetType == 4 ? "REWARD" : "COMMENT");
        b.put("fuid", c.get("uid"));
        b.put("uname", from.get("uname"));
        b.put("headImgUrl", from.get("headImgUrl"));
        b.put("sex", from.get("sex"));
        // Who a reply to this comment answers: its author.
        b.put("replyUid", c.get("uid"));
        b.put("rUname", to.get("uname"));
        b.put("rHeadImgUrl", to.get("headImgUrl"));
        b.put("faid", c.getLongValue("produceId") == 0 ? c.get("paintId") : c.get("produceId"));
        b.put("ctime", c.get("ctime"));
        b.put("isMine", c.getLongValue("uid") == me ? 1 : 0);
        JSONObject content = new JSONObject();
        String type = c.getString("type");
        content.put("type", type);
        content.put("desc", c.get("content"));
        if ("img".equals(type)) {
            JSONObject img = new JSONObject();
            img.put("img", c.get("mediaContent"));
            JSONArray imgList = new JSONArray();
            imgList.add(img);
            content.put("imgList", imgList);
        } else if ("mp3".equals(type)) {
            JSONObject audio = new JSONObject();
            audio.put("content", c.get("mediaContent"));
            audio.put("time", c.get("mediaTime"));
            content.put("audio", audio);
        }
        b.put("content", content);
        return b;
    }
}
