/* Part of the API server STAND-IN (see StubServer): Paint/delPaintDo, which takes a request off the
 * caller's to-do orders (see PaintOrderServiceUser). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class PaintServiceUser {
    public Object delPaintDo(Call c) {
        JSONObject todo = c.store.find("paintDo", "id", c.l(0));
        if (todo == null || !Store.same(todo.get("uid"), c.uid())) throw new ApiError(404, "订单不存在");
        todo.put("isDel", 1);
        return 1;
    }
}
