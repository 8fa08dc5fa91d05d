package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: OperationService — the business dashboards (plant status, alert, production,
 * rankings, order statistics, pending counts), the data logger's communication check, maintenance
 * records, documents, announcements and app versions.
 */
public class OperationHandlers {
    private static final String OP = "maintain-s/operating/station";
    private static final String HP = "maintain-s/history/power";
    private static final String OS = "workOrder-s/workorder-statistics";
    private static final String MR = "maintain-s/maintenance/records";
    private final Store s;
    private final PlantHandlers plants;
    private final OrderHandlers orders;
    private final Stats stats;
    private final Devices devices;
    private final AlertHandlers alerts;

    OperationHandlers(Store s) {
        this.s = s;
        this.plants = new PlantHandlers(s);
        this.orders = new OrderHandlers(s);
        this.stats = new Stats(s);
        this.devices = new Devices(s);
        this.alerts = new AlertHandlers(s);
    }

    void register(Router r) {
        r.post(OP + "/status/counting", q -> {
            Map<String, Integer> net = new LinkedHashMap<>();
            Map<String, Integer> alert = new LinkedHashMap<>();
            List<JSONObject> l = Store.map(plants.list(q.json(), q.userId(), q.orgId()), p -> plants.item(p, q.userId(), q.orgId()));
            for (JSONObject p : l) {
                net.merge(p.getString("networkStatus"), 1, Integer::sum);
                alert.merge(p.getString("warningStatus"), 1, Integer::sum);
            }
            JSONObject o = new JSONObject(true);
            o.put("total", l.size());
            o.put("communicationNormal", net.getOrDefault("NORMAL", 0));
            o.put("communicationPartialOffline", net.getOrDefault("PARTIAL_OFFLINE", 0));
            o.put("communicationAllOffline", net.getOrDefault("ALL_OFFLINE", 0));
            o.put("communicationNoDevice", net.getOrDefault("NO_DEVICE", 0));
            o.put("alertAlerting", alert.getOrDefault("ALERTING", 0));
            o.put("alertNormal", alert.getOrDefault("NORMAL", 0));
            return o;
        });
        r.post(OP + "/alert/summary", q -> {
            // GetPlantCountAlertInfoReqBean: the business's alerts active during a time span (as the alert list takes them), else those still open
            JSONObject f = q.json();
            long from = Store.millis(f.get("startTime"));
            long to = Store.millis(f.get("endTime"));
            List<JSONObject> open = s.where("alerts", a -> alerts.ofBusiness(a, q.orgId()) && (from == 0 && to == 0 ? Alerts.open(a) : Alerts.open(a) || a.getLongValue("endDate") >= from)
                    && (to == 0 || a.getLongValue("createdDate") <= to));
            JSONObject level = new JSONObject(true);
            level.put("tips", Alerts.count(open, 0));
            level.put("warning", Alerts.count(open, 1));
            level.put("fault", Alerts.count(open, 2));
            int[] inf = new int[4];
            for (JSONObject a : open) {
                inf[Math.max(0, Math.min(3, a.getIntValue("influence")))]++;
            }
            JSONObject influence = new JSONObject(true);
            influence.put("noInfluence", inf[0]);
            influence.put("influenceElectricity", inf[1]);
            influence.put("influenceSafety", inf[2]);
            influence.put("influenceElectricitySafety", inf[3]);
            JSONObject o = new JSONObject(true);
            o.put("total", open.size());
            o.put("levelSummary", level);
            o.put("influenceSummary", influence);
            o.put("lastUpdateTime", System.currentTimeMillis() / 1000);
            return o;
        });
        r.post(OP + "/generation/summary", q -> {
            List<JSONObject> ps = plants.list(q.json(), q.userId(), q.orgId());
            List<JSONObject> gen = generators(ps);
            LocalDate today = LocalDate.now(zone(q));
            double cap = 0;
            for (JSONObject p : ps) {
                cap += p.getDoubleValue("installedCapacity");
            }
            JSONObject o = new JSONObject(true);
            o.put("generationPower", Stats.round(stats.power(gen) * 1000));
            o.put("generationDay", stats.dayEnergy(gen, today.toString()));
            o.put("generationMonth", stats.energy(gen, today.toString().substring(0, 7), today.toString().substring(0, 7)));
            o.put("generationYear", stats.energy(gen, String.valueOf(today.getYear()), String.valueOf(today.getYear())));
            o.put("generationTotal", stats.totalEnergy(gen));
            o.put("installedCapacity", Stats.round(cap));
            o.put("lastUpdateTime", System.currentTimeMillis() / 1000);
            return o;
        });
        r.get("maintain-s/communicate/check/{collectorSn}", q -> check(devices.bySn(q.var("collectorSn"))));
        r.get("maintain-s/communicate/getSolution/{resultCode}", q -> Store.common(s.where("commSolutions", "resultCode", q.var("resultCode"))));
        r.post(HP + "/stats/year", q -> powerHistory(q, q.qi("year", LocalDate.now().getYear()), 0));
        r.post(HP + "/stats/month", q -> powerHistory(q, q.qi("year", LocalDate.now().getYear()), q.qi("month", 1)));
        r.post(HP + "/generation-plan/total", q -> Store.common(plants.plan(plants.list(q.json(), q.userId(), q.orgId()), 0)));
        r.post(HP + "/generation-plan/year", q -> Store.common(plants.plan(plants.list(q.json(), q.userId(), q.orgId()), q.qi("year", LocalDate.now().getYear()))));
        r.get(OS + "/{year}/increased-count", q -> Store.common(increased(Integer.parseInt(q.var("year")), 0, zone(q))));
        r.get(OS + "/{year}/{month}/increased-count", q -> Store.common(increased(Integer.parseInt(q.var("year")), Integer.parseInt(q.var("month")), zone(q))));
        r.get("workOrder-s/backlog/statistics", q -> {
            Map<String, JSONObject> byStatus = new LinkedHashMap<>();
            for (JSONObject o : s.where("orders", o -> orders.ofBusiness(o, q.orgId()))) {
                for (String kind : OrderHandlers.pending(o, q.userId())) {
                    JSONObject c = byStatus.computeIfAbsent(kind, k -> {
                        JSONObject n = new JSONObject(true);
                        n.put("status", k);
                        n.put("count", 0);
                        n.put("timeoutCount", 0);
                        return n;
                    });
                    c.put("count", c.getIntValue("count") + 1);
                    c.put("timeoutCount", c.getIntValue("timeoutCount") + (OrderHandlers.overTime(o) ? 1 : 0));
                }
            }
            return Store.common(new ArrayList<>(byStatus.values()));
        });
        r.get(OS + "/unfinish", q -> Store.common(Store.page(Store.map(s.where("orders", o -> !done(o)), orders::view), q).get("data")));
        r.get(OS + "/finish", q -> Store.common(Store.page(Store.map(s.where("orders", o -> "FINISH".equals(o.getString("status"))), orders::view), q).get("data")));
        r.get(OS + "/status", q -> {
            Map<String, Integer> c = new LinkedHashMap<>();
            for (JSONObject o : s.all("orders")) {
                c.merge(o.getString("status"), 1, Integer::sum);
            }
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : c.entrySet()) {
                JSONObject n = new JSONObject(true);
                n.put("status", e.getKey());
                n.put("count", e.getValue());
                out.add(n);
            }
            return Store.common(out);
        });
        r.post(HP + "/rank", q -> {
            String from = period(q);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : plants.list(q.json(), q.userId(), q.orgId())) {
                JSONObject i = plants.item(p, q.userId(), q.orgId());
                double e = stats.energy(stats.generators(p.get("id"), null), from, from);
                double cap = p.getDoubleValue("installedCapacity");
                JSONObject o = new JSONObject(true);
                o.put("stationId", p.get("id"));
                o.put("name", p.get("name"));
                o.put("addresss", i.get("locationAddress"));
                o.put("following", i.get("following"));
                o.put("fullPowerHours", cap > 0 ? Stats.round(e / cap) : 0);
                o.put("fullPowerHoursDay", o.get("fullPowerHours"));
                o.put("pr", cap > 0 ? Stats.pr(e / cap, days(q)) : 0);
                o.put("entityRel", i.get("entityRel"));
                o.put("roleCode", i.get("roleCode"));
                out.add(o);
            }
            Store.sort(out, q.q("sortBy", "fullPowerHours").replace("Day", ""), q.q("direction", "DESC"));
            return Store.common(Store.slice(out, q.qi("page", 1), q.qi("size", 10)).get("data"));
        });
        r.post(OP + "/capacity/ranking", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject i : Store.map(plants.list(q.json(), q.userId(), q.orgId()), p -> plants.item(p, q.userId(), q.orgId()))) {
                JSONObject o = new JSONObject(true);
                o.put("powerStationId", i.get("id"));
                o.put("stationName", i.get("name"));
                o.put("powerNormalized", i.get("powerNormalized"));
                o.put("generationCapacity", i.get("powerNormalized"));
                o.put("following", i.get("following"));
                o.put("generationPower", i.get("generationPower"));
                o.put("installedCapacity", i.get("installedCapacity"));
                o.put("entityRel", i.get("entityRel"));
                o.put("roleCode", i.get("roleCode"));
                out.add(o);
            }
            return Store.common(Store.sort(out, "powerNormalized", "up".equalsIgnoreCase(q.q("order")) || "ASC".equalsIgnoreCase(q.q("order")) ? "ASC" : "DESC"));
        });
        r.get("announcement-s/document/getDocList", q -> Store.common(s.where("documents", d -> (Store.empty(q.q("scene")) || Store.same(d.get("scene"), q.q("scene"))))));
        r.get(MR + "/{recordId}", q -> record(s.need("maintainRecords", q.var("recordId"))));
        r.get(MR, q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : s.where("maintainRecords", m -> Store.like(m, q.q("name"), "name")
                    && (Store.empty(q.q("systemTypeId")) || Store.same(m.get("systemTypeId"), q.q("systemTypeId")))
                    && (q.qi("systemType", 0) <= 0 || q.qi("systemType", 0) == m.getIntValue("systemType")))) {
                l.add(record(m));
            }
            JSONObject o = Store.page(l, q);
            o.put("lastUpdateTime", System.currentTimeMillis() / 1000);
            return o;
        });
        r.post(MR, q -> {
            JSONObject m = q.json();
            if (Store.empty(m.get("name"))) {
                throw ApiError.bad("NAME_EMPTY");
            }
            m.remove("id");
            m.put("createdBy", q.userId());
            return Store.common(s.insert("maintainRecords", devicesOf(m)).getString("id"));
        });
        r.put(MR, q -> {
            JSONObject body = q.json();
            Store.merge(s.need("maintainRecords", body.get("id")), devicesOf(body));
            return null;
        });
        r.delete(MR + "/{recordId}", q -> {
            if (!s.remove("maintainRecords", q.var("recordId"))) {
                throw ApiError.notFound("record " + q.var("recordId"));
            }
            return null;
        });
        // AppInfoReqBean: platform and app name; the app compares the versions itself
        r.post("announcement-s/app/upgrade/add-version", q -> {
            JSONObject v = q.json();
            List<JSONObject> same = s.where("installs", i -> Store.same(i.get("platform"), v.get("platform")) && Store.same(i.get("appName"), v.get("appName")));
            return Store.common((same.isEmpty() ? s.insert("installs", v) : same.get(0)).getString("id"));
        });
        r.post("announcement-s/app/upgrade/latest-version", q -> {
            JSONObject body = q.json();
            JSONObject best = null;
            for (JSONObject v : s.where("appVersions", v -> Store.empty(v.get("platform")) || Store.same(v.get("platform"), body.get("platform")))) {
                if (best == null || compareVersion(v.getString("version"), best.getString("version")) > 0) {
                    best = v;
                }
            }
            return best;
        });
        r.post("announcement-s/announcement/content", q -> {
            JSONObject body = q.json();
            long now = System.currentTimeMillis();
            for (JSONObject a : s.all("announcements")) {
                if (a.getLongValue("createdDate") <= now && (a.getLongValue("endTime") == 0 || a.getLongValue("endTime") >= now)
                        && (Store.empty(body.get("lan")) || Store.empty(a.get("lan")) || Store.same(body.get("lan"), a.get("lan")))) {
                    JSONObject o = (JSONObject) a.clone();
                    o.put("announcementId", a.get("id"));
                    return o;
                }
            }
            return null;
        });
    }

    private static boolean done(JSONObject o) {
        return "FINISH".equals(o.getString("status")) || "CANCEL".equals(o.getString("status"));
    }

    private List<JSONObject> generators(List<JSONObject> ps) {
        List<JSONObject> gen = new ArrayList<>();
        for (JSONObject p : ps) {
            gen.addAll(stats.generators(p.get("id"), null));
        }
        return gen;
    }

    private JSONObject powerHistory(Req q, int year, int month) {
        List<JSONObject> items = stats.buckets(generators(plants.list(q.json(), q.userId(), q.orgId())), year, month, 0, 0);
        JSONObject h = Stats.history(items, 0);
        JSONObject o = new JSONObject(true);
        o.put("items", items);
        o.put("generationTotal", h.getJSONObject("statistics").get("generationValue"));
        return o;
    }

    /** The day, month or year the rank asks for, as a date prefix. */
    private static String period(Req q) {
        if (!Store.empty(q.q("day"))) {
            return String.format("%s-%02d-%02d", q.q("year"), q.qi("month", 1), q.qi("day", 1));
        }
        if (!Store.empty(q.q("month"))) {
            return String.format("%s-%02d", q.q("year"), q.qi("month", 1));
        }
        return q.q("year", String.valueOf(LocalDate.now().getYear()));
    }

    private static int days(Req q) {
        return !Store.empty(q.q("day")) ? 1 : !Store.empty(q.q("month")) ? 30 : 365;
    }

    /** The business's time zone, in which the app asks for its days, months and years; else this machine's. */
    private ZoneId zone(Req q) {
        JSONObject org = s.find("orgs", q.orgId());
        return org == null || Store.empty(org.get("timezone")) ? ZoneId.systemDefault() : ZoneId.of(org.getString("timezone"));
    }

    /** Orders created per month of a year, or per day of a month (cut in the zone). */
    private List<JSONObject> increased(int year, int month, ZoneId zone) {
        int n = month > 0 ? LocalDate.of(year, month, 1).lengthOfMonth() : 12;
        List<JSONObject> out = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            JSONObject c = new JSONObject(true);
            c.put(month > 0 ? "day" : "month", i);
            c.put("count", 0);
            out.add(c);
        }
        for (JSONObject o : s.all("orders")) {
            LocalDate d = Instant.ofEpochMilli(o.getLongValue("createdDate")).atZone(zone).toLocalDate();
            if (d.getYear() == year && (month == 0 || d.getMonthValue() == month)) {
                JSONObject c = out.get((month > 0 ? d.getDayOfMonth() : d.getMonthValue()) - 1);
                c.put("count", c.getIntValue("count") + 1);
            }
        }
        return out;
    }

    /**
     * The data logger's communication check, read from its stored state: each item PASS, WARN or
     * FAIL, and the result COMMUNICATE_NORMAL, COMMUNICATE_PROBLEM or NO_COMMUNICATE.
     */
    private JSONObject check(JSONObject d) {
        JSONObject cfg = d.getJSONObject("config");
        JSONObject o = new JSONObject(true);
        o.put("deviceSN", d.get("serialNumber"));
        o.put("timeZone", devices.view(d).get("timeZone"));
        o.put("lastUpdateTime", devices.collectionTime(d));
        if (cfg == null) {
            o.put("communicateResult", "COMMUNICATE_MODE_NOT_FOUND");
            return o;
        }
        boolean online = d.getBooleanValue("online");
        int signal = cfg.getIntValue("signalStrength");
        // modes as the app numbers them: 1 GPRS, 2 Wi-Fi, 3 Ethernet, 4 4G
        boolean wifi = "2".equals(cfg.getString("communicationMode"));
        String simCheck = wifi ? "PASS" : "NORMAL".equals(cfg.getString("simStatus")) ? "PASS" : "FAIL";
        String signalCheck = signal >= 3 ? "PASS" : signal >= 2 ? "WARN" : "FAIL";
        o.put("communicateMode", cfg.get("communicationMode"));
        o.put("deviceStatus", online ? 1 : 2);
        o.put("deviceCheck", online ? "PASS" : "FAIL");
        o.put("signalStrength", signal);
        o.put("signalNormal", 2);
        o.put("signalCheck", signalCheck);
        // the SIM state as the app numbers it: 1 normal, 2 inactivated, 3 in arrears, 4 expired, 5 processing, 6 logged out
        o.put("simStatus", Arrays.asList("NORMAL", "INACTIVATED", "ARREARS", "EXPIRE", "PROCESSING", "LOGOUT").indexOf(cfg.getString("simStatus")) + 1);
        o.put("simCheck", simCheck);
        String item = !online ? "DEVICE_OFFLINE" : "FAIL".equals(simCheck) ? "SIM_ABNORMAL" : !"PASS".equals(signalCheck) ? "SIGNAL_WEAK" : "";
        o.put("itemCode", item);
        o.put("communicateResult", !online ? "NO_COMMUNICATE" : item.isEmpty() ? "COMMUNICATE_NORMAL" : "COMMUNICATE_PROBLEM");
        return o;
    }

    /** The record's devices are those of the deviceDetailList the app sends. */
    private static JSONObject devicesOf(JSONObject m) {
        List<String> ids = new ArrayList<>();
        if (m.getJSONArray("deviceDetailList") != null) {
            for (JSONObject d : m.getJSONArray("deviceDetailList").toJavaList(JSONObject.class)) {
                ids.add(d.getString("id"));
            }
            m.put("deviceIds", ids);
        }
        return m;
    }

    private JSONObject record(JSONObject m) {
        JSONObject o = (JSONObject) m.clone();
        o.putIfAbsent("lastModifiedDate", m.get("createdDate"));
        Store.seconds(o, "time", "createdDate", "lastModifiedDate");
        JSONObject creator = s.find("users", m.get("createdBy"));
        o.put("createdByName", creator == null ? null : creator.get("name"));
        List<Object> names = new ArrayList<>();
        List<Object> photos = new ArrayList<>();
        for (String id : PlantHandlers.ids(m, "personIds")) {
            JSONObject u = s.find("users", id);
            names.add(u == null ? null : u.get("name"));
            photos.add(u == null ? null : u.get("photo"));
        }
        o.put("personNames", names);
        o.put("personPhotos", photos);
        JSONObject p = s.find("plants", m.get("systemTypeId"));
        o.put("systemTypeName", p == null ? null : p.get("name"));
        List<JSONObject> details = new ArrayList<>();
        for (String id : PlantHandlers.ids(m, "deviceIds")) {
            JSONObject d = s.find("devices", id);
            if (d != null) {
                details.add(devices.view(d));
            }
        }
        o.put("deviceDetailList", details);
        return o;
    }

    static int compareVersion(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? Store.toLong(x[i]) : 0, i < y.length ? Store.toLong(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
