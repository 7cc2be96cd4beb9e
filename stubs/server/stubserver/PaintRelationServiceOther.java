/* Part of the API server STAND-IN (see StubServer): one paint group (topic) for the topic page. */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class PaintRelationServiceOther {
    /** [groupId]: the group as stored. */
    public Object getPaintGroupOne(Call c) {
        JSONObject group = c.store.find("group", "id", c.l(0));
        if (group == null) throw new ApiError(1, "话题不存在");
        return group;
    }
}
