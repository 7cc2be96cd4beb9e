/* Part of the API server STAND-IN (see StubServer): likes and shares of requests and drawings. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class PaintJoinServiceDetail {
    /** [targetType, targetId]: 1 a request, 2 a drawing. A second like by the same user adds nothing. */
    public Object doLike(Call c) {
        boolean added = DetailRows.mark(target(c), "likeUids", c.uid(), true);
        return answer(added);
    }

    /** [targetType, targetId]: counts one more share of the request (1) or drawing (2). */
    public Object doShare(Call c) {
        c.uid();
        JSONObject row = target(c);
        row.put("shareNum", row.getIntValue("shareNum") + 1);
        return answer(true);
    }

    private static JSONObject target(Call c) {
        if (c.i(0) == 1) return DetailRows.paint(c.store, c.l(1));
        if (c.i(0) == 2) return DetailRows.produce(c.store, c.l(1));
        throw new ApiError(1, "参数错误");
    }

    private static JSONObject answer(boolean added) {
        JSONObject r = new JSONObject();
        r.put("url", "");
        r.put("isAlertInfo", 0);
        r.put("isAddValue", added ? 1 : 0);
        return r;
    }
}
