package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in: OrderService — work orders ({title, status, priority, stationId, handlerIds,
 * createdBy, createdDate, planTime, planEndTime, finishDate, planId}), the user's pending items,
 * order templates and maintenance plans.
 */
public class OrderHandlers {
    private final Store s;
    private final PlantHandlers plants;

    OrderHandlers(Store s) {
        this.s = s;
        this.plants = new PlantHandlers(s);
    }

    void register(Router r) {
        r.post("workOrder-s/workorder/list", q -> {
            JSONObject f = q.json();
            List<Object> users = f.getJSONArray("userIds");
            List<Object> ids = f.getJSONArray("workIds");
            return Store.page(Store.map(s.where("orders", o -> (Store.empty(f.get("stationId")) || Store.same(f.get("stationId"), o.get("stationId")))
                    && (Store.empty(f.get("status")) || Store.same(f.get("status"), o.get("status")))
                    && (f.get("overTimeFlag") == null || f.getIntValue("overTimeFlag") == (overTime(o) ? 1 : 0))
                    && (users == null || users.isEmpty() || anyIn(users, PlantHandlers.ids(o, "handlerIds")))
                    && (ids == null || ids.isEmpty() || anyIn(ids, Arrays.asList(o.getString("id"))))
                    && Store.like(o, f.getString("title"), "title")), this::view), q);
        });
        r.post("workOrder-s/backlog/workorder/list", q -> {
            JSONObject f = q.json();
            // status: which of the user's backlogs (pending); workorderStatus: the order's own
            Object kind = f.get("status");
            Object status = f.get("workorderStatus");
            List<JSONObject> l = s.where("orders", o -> ofBusiness(o, q.orgId()) && !pending(o, q.userId()).isEmpty()
                    && (Store.empty(kind) || pending(o, q.userId()).contains(kind))
                    && (Store.empty(status) || Store.same(status, o.get("status")))
                    && (f.get("timeoutFlag") == null || f.getIntValue("timeoutFlag") == (overTime(o) ? 1 : 0))
                    && Store.like(o, f.getString("workorderName"), "title"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : Store.map(l, this::view)) {
                o.put("workorderId", o.get("id"));
                o.put("workorderName", o.get("title"));
                o.put("workorderStatus", o.get("status"));
                o.put("timeoutFlag", o.get("overTimeFlag"));
                out.add(o);
            }
            return Store.page(out, q);
        });
        r.get("workOrder-s/workorder-statistics/{plantId}/overview", q -> {
            int inHandle = 0;
            int finish = 0;
            int timeout = 0;
            for (JSONObject o : s.where("orders", "stationId", q.var("plantId"))) {
                boolean done = "FINISH".equals(o.getString("status")) || "CANCEL".equals(o.getString("status"));
                finish += done ? 1 : 0;
                inHandle += done ? 0 : 1;
                timeout += !done && overTime(o) ? 1 : 0;
            }
            JSONObject o = new JSONObject(true);
            o.put("inHandleCount", inHandle);
            o.put("finishCount", finish);
            o.put("inHandleTimeoutCount", timeout);
            return o;
        });
        r.get("workOrder-s/custom-template/list", q -> Store.common(s.all("orderTemplates")));
        r.post("plan-s/workorder-plan/list", q -> {
            JSONObject f = q.json();
            return Store.page(plans(s.where("plans", p -> (Store.empty(f.get("stationId")) || Store.same(f.get("stationId"), p.get("stationId")))
                    && (Store.empty(f.get("creatorOrganizationId")) || Store.same(f.get("creatorOrganizationId"), p.get("creatorOrganizationId")))
                    && Store.like(p, f.getString("title"), "title"))), q);
        });
        r.get("plan-s/workorder-plan/planDetail", q -> plans(Arrays.asList(s.need("plans", q.q("id")))).get(0));
        r.post("plan-s/workorder-plan/orderList", q -> Store.page(Store.map(s.where("orders", "planId", q.q("planId")), this::view), q));
    }

    private static boolean anyIn(List<Object> wanted, List<String> ids) {
        for (Object w : wanted) {
            if (ids.contains(String.valueOf(w))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the order is the business's work: it is on a plant the business holds (its own, or one shared with it). */
    boolean ofBusiness(JSONObject o, String orgId) {
        JSONObject p = s.find("plants", o.get("stationId"));
        return p != null && plants.holds(p, orgId);
    }

    /**
     * The user's backlogs that the order is in: to handle (the user's, or waiting to be picked),
     * in handling and handled by the user, started by the user, copied to the user.
     */
    static List<String> pending(JSONObject o, String userId) {
        String st = o.getString("status");
        boolean handler = PlantHandlers.ids(o, "handlerIds").contains(userId);
        List<String> kinds = new ArrayList<>();
        if ("WAIT_PICK".equals(st) || (handler && "WAIT_HANDLE".equals(st))) {
            kinds.add("WAIT_HANDLE");
        }
        if (handler && ("IN_HANDLE".equals(st) || "FINISH".equals(st))) {
            kinds.add("IN_HANDLE".equals(st) ? "IN_HANDLE" : "HANDLED");
        }
        if (Store.same(o.get("createdBy"), userId)) {
            kinds.add("START_MYSELF");
        }
        if (PlantHandlers.ids(o, "ccIds").contains(userId)) {
            kinds.add("COPY");
        }
        return kinds;
    }

    static boolean overTime(JSONObject o) {
        long end = o.getLongValue("planEndTime");
        long done = Store.empty(o.get("finishDate")) ? System.currentTimeMillis() : o.getLongValue("finishDate");
        return end > 0 && done > end;
    }

    /** An order as the lists read it. */
    JSONObject view(JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        v.put("name", o.get("title"));
        // the rank rows read the planned period in seconds
        v.put("planStartTime", o.getLongValue("planTime") / 1000);
        v.put("planEndTime", o.getLongValue("planEndTime") / 1000);
        v.putIfAbsent("lastModifiedDate", o.get("createdDate"));
        Store.seconds(v, "createdDate", "lastModifiedDate");
        v.put("overTimeFlag", overTime(o) ? 1 : 0);
        // seconds past the deadline, and the time past (or before) it as a fraction of the planned time
        long end = o.getLongValue("planEndTime");
        long done = Store.empty(o.get("finishDate")) ? System.currentTimeMillis() : o.getLongValue("finishDate");
        v.put("overTime", overTime(o) ? (done - end) / 1000 : 0);
        long planned = end - o.getLongValue("planTime");
        v.put("executeOffset", end > 0 && planned > 0 ? Math.round((done - end) * 10000.0 / planned) / 10000.0 : 0);
        JSONObject creator = s.find("users", o.get("createdBy"));
        v.put("createdName", creator == null ? null : creator.get("name"));
        List<String> handlers = PlantHandlers.ids(o, "handlerIds");
        JSONObject handler = handlers.isEmpty() ? null : s.find("users", handlers.get(0));
        v.put("handlerId", handler == null ? null : handler.get("id"));
        v.put("handlerName", handler == null ? null : handler.get("name"));
        v.put("handlerPhoto", handler == null ? null : handler.get("photo"));
        JSONObject p = s.find("plants", o.get("stationId"));
        v.put("stationName", p == null ? null : p.get("name"));
        return v;
    }

    private List<JSONObject> plans(List<JSONObject> plans) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : plans) {
            JSONObject v = (JSONObject) p.clone();
            v.put("name", p.get("title"));
            Store.seconds(v, "planStartTime", "nextCreateWorkorderTime");
            v.put("createdWorkorderNumber", s.where("orders", "planId", p.get("id")).size());
            JSONObject template = s.find("orderTemplates", p.get("templateId"));
            v.put("customTemplateName", template == null ? null : template.get("name"));
            JSONObject plant = s.find("plants", p.get("stationId"));
            v.put("stationName", plant == null ? null : plant.get("name"));
            out.add(v);
        }
        return out;
    }

    /** workContentDTO of an order message. */
    static JSONObject content(Store s, JSONObject order, JSONObject message) {
        JSONObject c = new JSONObject(true);
        c.put("workNo", order.get("id"));
        c.put("title", order.get("title"));
        c.put("status", order.get("status"));
        c.put("priority", order.get("priority"));
        c.put("planTime", order.get("planTime"));
        c.put("planEndTime", order.get("planEndTime"));
        Store.seconds(c, "planTime", "planEndTime");
        JSONObject sender = s.find("users", order.get("createdBy"));
        c.put("senderName", sender == null ? null : sender.get("name"));
        c.put("msgType", message.get("scene"));
        c.put("receiverType", message.get("receiverType"));
        c.put("evaluation", order.get("evaluation"));
        c.put("timeSpan", order.getLongValue("planEndTime") > 0 ? (order.getLongValue("planEndTime") - order.getLongValue("planTime")) / 3600000 : 0);
        return c;
    }
}
