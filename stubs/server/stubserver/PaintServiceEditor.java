/* Part of the API server STAND-IN (see StubServer): asking for a painting, a painter taking a request
 * on, and answering it with a drawing. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaintServiceEditor {
    /**
     * A new request of the caller's. Params: groupId, qiutaUid, qiutaType, orginalPaintId,
     * createChannel, painterCard, houdongId, phone, ticketId, imgUrl, comment. Answers its id and,
     * when a painter is asked, the painter's price (yuan).
     */
    public Object addNeedPaint(Call c) {
        long uid = c.uid();
        String img = c.s(9);
        if (img == null || img.isEmpty()) throw new ApiError(1, "请上传图片");
        JSONObject group = c.store.find("group", "id", c.i(0));
        JSONObject price = c.l(1) == 0 ? null : c.store.find("painterPrice", "uid", c.l(1));
        JSONObject paint = new JSONObject();
        paint.put("id", c.store.nextId("paint", "id"));
        paint.put("uid", uid);
        putImage(c.store, paint, img);
        paint.put("comment", c.s(10));
        paint.put("groupId", c.i(0));
        paint.put("groupName", group == null ? "" : group.getString("title"));
        paint.put("gratuity", 0);
        paint.put("ctime", now());
        paint.put("qiutaUid", c.l(1));
        paint.put("qiutaType", c.i(2));
        paint.put("orginalPaintId", c.i(3));
        paint.put("createChannel", c.i(4));
        paint.put("painterCard", c.i(5));
        paint.put("houdongId", c.i(6));
        paint.put("phone", c.s(7));
        paint.put("ticketId", c.i(8));
        paint.put("likeUids", new JSONArray());
        paint.put("collectUids", new JSONArray());
        paint.put("shareNum", 0);
        paint.put("scannedNum", 0);
        paint.put("isDel", 0);
        c.store.table("paint").add(paint);
        JSONObject obj = new JSONObject();
        obj.put("paintId", paint.get("id"));
        obj.put("commentId", 0);
        obj.put("qiutaTypeFlag", c.i(2));
        obj.put("xuanshangPrice", price == null ? 0 : price.getDoubleValue("price"));
        return obj;
    }

    /**
     * Param: paintId. The caller takes the request on: a to-do (paintDo) of the caller's for it,
     * made once; answers its id.
     */
    public Object collectPaint(Call c) {
        long uid = c.uid();
        JSONObject paint = livePaint(c);
        for (JSONObject todo : c.store.where("paintDo", "paintId", paint.get("id"))) {
            if (Store.same(todo.get("uid"), uid)) return todo.get("id");
        }
        JSONObject todo = new JSONObject();
        todo.put("id", c.store.nextId("paintDo", "id"));
        todo.put("paintId", paint.get("id"));
        todo.put("uid", uid);
        todo.put("isDel", 0);
        c.store.table("paintDo").add(todo);
        return todo.get("id");
    }

    /** Params: paintId, comment, imgUrl. The caller's drawing for the request; answers its id. */
    public Object addPaint(Call c) {
        long uid = c.uid();
        JSONObject paint = livePaint(c);
        String img = c.s(2);
        if (img == null || img.isEmpty()) throw new ApiError(1, "请上传图片");
        JSONObject produce = new JSONObject();
        produce.put("id", c.store.nextId("produce", "id"));
        produce.put("paintId", paint.get("id"));
        produce.put("uid", uid);
        putImage(c.store, produce, img);
        produce.put("comment", c.s(1));
        produce.put("ctime", now());
        produce.put("likeUids", new JSONArray());
        produce.put("star", 0);
        produce.put("eggNum", 0);
        c.store.table("produce").add(produce);
        return produce.get("id");
    }

    private static JSONObject livePaint(Call c) {
        JSONObject paint = c.store.find("paint", "id", c.l(0));
        if (paint == null || paint.getIntValue("isDel") != 0) throw new ApiError(404, "求画不存在");
        return paint;
    }

    /** The image url, with its size when it is one of the uploaded files. */
    private static void putImage(Store store, JSONObject row, String img) {
        row.put("img", img);
        byte[] data = img.startsWith(StubServer.FILE_URL) ? store.file(img.substring(StubServer.FILE_URL.length())) : null;
        try {
            BufferedImage image = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
            row.put("imgWidth", image == null ? 0 : image.getWidth());
            row.put("imgHeight", image == null ? 0 : image.getHeight());
        } catch (IOException e) {
            row.put("imgWidth", 0);
            row.put("imgHeight", 0);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
