/* Part of the API server STAND-IN (see StubServer): comments on paint requests and drawings. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class CommentServiceDetail {
    /** Root comments on a request with their replies: [paintId, type, pageNo, pageSize]. */
    public Object queryPaintComment(Call c) {
        long paintId = DetailRows.paint(c.store, c.l(0)).getLongValue("id");
        return DetailRows.commentPage(c.store, DetailRows.roots(c.store, paintId, 0), c.i(2), c.i(3), c.uid());
    }

    /** Root comments on a drawing with their replies: [produceId, pageNo, pageSize]. */
    public Object queryCommentByProduceId(Call c) {
        long produceId = DetailRows.produce(c.store, c.l(0)).getLongValue("id");
        return DetailRows.commentPage(c.store, DetailRows.roots(c.store, 0, produceId), c.i(1), c.i(2), c.uid());
    }

    /**
     * A comment or reply: [rootId, pid, paintId, isPaint, replyUid, content, mediaContent, mediaType,
     * mediaTime, targetType]; with isPaint 1 the id is a drawing's. Text needs words, media a url.
     */
    public Object addPaintComment(Call c) {
        String type = c.s(7);
        if ("text".equals(type) ? isEmpty(c.s(5)) : isEmpty(c.s(6))) throw new ApiError(1, "评论内容不能为空");
        JSONObject row = add(c, c.i(0), c.i(1), c.l(2), c.i(3) == 1, c.l(4), c.s(5), type, c.i(9));
        row.put("mediaContent", c.s(6));
        row.put("mediaTime", c.i(8));
        return DetailRows.comment(c.store, row, c.uid());
    }

    /**
     * The comment recording a paid tip: [rootId, pid, paintId, gratuityId, addFlag]; addFlag 2 comments
     * on the request, 1 and 3 on the drawing. The tip must be the caller's and paid.
     */
    public Object addGratuityComment(Call c) {
        JSONObject tip = c.store.find("gratuity", "id", c.i(3));
        if (tip == null || tip.getLongValue("uid") != c.uid()) throw new ApiError(404, "打赏不存在");
        if (tip.getIntValue("status") != 1) throw new ApiError(1, "打赏未支付");
        String text = String.format("打赏了￥%.2f", tip.getIntValue("price") / 100.0);
        if (!isEmpty(tip.getString("desc"))) text += " " + tip.getString("desc");
        JSONObject row = add(c, c.i(0), c.i(1), c.l(2), c.i(4) != 2, tip.getLongValue("acceptUid"), text, "text", 4);
        return DetailRows.comment(c.store, row, c.uid());
    }

    private static JSONObject add(Call c, int rootId, int pid, long targetId, boolean onProduce, long replyUid,
                                  String content, String type, int targetType) {
        long paintId = targetId;
        long produceId = 0;
        if (onProduce) {
            JSONObject produce = DetailRows.produce(c.store, targetId);
            paintId = produce.getLongValue("paintId");
            produceId = targetId;
        } else {
            DetailRows.paint(c.store, targetId);
        }
        if (rootId != 0) {
            JSONObject root = c.store.find("comment", "id", rootId);
            if (root == null || root.getLongValue("rootId") != 0) throw new ApiError(404, "评论不存在");
        }
        JSONObject row = new JSONObject();
        row.put("id", c.store.nextId("comment", "id"));
        row.put("paintId", paintId);
        row.put("produceId", produceId);
        row.put("rootId", rootId);
        row.put("pid", pid);
        row.put("uid", c.uid());
        row.put("replyUid", replyUid);
        row.put("content", content);
        row.put("type", type);
        row.put("targetType", targetType);
        row.put("ctime", DetailRows.now());
        c.store.table("comment").add(row);
        return row;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
