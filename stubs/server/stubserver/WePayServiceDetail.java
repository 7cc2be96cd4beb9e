/*
 * Part of the API server STAND-IN (see StubServer): the WeChat order for a tip or a reward top-up.
 * The tip stays unpaid (status 0): only WeChat's payment notice, which tests alone
 * simulate by setting the row's status to 1, pays it.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class WePayServiceDetail {
    /**
     * [acceptUid, targetType, targetId, price (cents), desc]: targetType 1 a user, 2 a comment, 3 a drawing,
     * 4 the request's reward. Answers the WeChat pay request (WePayBean) with the tip's gratuityId.
     */
    public Object doGratuityByApp(Call c) {
        long me = c.uid();
        int targetType = c.i(1);
        long targetId = c.l(2);
        int price = c.i(3);
        if (price <= 0) throw new ApiError(1, "请填写打赏金额");
        if (targetType == 3) DetailRows.produce(c.store, targetId);
        else if (targetType == 4) DetailRows.paint(c.store, targetId);
        else if (targetType == 1 ? c.store.find("user", "uid", targetId) == null
                : targetType != 2 || c.store.find("comment", "id", targetId) == null) throw new ApiError(404, "打赏对象不存在");
        JSONObject tip = new JSONObject();
        tip.put("id", c.store.nextId("gratuity", "id"));
        tip.put("uid", me);
        tip.put("acceptUid", c.l(0));
        tip.put("targetType", targetType);
        tip.put("targetId", targetId);
        tip.put("price", price);
        tip.put("desc", c.s(4));
        tip.put("ctime", DetailRows.now());
        tip.put("mtime", tip.get("ctime"));
        tip.put("status", 0);
        tip.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        c.store.table("gratuity").add(tip);

        JSONObject bean = WePayServiceRain.payRequest(tip.getString("prepayId"));
        bean.put("gratuityId", tip.get("id"));
        return bean;
    }
}
