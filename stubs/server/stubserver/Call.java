/* Part of the API server STAND-IN (see StubServer): one API call, its params and its caller. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Call {
    public final Store store;
    public final JSONArray params;
    public final String token;
    public final String session;

    Call(Store store, JSONArray params, String token, String session) {
        this.store = store;
        this.params = params == null ? new JSONArray() : params;
        this.token = token;
        this.session = session;
    }

    public int i(int index) {
        return params.getIntValue(index);
    }

    public long l(int index) {
        return params.getLongValue(index);
    }

    public String s(int index) {
        return params.getString(index);
    }

    /** The calling user: by the PHPSESSID session, else by the token header. */
    public JSONObject user() {
        Long uid = store.sessionUid(session);
        JSONObject user = uid != null ? store.find("user", "uid", uid)
                : token == null || token.isEmpty() ? null : store.find("user", "token", token);
        if (user == null) throw new ApiError(401, "请先登录");
        return user;
    }

    public long uid() {
        return user().getLongValue("uid");
    }
}
