/*
 * Part of the API server STAND-IN (see StubServer): the WeChat order for a red-packet rain.
 * The rain stays unpaid: only WeChat's payment notice (which tests alone simulate, by setting the
 * rain's payStatus) pays it.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;
import java.util.UUID;

public class WePayServiceRain {
    static final String APP_ID = "wx_stub_app";
    static final String PARTNER_ID = "stub_partner";
    static final String PAY_KEY = "stub_pay_key";

    /** The WeChat pay request for the caller's unpaid rain with this trade number. Param: tradeNo. */
    public Object doPacketRainByApp(Call c) {
        JSONObject rain = c.store.find("packetRain", "tradeNo", c.s(0));
        if (rain == null || rain.getLongValue("uid") != c.uid()) throw new ApiError(404, "订单不存在");
        if (rain.getIntValue("payStatus") == 1) throw new ApiError(1, "订单已支付");
        rain.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        return payRequest(rain.getString("prepayId"));
    }

    /** The WeChat pay request (WePayBean) for a prepay id, signed as WeChat asks. */
    static JSONObject payRequest(String prepayId) {
        TreeMap<String, String> req = new TreeMap<>();
        req.put("appid", APP_ID);
        req.put("partnerid", PARTNER_ID);
        req.put("prepayid", prepayId);
        req.put("package", "Sign=WXPay");
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (String k : req.keySet()) text.append(k).append('=').append(req.get(k)).append('&');
        text.append("key=").append(PAY_KEY);
        JSONObject bean = new JSONObject();
        bean.put("appId", APP_ID);
        bean.put("partnerId", PARTNER_ID);
        bean.put("prepayId", req.get("prepayid"));
        bean.put("packageValue", req.get("package"));
        bean.put("nonceStr", req.get("noncestr"));
        bean.put("timeStamp", req.get("timestamp"));
        bean.put("sign", md5(text.toString()).toUpperCase());
        return bean;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
