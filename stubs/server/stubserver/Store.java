/*
 * Part of the API server STAND-IN (see StubServer): the in-memory data. Tables of JSON rows, seeded
 * from every stubs/server/seed/*.json ({"table": [rows...]}; -Dstub.seed.dir overrides the folder),
 * sessions, and uploaded files. The services read and change it; nothing is canned.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public Store() {
        File dir = new File(System.getProperty("stub.seed.dir", "stubs/server/seed"));
        File[] seeds = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) return;
        Arrays.sort(seeds);
        for (File f : seeds) {
            try {
                JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                for (String name : seed.keySet()) {
                    JSONArray rows = seed.getJSONArray(name);
                    for (int i = 0; i < rows.size(); i++) table(name).add(rows.getJSONObject(i));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The first row of the table whose key equals value (numbers compared as longs), or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (same(row.get(key), value)) return row;
        }
        return null;
    }

    /** Every row of the table whose key equals value. */
    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (same(row.get(key), value)) out.add(row);
        }
        return out;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).longValue() == ((Number) b).longValue();
        return a == null ? b == null : a.equals(b) || (b != null && a.toString().equals(b.toString()));
    }

    /** One more than the largest value of key in the table. */
    public long nextId(String table, String key) {
        long max = 0;
        for (JSONObject row : table(table)) max = Math.max(max, row.getLongValue(key));
        return max + 1;
    }

    /**
     * Page pageNo (from 1) of rows, in the API's paging form: pageNo, pageSize, totalRecordCount,
     * pageCount, recordCount and the rows under listName.
     */
    public static JSONObject page(List<JSONObject> rows, int pageNo, int pageSize, String listName) {
        JSONObject page = new JSONObject();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        List<JSONObject> part = from >= rows.size() ? new ArrayList<>()
                : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("totalRecordCount", rows.size());
        page.put("pageCount", (rows.size() + pageSize - 1) / pageSize);
        page.put("recordCount", part.size());
        page.put(listName, part);
        return page;
    }

    public String newSession(long uid) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, uid);
        return session;
    }

    public Long sessionUid(String session) {
        return session == null ? null : sessions.get(session);
    }

    public String saveFile(String name, byte[] data) {
        String stored = files.size() + 1 + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, data);
        return stored;
    }

    public byte[] file(String name) {
        return files.get(name);
    }
}
