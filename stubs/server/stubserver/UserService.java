/* Part of the API server STAND-IN (see StubServer): the User service (login, session, stat log). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class UserService {
    /**
     * A WeChat auth code (from the WeChat stand-in: "<openid>.<nonce>") logs its account in, once;
     * an account not seen before becomes a new user.
     */
    public Object wxLogin(Call c) {
        String code = c.s(0);
        int dot = code == null ? -1 : code.lastIndexOf('.');
        if (dot <= 0 || c.store.find("usedCode", "code", code) != null) throw new ApiError(40029, "invalid code");
        JSONObject used = new JSONObject();
        used.put("code", code);
        c.store.table("usedCode").add(used);
        String openid = code.substring(0, dot);
        JSONObject user = c.store.find("user", "openid", openid);
        if (user == null) {
            user = new JSONObject();
            user.put("uid", c.store.nextId("user", "uid"));
            user.put("openid", openid);
            user.put("uname", "微信用户" + user.getLongValue("uid"));
            user.put("sex", 0);
            c.store.table("user").add(user);
        }
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        user.put("salt", 100000 + user.getIntValue("uid"));
        JSONObject obj = new JSONObject();
        obj.put("uid", user.get("uid"));
        obj.put("salt", user.get("salt"));
        obj.put("token", user.get("token"));
        return obj;
    }

    /** A new session for the user whose salt is given, when the token is that user's. */
    public Object getSessionByUid(Call c) {
        JSONObject user = c.store.find("user", "salt", c.i(0));
        if (user == null || !Store.same(user.get("token"), c.token)) throw new ApiError(401, "请先登录");
        return c.store.newSession(user.getLongValue("uid"));
    }

    public Object writeStatLog(Call c) {
        JSONObject log = new JSONObject();
        log.put("uid", c.uid());
        log.put("type", c.s(0));
        log.put("value", c.params.size() > 1 ? c.s(1) : "");
        c.store.table("statLog").add(log);
        return null;
    }
}
