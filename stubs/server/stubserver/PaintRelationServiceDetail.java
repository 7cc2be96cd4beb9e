/* Part of the API server STAND-IN (see StubServer): the asker's rating of a drawing. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class PaintRelationServiceDetail {
    /** [paintId, produceId, score 1-5]: only the request's asker rates, once per drawing. */
    public Object paintEvaluate(Call c) {
        JSONObject paint = DetailRows.paint(c.store, c.l(0));
        JSONObject produce = DetailRows.produce(c.store, c.l(1));
        if (produce.getLongValue("paintId") != paint.getLongValue("id")) throw new ApiError(404, "画作不存在");
        if (paint.getLongValue("uid") != c.uid()) throw new ApiError(403, "只有求画人可以评分");
        int score = c.i(2);
        if (score < 1 || score > 5) throw new ApiError(1, "评分应为1到5星");
        if (produce.getIntValue("star") > 0) throw new ApiError(1, "已经评过分了");
        produce.put("star", score);
        return true;
    }
}
