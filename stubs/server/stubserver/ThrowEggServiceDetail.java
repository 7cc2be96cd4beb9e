/* Part of the API server STAND-IN (see StubServer): the asker's poached eggs on drawings. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class ThrowEggServiceDetail {
    /** [produceId]: only the request's asker, while eggs are left; the drawing then ranks first. */
    public Object doThrowPoachedEgg(Call c) {
        JSONObject produce = DetailRows.produce(c.store, c.l(0));
        JSONObject paint = DetailRows.paint(c.store, produce.getLongValue("paintId"));
        if (paint.getLongValue("uid") != c.uid()) throw new ApiError(403, "只有求画人可以砸蛋");
        long paintId = paint.getLongValue("id");
        if (DetailRows.eggsUsed(c.store, paintId) >= DetailRows.eggsGranted(paint)) throw new ApiError(1, "荷包蛋已用完");
        produce.put("eggNum", produce.getIntValue("eggNum") + 1);
        int paintHotval = 0;
        for (JSONObject p : c.store.where("produce", "paintId", paintId)) paintHotval += DetailRows.hotval(c.store, p);
        JSONObject r = new JSONObject();
        r.put("poachedEggNum", produce.getIntValue("eggNum"));
        r.put("hotval", DetailRows.hotval(c.store, produce));
        r.put("paintHotval", paintHotval);
        return r;
    }
}
