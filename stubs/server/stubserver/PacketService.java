/*
 * Part of the API server STAND-IN (see StubServer): the Packet service, red-packet rains.
 * Tables: packetRain (id, uid, paintId, money in cents, num, title, content, ctime, tradeNo, prepayId,
 * payStatus 0 unpaid / 1 paid) and packet (id, rainId, uid, amount in cents, ctime), one per grab.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PacketService {
    private final Random random = new Random();

    /** The paid rains, newest first; each carries the count of senders and of packets left. Params: pageNo, pageSize. */
    public Object queryPacketRainList(Call c) {
        List<JSONObject> rains = new ArrayList<>();
        Set<Long> senders = new HashSet<>();
        int left = 0;
        for (JSONObject rain : c.store.table("packetRain")) {
            if (rain.getIntValue("payStatus") != 1) continue;
            senders.add(rain.getLongValue("uid"));
            left += rain.getIntValue("num") - packets(c, rain).size();
            rains.add(0, rain);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject rain : rains) {
            JSONObject user = c.store.find("user", "uid", rain.get("uid"));
            int got = packets(c, rain).size();
            JSONObject row = new JSONObject();
            row.put("id", rain.get("id"));
            row.put("uid", rain.get("uid"));
            row.put("uname", user == null ? "" : user.get("uname"));
            row.put("headImgUrl", user == null ? "" : user.get("headImgUrl"));
            row.put("desc", rain.get("title"));
            row.put("ctime", rain.get("ctime"));
            row.put("price", rain.getIntValue("money") / 100f);
            row.put("num", rain.get("num"));
            row.put("getNum", got);
            row.put("hasNum", rain.getIntValue("num") - got);
            row.put("payStatus", 1);
            row.put("packetRainNum", senders.size());
            row.put("packetNum", left);
            rows.add(row);
        }
        return Store.page(rows, c.i(0), c.i(1), "record");
    }

    /**
     * Grabs one packet of the rain for a painter: code 1 with a random share of what is left (the
     * last packet takes the rest), 4 when the caller already has one, 3 when none is left, 2 when
     * the caller is no painter, 5 when the rain is unknown or unpaid. Param: rainId.
     */
    public Object getPacketRain(Call c) {
        long uid = c.uid();
        JSONObject rain = c.store.find("packetRain", "id", c.l(0));
        JSONObject obj = new JSONObject();
        obj.put("rainId", c.l(0));
        if (rain == null || rain.getIntValue("payStatus") != 1) {
            obj.put("code", 5);
            obj.put("msg", "这场红包雨还没有开始");
            return obj;
        }
        if (c.user().getIntValue("isPainter") != 1) {
            obj.put("code", 2);
            obj.put("msg", "红包只给画手，快去成为画手吧");
            return obj;
        }
        List<JSONObject> taken = packets(c, rain);
        int spent = 0;
        for (JSONObject p : taken) {
            if (p.getLongValue("uid") == uid) {
                obj.put("code", 4);
                obj.put("msg", "你已经领过这个红包了");
                obj.put("packetId", p.get("id"));
                obj.put("price", p.getIntValue("amount") / 100.0);
                return obj;
            }
            spent += p.getIntValue("amount");
        }
        int leftNum = rain.getIntValue("num") - taken.size();
        if (leftNum <= 0) {
            obj.put("code", 3);
            obj.put("msg", "手慢了，红包已经被抢光了");
            return obj;
        }
        int leftMoney = rain.getIntValue("money") - spent;
        int max = Math.min(2 * leftMoney / leftNum, leftMoney - (leftNum - 1));
        int amount = leftNum == 1 ? leftMoney : 1 + random.nextInt(Math.max(1, max));
        JSONObject packet = new JSONObject();
        packet.put("id", c.store.nextId("packet", "id"));
        packet.put("rainId", rain.get("id"));
        packet.put("uid", uid);
        packet.put("amount", amount);
        packet.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        c.store.table("packet").add(packet);
        obj.put("code", 1);
        obj.put("msg", "恭喜你抢到了红包");
        obj.put("packetId", packet.get("id"));
        obj.put("price", amount / 100.0);
        return obj;
    }

    /**
     * A packet with its rain's sender and paint request, and a page of everyone's packets of that
     * rain, newest first. Params: packetId, pageNo, pageSize.
     */
    public Object getPacketInfoById(Call c) {
        JSONObject packet = c.store.find("packet", "id", c.l(0));
        if (packet == null) throw new ApiError(404, "红包不存在");
        JSONObject rain = c.store.find("packetRain", "id", packet.get("rainId"));
        JSONObject sender = c.store.find("user", "uid", rain.get("uid"));
        JSONObject paint = c.store.find("paint", "id", rain.get("paintId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : packets(c, rain)) rows.add(packetBean(c, p));
        Collections.reverse(rows);
        JSONObject obj = new JSONObject();
        obj.put("uname", sender == null ? "" : sender.get("uname"));
        obj.put("headImgUrl", sender == null ? "" : sender.get("headImgUrl"));
        obj.put("blessing", rain.get("title"));
        obj.put("isMe", packet.getLongValue("uid") == c.uid() ? 1 : 0);
        obj.put("qiuhuaId", rain.get("paintId"));
        if (paint != null) {
            obj.put("groupId", paint.get("groupId"));
            obj.put("imgWidth", paint.get("imgWidth"));
            obj.put("imgHeight", paint.get("imgHeight"));
        }
        obj.put("packet", packetBean(c, packet));
        obj.put("page", Store.page(rows, c.i(1), c.i(2), "record"));
        return obj;
    }

    private static List<JSONObject> packets(Call c, JSONObject rain) {
        return c.store.where("packet", "rainId", rain.get("id"));
    }

    private static JSONObject packetBean(Call c, JSONObject packet) {
        JSONObject user = c.store.find("user", "uid", packet.get("uid"));
        JSONObject bean = new JSONObject();
        bean.put("id", packet.get("id"));
        bean.put("uid", packet.get("uid"));
        bean.put("targetId", packet.get("rainId"));
        bean.put("amount", packet.getIntValue("amount") / 100.0);
        bean.put("fTime", packet.get("ctime"));
        bean.put("fDay", packet.getString("ctime").substring(0, 10));
        bean.put("status", 1);
        bean.put("uname", user == null ? "" : user.get("uname"));
        bean.put("headImgUrl", user == null ? "" : user.get("headImgUrl"));
        return bean;
    }
}
