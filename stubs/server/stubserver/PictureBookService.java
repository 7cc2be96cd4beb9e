/* Part of the API server STAND-IN (see StubServer): the picture book ("mom") pages, their likes and views. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PictureBookService {
    /** Page [id, pageNo, pageSize] of the books, oldest first; id only marks the book to jump to. */
    public Object queryPictureBooks(Call c) {
        Long me = me(c);
        List<JSONObject> books = c.store.table("pictureBook");
        List<JSONObject> records = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            JSONObject book = books.get(i);
            JSONObject r = new JSONObject();
            JSONArray produces = new JSONArray();
            for (Object img : list(book, "produces")) {
                JSONObject image = new JSONObject();
                image.put("img", img);
                produces.add(image);
            }
            r.put("hasPictureBook", 1);
            r.put("produces", produces);
            r.put("pictureBook", bookInfo(book));
            r.put("meSupport", me != null && has(list(book, "supportUids"), me) ? 1 : 0);
            r.put("uinfo", uinfo(c.store, book.getLongValue("uid")));
            r.put("page", (i + 1) + "/" + books.size());
            records.add(r);
        }
        return Store.page(records, c.i(1), c.i(2), "record");
    }

    /** [id]: one more view of the book. */
    public Object recordView(Call c) {
        JSONObject book = book(c, c.l(0));
        book.put("viewNum", book.getIntValue("viewNum") + 1);
        return true;
    }

    /** [id, type]: the caller sends the book a blessing; false when they already have. */
    public Object supportPictureBook(Call c) {
        long me = c.uid();
        JSONObject book = book(c, c.l(0));
        JSONArray uids = list(book, "supportUids");
        if (has(uids, me)) return false;
        uids.add(me);
        book.put("supportUids", uids);
        JSONObject opr = new JSONObject();
        opr.put("id", c.store.nextId("pictureBookOpr", "id"));
        opr.put("uid", me);
        opr.put("pbId", book.get("id"));
        opr.put("content", "送出了一朵小红花");
        opr.put("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        opr.put("isTop", 0);
        c.store.table("pictureBookOpr").add(opr);
        return true;
    }

    /** Page [id, pageNo, pageSize] of who blessed the book, newest first. */
    public Object getMomLikedList(Call c) {
        List<JSONObject> records = new ArrayList<>();
        List<JSONObject> oprs = c.store.where("pictureBookOpr", "pbId", c.l(0));
        for (int i = oprs.size() - 1; i >= 0; i--) {
            JSONObject r = new JSONObject();
            r.put("uinfo", uinfo(c.store, oprs.get(i).getLongValue("uid")));
            r.put("pictureBookOpr", oprs.get(i));
            records.add(r);
        }
        return Store.page(records, c.i(1), c.i(2), "record");
    }

    private static Long me(Call c) {
        try {
            return c.uid();
        } catch (ApiError e) {
            return null;
        }
    }

    private static JSONObject book(Call c, long id) {
        JSONObject book = c.store.find("pictureBook", "id", id);
        if (book == null) throw new ApiError(1, "绘本不存在");
        return book;
    }

    private static JSONArray list(JSONObject row, String key) {
        JSONArray list = row.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static boolean has(JSONArray uids, long uid) {
        for (int i = 0; i < uids.size(); i++) {
            if (uids.getLongValue(i) == uid) return true;
        }
        return false;
    }

    private static JSONObject bookInfo(JSONObject book) {
        JSONObject info = (JSONObject) book.clone();
        info.remove("produces");
        info.remove("supportUids");
        info.put("supportNum", list(book, "supportUids").size());
        return info;
    }

    static JSONObject uinfo(Store store, long uid) {
        JSONObject user = store.find("user", "uid", uid);
        JSONObject u = new JSONObject();
        u.put("uid", uid);
        if (user != null) {
            u.put("uname", user.get("uname"));
            u.put("headImgUrl", user.get("headImgUrl"));
            u.put("sex", user.get("sex"));
        }
        return u;
    }
}
