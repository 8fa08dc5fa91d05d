package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: MessageService — the user's messages ({userId, msgType ALERT/ORDER/APPLY,
 * alertId or orderId, title, content, read, createdDate}) by category, unread counts, and reading.
 */
public class MessageHandlers {
    private static final String M = "message-s/message";
    private final Store s;
    private final AlertHandlers alerts;

    MessageHandlers(Store s) {
        this.s = s;
        this.alerts = new AlertHandlers(s);
    }

    void register(Router r) {
        r.get(M + "/msg-category", q -> Store.common(categories(q.userId())));
        r.get(M + "/msg-item", q -> Store.common(categories(q.userId())));
        r.get(M + "/unreaded/total", q -> Store.common(String.valueOf(s.where("messages", m -> mine(m, q.userId()) && !m.getBooleanValue("read")).size())));
        r.get(M + "/search/{alertId}", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : s.where("messages", m -> mine(m, q.userId()) && Store.same(m.get("alertId"), q.var("alertId")))) {
                JSONObject o = alerts.view(s.need("alerts", m.get("alertId")));
                o.put("alertId", m.get("alertId"));
                o.put("createdDate", m.get("createdDate"));
                o.put("createDate", m.get("createdDate"));
                o.put("read", m.get("read"));
                l.add(o);
            }
            return Store.page(l, q);
        });
        r.get(M + "/msg-alert", q -> {
            // one capsule per alert: its unread messages and the latest time
            Map<String, JSONObject> byAlert = new LinkedHashMap<>();
            for (JSONObject m : Store.sort(s.where("messages", m -> mine(m, q.userId()) && Store.same(m.get("msgType"), q.q("msgType", "ALERT"))), "createdDate", "DESC")) {
                JSONObject c = byAlert.get(m.getString("alertId"));
                if (c == null) {
                    JSONObject a = alerts.view(s.need("alerts", m.get("alertId")));
                    c = new JSONObject(true);
                    c.put("alertId", m.get("alertId"));
                    c.put("alertName", a.get("name"));
                    c.put("stationName", a.get("stationName"));
                    c.put("createDate", m.getLongValue("createdDate") / 1000);
                    c.put("msgNum", 0);
                    c.put("msgType", m.get("msgType"));
                    byAlert.put(m.getString("alertId"), c);
                }
                c.put("msgNum", c.getIntValue("msgNum") + (m.getBooleanValue("read") ? 0 : 1));
            }
            JSONObject o = Store.slice(new ArrayList<>(byAlert.values()), q.qi("page", 1), q.qi("size", 20));
            o.put("messageCapsule", o.get("data"));
            return o;
        });
        r.post(M + "/msg-change", q -> {
            JSONObject body = q.json();
            for (JSONObject m : s.where("messages", m -> mine(m, q.userId())
                    && (Store.empty(body.get("alertId")) || Store.same(m.get("alertId"), body.get("alertId")))
                    && (Store.empty(body.get("msgType")) || Store.same(m.get("msgType"), body.get("msgType"))))) {
                m.put("read", true);
            }
            return null;
        });
        r.get(M + "/msg-workOrder", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : s.where("messages", m -> mine(m, q.userId()) && Store.same(m.get("msgType"), q.q("msgType", "ORDER")))) {
                JSONObject order = s.find("orders", m.get("orderId"));
                JSONObject o = (JSONObject) m.clone();
                o.put("createDate", m.getLongValue("createdDate") / 1000);
                o.put("workContentDTO", order == null ? null : OrderHandlers.content(s, order, m));
                l.add(o);
            }
            return Store.page(l, q);
        });
    }

    private static boolean mine(JSONObject m, String userId) {
        return Store.same(m.get("userId"), userId);
    }

    /** One entry per message type: unread count and the latest message. */
    private List<JSONObject> categories(String userId) {
        Map<String, JSONObject> byType = new LinkedHashMap<>();
        for (String type : new String[]{"ALERT", "ORDER", "APPLY"}) {
            JSONObject c = new JSONObject(true);
            c.put("msgType", type);
            c.put("type", type);
            c.put("unreadNum", 0);
            c.put("msgNum", 0);
            byType.put(type, c);
        }
        for (JSONObject m : Store.sort(s.where("messages", m -> mine(m, userId)), "createdDate", "ASC")) {
            JSONObject c = byType.get(m.getString("msgType"));
            if (c == null) {
                continue;
            }
            int unread = c.getIntValue("unreadNum") + (m.getBooleanValue("read") ? 0 : 1);
            c.put("unreadNum", unread);
            c.put("msgNum", unread);
            c.put("title", m.get("title"));
            c.put("describe", m.get("content"));
            c.put("createDate", m.getLongValue("createdDate") / 1000);
            JSONObject a = s.find("alerts", m.get("alertId"));
            if (a != null) {
                JSONObject v = alerts.view(a);
                c.put("alertId", a.get("id"));
                c.put("alertName", v.get("name"));
                c.put("stationName", v.get("stationName"));
            }
        }
        return new ArrayList<>(byType.values());
    }
}
