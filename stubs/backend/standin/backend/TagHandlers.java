/*
 * Serves an org's tags from the in-memory store: adding needs a non-empty name that is unique in
 * the org and fewer than 100 existing tags, and deleting also strips the id from every plant's
 * tagIds.
 */
package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Backend stand-in: TagService — the org's tags (add, delete, list by name and type); a deleted
 * tag also leaves the plants that carried it.
 */
public class TagHandlers {
    private final Store s;

    TagHandlers(Store s) {
        this.s = s;
    }

    void register(Router r) {
        r.post("maintain-s/tag", q -> {
            JSONObject t = q.json();
            if (Store.empty(t.get("name"))) {
                throw ApiError.bad("TAG_NAME_EMPTY");
            }
            if (!s.where("tags", o -> Store.same(o.get("name"), t.get("name")) && Store.same(o.get("orgId"), q.orgId())).isEmpty()) {
                throw ApiError.bad("TAG_NAME_EXIST");
            }
            if (s.where("tags", "orgId", q.orgId()).size() >= 100) {
                throw ApiError.bad("TAG_COUNT_EXCEED");
            }
            t.remove("id");
            t.put("orgId", q.orgId());
            // AddTagReqBean: name and the kinds of object it goes on
            t.put("adaptObjectTypeList", t.get("types"));
            return Store.common(s.insert("tags", t).getString("id"));
        });
        r.delete("maintain-s/tag", q -> {
            for (Object id : q.array()) {
                s.need("tags", id);
                s.remove("tags", id);
                for (JSONObject p : s.all("plants")) {
                    List<String> ids = PlantHandlers.ids(p, "tagIds");
                    ids.remove(String.valueOf(id));
                    p.put("tagIds", ids);
                }
            }
            return null;
        });
        r.get("maintain-s/tag/list", q -> Store.page(s.where("tags", t -> (Store.same(t.get("orgId"), q.orgId()) || t.getBooleanValue("readOnly"))
                && Store.like(t, q.q("name"), "name")
                && (Store.empty(q.q("type")) || PlantHandlers.ids(t, "adaptObjectTypeList").contains(q.q("type")))), q));
    }
}
