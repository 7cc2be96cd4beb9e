/* Part of the API server STAND-IN (see StubServer): the PaintOrder service (the caller's orders and a
 * user's works), as pages of the app's OrderBean under obj.list. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PaintOrderServiceUser {
    /**
     * Requests asking the caller to draw (qiutaUid), not yet drawn by the caller and not deleted
     * from the list: each gets a paintDo row (the caller's to-do), whose id delPaintDo takes.
     */
    public Object queryPaintToBeDone(Call c) {
        long me = c.uid();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject paint : live(c.store.where("paint", "qiutaUid", me))) {
            if (drawnBy(c.store, paint, me)) continue;
            JSONObject todo = null;
            for (JSONObject d : c.store.where("paintDo", "paintId", paint.get("id"))) {
                if (Store.same(d.get("uid"), me)) todo = d;
            }
            if (todo == null) {
                todo = new JSONObject();
                todo.put("id", c.store.nextId("paintDo", "id"));
                todo.put("paintId", paint.get("id"));
                todo.put("uid", me);
                todo.put("isDel", 0);
                c.store.table("paintDo").add(todo);
            }
            if (todo.getIntValue("isDel") == 1) continue;
            JSONObject order = order(c.store, paint);
            order.put("paintDoId", todo.get("id"));
            rows.add(order);
        }
        return answer(rows, c.i(0), c.i(1));
    }

    /** The caller's drawings (params: 0, pageNo, pageSize). */
    public Object queryPaintFinished(Call c) {
        return answer(produces(c.store, c.uid()), c.i(1), c.i(2));
    }

    /** The requests of a user (0: the caller), newest first (params: uid, "", pageNo, pageSize). */
    public Object queryPaintReq(Call c) {
        long uid = c.l(0) == 0 ? c.uid() : c.l(0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject paint : live(c.store.where("paint", "uid", uid))) rows.add(order(c.store, paint));
        return answer(rows, c.i(2), c.i(3));
    }

    /** The drawings of a user (0: the caller) (params: uid, pageNo, pageSize). */
    public Object queryProduces(Call c) {
        long uid = c.l(0) == 0 ? c.uid() : c.l(0);
        return answer(produces(c.store, uid), c.i(1), c.i(2));
    }

    /** Drawings as orders: the drawing's image and stars on its request (pid), newest first. */
    private static List<JSONObject> produces(Store store, long uid) {
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> mine = new ArrayList<>(store.where("produce", "uid", uid));
        mine.sort(Comparator.comparing((JSONObject p) -> String.valueOf(p.get("ctime"))).reversed());
        for (JSONObject produce : mine) {
            JSONObject paint = store.find("paint", "id", produce.get("paintId"));
            if (paint == null || paint.getIntValue("isDel") == 1) continue;
            JSONObject order = order(store, paint);
            order.put("id", produce.get("id"));
            order.put("pid", paint.get("id"));
            order.put("img", produce.get("img"));
            order.put("starNum", produce.getIntValue("star"));
            order.put("ctime", produce.get("ctime"));
            rows.add(order);
        }
        return rows;
    }

    /** A request as the app's OrderBean, with its asker's card as uinfo. */
    private static JSONObject order(Store store, JSONObject paint) {
        JSONObject order = new JSONObject();
        order.put("id", paint.get("id"));
        order.put("img", paint.get("img"));
        order.put("imgWidth", paint.getIntValue("imgWidth"));
        order.put("imgHeight", paint.getIntValue("imgHeight"));
        order.put("comment", paint.get("comment"));
        order.put("groupId", paint.getIntValue("groupId"));
        order.put("group_name", paint.get("groupName"));
        order.put("gratuity", paint.getFloatValue("gratuity"));
        order.put("ctime", paint.get("ctime"));
        order.put("qiutaUid", paint.getIntValue("qiutaUid"));
        order.put("paintNum", store.where("produce", "paintId", paint.get("id")).size());
        order.put("shareNum", paint.getIntValue("shareNum"));
        JSONObject owner = store.find("user", "uid", paint.get("uid"));
        if (owner != null) order.put("uinfo", UserCenterServiceUser.card(owner));
        return order;
    }

    private static List<JSONObject> live(List<JSONObject> paints) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : paints) if (p.getIntValue("isDel") != 1) rows.add(p);
        rows.sort(Comparator.comparing((JSONObject p) -> String.valueOf(p.get("ctime"))).reversed());
        return rows;
    }

    private static boolean drawnBy(Store store, JSONObject paint, long uid) {
        for (JSONObject p : store.where("produce", "paintId", paint.get("id"))) {
            if (Store.same(p.get("uid"), uid)) return true;
        }
        return false;
    }

    private static JSONObject answer(List<JSONObject> rows, int pageNo, int pageSize) {
        JSONObject obj = new JSONObject();
        obj.put("list", Store.page(rows, pageNo, pageSize, "record"));
        return obj;
    }
}
