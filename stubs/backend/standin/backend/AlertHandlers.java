package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: AlertService — plant and device alerts (list, detail) and when an alert was
 * active during a day.
 */
public class AlertHandlers {
    private static final String A = "maintain-s/alert";
    private final Store s;
    private final Devices devices;
    private final PlantHandlers plants;

    AlertHandlers(Store s) {
        this.s = s;
        this.devices = new Devices(s);
        this.plants = new PlantHandlers(s);
    }

    void register(Router r) {
        r.post(A + "/station/list", q -> Store.page(Store.map(list(q.json(), q.orgId()), this::view), q));
        r.post(A + "/device/list", q -> Store.page(Store.map(list(q.json(), q.orgId()), this::view), q));
        r.post(A + "/station/detail", q -> detail(q.json()));
        r.post(A + "/device/detail", q -> {
            JSONObject a = detail(q.json());
            JSONObject o = new JSONObject(true);
            o.put("alertHistoryDto", a);
            o.put("deviceDetailDto", devices.view(s.need("devices", a.get("deviceId"))));
            o.put("stationName", a.get("stationName"));
            o.put("location", a.get("location"));
            o.put("contactPhone", a.get("contactPhone"));
            return o;
        });
        r.post(A + "/station/distribution", q -> distribution(q.json()));
        r.post(A + "/device/distribution", q -> distribution(q.json()));
    }

    /** An alert with the names the alert screens read. */
    JSONObject view(JSONObject a) {
        JSONObject o = (JSONObject) a.clone();
        o.put("showName", a.get("name"));
        // the lists name the alert's own id ruleId: the app asks for the detail with it
        o.put("ruleId", a.get("id"));
        o.put("title", a.get("name"));
        o.put("alertTime", a.getLongValue("createdDate") / 1000);
        o.put("status", Alerts.open(a) ? "ALERTING" : "RECOVERED");
        o.put("infulence", a.get("influence"));
        JSONObject d = s.find("devices", a.get("deviceId"));
        if (d != null) {
            o.put("deviceSn", d.get("serialNumber"));
            o.put("deviceSN", d.get("serialNumber"));
            o.put("serialNumber", d.get("serialNumber"));
            o.put("deviceType", d.get("type"));
            o.put("deviceName", d.get("name"));
            o.put("productId", d.get("productId"));
            o.put("systemId", d.get("systemId"));
            o.put("parentDeviceId", d.get("parentDeviceId"));
        }
        JSONObject p = s.find("plants", a.get("plantId"));
        if (p != null) {
            o.put("stationName", p.get("name"));
            o.put("contactPhone", p.get("contactPhone"));
            o.put("location", p.getJSONObject("location") == null ? null : p.getJSONObject("location").get("address"));
            String tz = p.getJSONObject("region") == null ? null : p.getJSONObject("region").getString("timezone");
            o.put("timezone", tz);
            o.put("timeZone", tz);
        }
        return o;
    }

    /** Whether the alert is the business's: it is on a plant the business holds (its own, or one shared with it). */
    boolean ofBusiness(JSONObject a, String orgId) {
        JSONObject p = s.find("plants", a.get("plantId"));
        return p != null && plants.holds(p, orgId);
    }

    /** The business's alerts matching GetPlantAlertListReqBean / GetDeviceAlertListReqBean filters. */
    List<JSONObject> list(JSONObject f, String orgId) {
        JSONArray plants = f.getJSONArray("plantIdList");
        JSONArray deviceIds = f.getJSONArray("deviceIdList");
        JSONArray levels = f.getJSONArray("levelList");
        JSONArray influences = f.getJSONArray("influenceList");
        long start = Store.millis(f.get("startTime"));
        long end = Store.millis(f.get("endTime"));
        return s.where("alerts", a -> ofBusiness(a, orgId) && (Store.empty(f.get("plantId")) || Store.same(f.get("plantId"), a.get("plantId")))
                && (plants == null || plants.isEmpty() || plants.contains(a.getLong("plantId")) || plants.contains(a.getString("plantId")))
                && (deviceIds == null || deviceIds.isEmpty() || deviceIds.stream().anyMatch(id -> Store.same(id, a.get("deviceId"))))
                && (levels == null || levels.isEmpty() || levels.contains(a.getInteger("level")))
                && (influences == null || influences.isEmpty() || influences.contains(a.getInteger("influence")))
                // type: the device's state when the alert was raised (0 normal, 1 offline)
                && (f.get("type") == null || Store.same(f.get("type"), a.get("type")))
                // the window takes the alerts active during it ("Current" is the last minutes)
                && (start == 0 || Alerts.open(a) || a.getLongValue("endDate") >= start)
                && (end == 0 || a.getLongValue("createdDate") <= end)
                && (Store.empty(f.get("productId")) || Store.same(f.get("productId"), view(a).get("productId")))
                && Store.like(a, f.getString("name"), "name"));
    }

    private JSONObject detail(JSONObject body) {
        JSONObject o = view(s.need("alerts", body.get("alertId")));
        JSONObject cfg = new JSONObject(true);
        cfg.put("description", o.get("description"));
        o.put("customAlertConfigDisplay", cfg);
        JSONObject reason = new JSONObject(true);
        reason.put("reason", o.get("reason"));
        reason.put("solution", o.get("solution"));
        o.put("customAlertConfigDisplayReason", new Object[]{reason});
        return o;
    }

    /** Times (s) of the day (yyyyMMdd) at which the alert was active, every 15 minutes. */
    private Object distribution(JSONObject body) {
        JSONObject a = s.need("alerts", body.get("alertId"));
        LocalDate day = LocalDate.parse(dayOf(body), DateTimeFormatter.BASIC_ISO_DATE);
        // the day as the alert's plant counts it
        String tz = view(a).getString("timezone");
        long from = day.atStartOfDay(tz == null ? ZoneId.systemDefault() : ZoneId.of(tz)).toEpochSecond();
        long to = Math.min(from + 86400, System.currentTimeMillis() / 1000);
        long begin = a.getLongValue("createdDate") / 1000;
        long stop = Alerts.open(a) ? Long.MAX_VALUE : a.getLongValue("endDate") / 1000;
        List<Long> times = new ArrayList<>();
        for (long t = from; t < to; t += 900) {
            if (t >= begin && t <= stop) {
                times.add(t);
            }
        }
        return Store.common(JSON.toJSONString(times));
    }

    /** The day (yyyyMMdd) of GetAlertDistributionReqBean, whatever its field is named. */
    private static String dayOf(JSONObject body) {
        for (String k : body.keySet()) {
            if (String.valueOf(body.get(k)).matches("\\d{8}")) {
                return String.valueOf(body.get(k));
            }
        }
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
