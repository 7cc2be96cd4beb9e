/* Part of the API server STAND-IN (see StubServer): summoning a red-packet rain on a paint request. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaintServiceRed {
    /**
     * A new, unpaid rain of count packets sharing money cents; answers its trade number, which
     * WePay/doPacketRainByApp turns into a WeChat payment. Params: money, count, paintId, redType,
     * title, content.
     */
    public Object createPacketRain(Call c) {
        int money = c.i(0);
        int count = c.i(1);
        if (count < 1 || money < count) throw new ApiError(1, "红包金额不足");
        JSONObject rain = new JSONObject();
        rain.put("id", c.store.nextId("packetRain", "id"));
        rain.put("uid", c.uid());
        rain.put("money", money);
        rain.put("num", count);
        rain.put("paintId", c.l(2));
        rain.put("redType", c.i(3));
        rain.put("title", c.s(4));
        rain.put("content", c.s(5));
        Date now = new Date();
        rain.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        rain.put("tradeNo", "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + rain.get("id"));
        rain.put("payStatus", 0);
        c.store.table("packetRain").add(rain);
        return rain.getString("tradeNo");
    }
}
