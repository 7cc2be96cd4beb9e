/*
 * Part of the API server STAND-IN (see StubServer): the Chat service. One-to-one messages live in
 * the message table {id, from, to, type, content, content_img, ctime (s), readstatus}: what one user
 * sends the other receives, and each user's sessions are worked out from their last messages.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatServiceUser {
    /** Opens the conversation with toUid: its last 10 messages, now read (params: toUid). */
    public Object initChatOne2One(Call c) {
        long me = c.uid();
        List<JSONObject> all = conversation(c.store, me, c.l(0));
        List<JSONObject> last = all.subList(Math.max(0, all.size() - 10), all.size());
        JSONObject obj = new JSONObject();
        obj.put("messages", views(c.store, me, last));
        return obj;
    }

    /** Page pageNo of the messages up to lastTime, newest page first, each page oldest first
     * (params: chatroom, toUid, lastTime, pageNo, pageSize). */
    public Object getHistory(Call c) {
        long me = c.uid();
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject m : conversation(c.store, me, c.l(1))) {
            if (m.getLongValue("ctime") <= c.l(2)) older.add(0, m);
        }
        JSONObject page = Store.page(older, c.i(3), c.i(4), "record");
        List<JSONObject> record = views(c.store, me, page.getJSONArray("record").toJavaList(JSONObject.class));
        Collections.reverse(record);
        page.put("record", record);
        return page;
    }

    /** The messages after lastTime, now read (params: chatroom, toUid, lastTime). */
    public Object rollHistory(Call c) {
        long me = c.uid();
        List<JSONObject> newer = new ArrayList<>();
        for (JSONObject m : conversation(c.store, me, c.l(1))) {
            if (m.getLongValue("ctime") > c.l(2)) newer.add(m);
        }
        return views(c.store, me, newer);
    }

    /** Stores a message to toUid; type 3 carries an image url (params: chatroom, toUid, type,
     * content, status, imgWidth, imgHeight). */
    public Object sendMessage(Call c) {
        long me = c.uid();
        long to = c.l(1);
        if (to == me || c.store.find("user", "uid", to) == null) throw new ApiError(400, "对方不存在");
        long ctime = System.currentTimeMillis() / 1000;
        for (JSONObject m : c.store.table("message")) ctime = Math.max(ctime, m.getLongValue("ctime") + 1);
        JSONObject m = new JSONObject();
        m.put("id", c.store.nextId("message", "id"));
        m.put("from", me);
        m.put("to", to);
        m.put("type", c.i(2));
        m.put("content", c.s(3));
        if (c.i(2) == 3) {
            m.put("content_img", c.s(3));
            m.put("content_img_width", c.i(5));
            m.put("content_img_height", c.i(6));
        }
        m.put("status", c.i(4));
        m.put("readstatus", 0);
        m.put("ctime", ctime);
        c.store.table("message").add(m);
        return view(c.store, me, m);
    }

    /** The caller's conversations, latest first: the last message, its time and the unread count. */
    public Object getSession(Call c) {
        long me = c.uid();
        Map<Long, List<JSONObject>> byOther = new LinkedHashMap<>();
        for (JSONObject m : c.store.table("message")) {
            long other = Store.same(m.get("from"), me) ? m.getLongValue("to") : Store.same(m.get("to"), me) ? m.getLongValue("from") : 0;
            if (other != 0) byOther.computeIfAbsent(other, k -> new ArrayList<>()).add(m);
        }
        List<JSONObject> sessions = new ArrayList<>();
        for (Map.Entry<Long, List<JSONObject>> e : byOther.entrySet()) {
            JSONObject other = c.store.find("user", "uid", e.getKey());
            if (other == null) continue;
            List<JSONObject> ms = e.getValue();
            int unread = 0;
            for (JSONObject m : ms) {
                if (Store.same(m.get("to"), me) && m.getIntValue("readstatus") == 0) unread++;
            }
            JSONObject s = new JSONObject();
            s.put("from", me);
            s.put("to", e.getKey());
            s.put("ctime", ms.get(0).get("ctime"));
            s.put("mtime", ms.get(ms.size() - 1).get("ctime"));
            s.put("unreadNum", unread);
            s.put("message", view(c.store, me, ms.get(ms.size() - 1)));
            s.put("uinfo", UserCenterServiceUser.uinfo(other));
            sessions.add(s);
        }
        sessions.sort(Comparator.comparing((JSONObject s) -> s.getLongValue("mtime")).reversed());
        return sessions;
    }

    /** The messages between two users, oldest first. */
    private static List<JSONObject> conversation(Store store, long me, long other) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.table("message")) {
            if ((Store.same(m.get("from"), me) && Store.same(m.get("to"), other))
                    || (Store.same(m.get("from"), other) && Store.same(m.get("to"), me))) out.add(m);
        }
        out.sort(Comparator.comparing((JSONObject m) -> m.getLongValue("ctime")));
        return out;
    }

    /** Messages as the caller gets them; those sent to the caller become read. */
    private static List<JSONObject> views(Store store, long me, List<JSONObject> messages) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : messages) {
            if (Store.same(m.get("to"), me)) m.put("readstatus", 1);
            out.add(view(store, me, m));
        }
        return out;
    }

    /** The app's MessageBean: isMe for the caller, the sender's uinfo, the time of day. */
    private static JSONObject view(Store store, long me, JSONObject m) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(m));
        v.put("isMe", Store.same(m.get("from"), me) ? 1 : 0);
        v.put("dispTime", new SimpleDateFormat("HH:mm").format(new Date(m.getLongValue("ctime") * 1000)));
        JSONObject sender = store.find("user", "uid", m.get("from"));
        if (sender != null) v.put("uinfo", UserCenterServiceUser.uinfo(sender));
        return v;
    }
}
