/* Part of the API server STAND-IN (see StubServer): the Follow service (follow, unfollow, the list
 * of whom a user follows, and users to follow), kept in the follow table {uid, fuid, ctime}. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FollowServiceUser {
    /** true when the caller now follows fuid, false when already following (params: fuid, ""). */
    public Object doFollow(Call c) {
        long me = c.uid();
        long fuid = c.l(0);
        if (fuid == me || c.store.find("user", "uid", fuid) == null) throw new ApiError(400, "不能关注该用户");
        if (follows(c.store, me, fuid)) return false;
        JSONObject row = new JSONObject();
        row.put("uid", me);
        row.put("fuid", fuid);
        row.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        c.store.table("follow").add(row);
        return true;
    }

    /** true when the caller followed fuid and no longer does. */
    public Object cancelFollow(Call c) {
        long me = c.uid();
        long fuid = c.l(0);
        return c.store.table("follow").removeIf(f -> Store.same(f.get("uid"), me) && Store.same(f.get("fuid"), fuid));
    }

    /** Whom a user (0: the caller) follows, latest first (params: uid, pageNo, pageSize). */
    public Object queryFollowListByUid(Call c) {
        long me = c.uid();
        long uid = c.l(0) == 0 ? me : c.l(0);
        List<JSONObject> follows = new ArrayList<>(c.store.where("follow", "uid", uid));
        follows.sort(Comparator.comparing((JSONObject f) -> String.valueOf(f.get("ctime"))).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : follows) {
            JSONObject user = c.store.find("user", "uid", f.get("fuid"));
            if (user != null) rows.add(bean(c.store, me, user));
        }
        return Store.page(rows, c.i(1), c.i(2), "record");
    }

    /**
     * Users the caller doesn't follow, highest level first (params: sortBy, pageNo, pageSize); a
     * page past the last starts over from the first, so each "换一批" gets a batch.
     */
    public Object queryRecommendList(Call c) {
        long me = c.uid();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : c.store.table("user")) {
            long uid = user.getLongValue("uid");
            if (uid != me && !follows(c.store, me, uid)) rows.add(bean(c.store, me, user));
        }
        rows.sort(Comparator.comparing((JSONObject u) -> u.getIntValue("level")).reversed());
        int pageSize = c.i(2);
        int pageCount = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
        return Store.page(rows, (c.i(1) - 1) % pageCount + 1, pageSize, "record");
    }

    /** The app's FollowUserBean; followStatus as the caller sees the user (0 none .. 3 mutual). */
    private static JSONObject bean(Store store, long me, JSONObject user) {
        long uid = user.getLongValue("uid");
        JSONObject bean = new JSONObject();
        bean.put("uid", uid);
        bean.put("uname", user.get("uname"));
        bean.put("xname", user.get("xname"));
        bean.put("isPainter", user.getIntValue("isPainter"));
        bean.put("sex", user.getIntValue("sex"));
        bean.put("headImgUrl", user.get("headImgUrl"));
        bean.put("phone", user.get("phone"));
        bean.put("intro", user.get("intro"));
        bean.put("level", user.getIntValue("level"));
        bean.put("followStatus", (follows(store, me, uid) ? 1 : 0) + (follows(store, uid, me) ? 2 : 0));
        return bean;
    }

    static boolean follows(Store store, long uid, long fuid) {
        for (JSONObject f : store.where("follow", "uid", uid)) {
            if (Store.same(f.get("fuid"), fuid)) return true;
        }
        return false;
    }
}
