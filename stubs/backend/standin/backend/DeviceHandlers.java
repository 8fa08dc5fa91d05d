package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in: DeviceService and ProductService — the device library, a device's detail,
 * parameters and history, its plants, and the data logger's configuration as stored.
 */
public class DeviceHandlers {
    private static final String D = "device-s/device";
    private final Store s;
    private final Devices devices;
    private final Stats stats;
    private final PlantHandlers plants;
    private final CommonHandlers common;

    DeviceHandlers(Store s) {
        this.s = s;
        this.devices = new Devices(s);
        this.stats = new Stats(s);
        this.plants = new PlantHandlers(s);
        this.common = new CommonHandlers(s);
    }

    void register(Router r) {
        r.post(D + "/list-new", q -> Store.page(Store.map(list(q.json()), devices::view), q));
        r.post(D + "/list", q -> Store.page(Store.map(list(q.json()), devices::view), q));
        r.get(D + "/deviceMsg/{deviceSn}", q -> {
            JSONObject d = devices.bySn(q.var("deviceSn"));
            JSONObject o = devices.view(d);
            o.put("lastDate", devices.collectionTime(d));
            return o;
        });
        r.get(D + "/{siteId}/{deviceId}/child", q -> Store.page(Store.map(s.where("devices", "parentDeviceId", q.var("deviceId")), devices::child), q));
        r.get(D + "/{siteId}/{deviceId}/parent", q -> {
            JSONObject parent = s.find("devices", s.need("devices", q.var("deviceId")).get("parentDeviceId"));
            if (parent == null) {
                throw ApiError.notFound("parent of " + q.var("deviceId"));
            }
            return devices.view(parent);
        });
        r.post(D + "/detail", q -> {
            JSONObject d = s.need("devices", LoginHandlers.first(q.json(), "deviceId", "id"));
            JSONObject o = devices.view(d);
            o.put("lastUpdateTime", devices.collectionTime(d));
            JSONArray fields = new JSONArray();
            if (d.getJSONArray("params") != null) {
                for (Object p : d.getJSONArray("params")) {
                    JSONObject f = (JSONObject) ((JSONObject) p).clone();
                    f.put("storageName", f.get("key"));
                    f.put("value", value(d, f));
                    // the real-time page labels a field with its key
                    f.put("key", f.get("name"));
                    fields.add(f);
                }
            }
            JSONObject cat = new JSONObject(true);
            cat.put("name", d.get("type"));
            cat.put("serialNumber", d.get("serialNumber"));
            cat.put("fieldList", fields);
            o.put("paramCategoryList", Arrays.asList(cat));
            return o;
        });
        r.get(D + "/{deviceId}/stats/day", q -> {
            // a series for each parameter of the device at the points of its day curve: the power,
            // the energy of the day and in all up to then, else the parameter's reading at that power
            List<JSONObject> one = one(q);
            LocalDate day = Store.day(q.q("day"));
            long start = stats.dayStart(one, day);
            double energy = stats.daily(one, "generation", "value", day.toString());
            double before = stats.energy(one, "0000", day.minusDays(1).toString());
            JSONObject weather = weather(one.get(0), day);
            JSONArray params = one.get(0).getJSONArray("params");
            List<JSONObject> out = new ArrayList<>();
            for (Object o : params == null ? new JSONArray() : params) {
                JSONObject f = (JSONObject) o;
                List<JSONObject> detail = new ArrayList<>();
                for (JSONObject p : stats.dayCurve(one, day)) {
                    double done = energy * Stats.doneFraction((p.getLongValue("dateTime") - start) / 3600.0);
                    JSONObject v = new JSONObject(true);
                    v.put("collectionTime", p.get("dateTime"));
                    v.put("value", "generationPower".equals(f.get("key")) ? p.get("generationPower")
                            : "dailyPowerGeneration".equals(f.get("key")) ? Stats.round(done)
                            : "totalPowerGeneration".equals(f.get("key")) ? Stats.round(before + done)
                            : reading(one.get(0), f, p.getLongValue("dateTime"), p.getDoubleValue("generationPower"), weather));
                    detail.add(v);
                }
                JSONObject series = new JSONObject(true);
                series.put("name", f.get("name"));
                series.put("storageName", f.get("key"));
                series.put("unit", f.get("unit"));
                series.put("detailList", detail);
                out.add(series);
            }
            return Store.common(out);
        });
        r.get(D + "/{deviceId}/stats/month", q -> records(stats.buckets(one(q), q.qi("year", 2000), q.qi("month", 1), 0, 0)));
        r.get(D + "/{deviceId}/stats/year", q -> records(stats.buckets(one(q), q.qi("year", 2000), 0, 0, 0)));
        r.get(D + "/{deviceId}/stats/total", q -> {
            List<JSONObject> one = one(q);
            int year = stats.today(one).getYear();
            return records(stats.buckets(one, 0, 0, q.qi("startYear", year), q.qi("endYear", year)));
        });
        r.get(D + "/params", q -> {
            for (JSONObject d : s.where("devices", "productId", q.q("productId"))) {
                if (d.getJSONArray("params") != null) {
                    List<JSONObject> out = new ArrayList<>();
                    for (Object p : d.getJSONArray("params")) {
                        JSONObject f = (JSONObject) ((JSONObject) p).clone();
                        f.put("storageName", f.get("key"));
                        // queryType 2 (month, year, total): what those stats records carry, the energy
                        if (!"2".equals(q.q("queryType")) || "dailyPowerGeneration".equals(f.get("key"))) {
                            out.add(f);
                        }
                    }
                    return Store.common(out);
                }
            }
            return Store.common(new ArrayList<>());
        });
        r.get(D + "/device/{deviceId}/apply/status", q -> {
            JSONObject d = s.need("devices", q.var("deviceId"));
            List<JSONObject> list = new ArrayList<>();
            JSONObject p = s.find("plants", d.get("plantId"));
            if (p != null) {
                JSONObject o = new JSONObject(true);
                o.put("stationId", p.get("id"));
                o.put("stationName", p.get("name"));
                // the caller's business sees the plant (its own, or shared with it); else it may apply
                o.put("applyStatus", plants.holds(p, q.orgId()) ? "WATCH" : "APPLY");
                list.add(o);
            }
            JSONObject o = new JSONObject();
            o.put("list", list);
            return o;
        });
        r.post(D + "/auto-associate-station", q -> {
            // the device's plant opens at once for a business that holds it (its own, or shared with it); another must authorize
            JSONObject body = q.json();
            JSONObject d = s.need("devices", body.get("deviceId"));
            JSONObject p = s.need("plants", body.get("plantId"));
            if (!Store.same(d.get("plantId"), p.get("id"))) {
                throw ApiError.bad("DEVICE_NOT_IN_STATION");
            }
            if (!plants.holds(p, q.orgId())) {
                throw ApiError.bad("STATION_NEED_AUTH");
            }
            return null;
        });
        r.post(D + "/get-stations-by-deviceId", q -> {
            JSONObject d = s.need("devices", q.json().get("deviceId"));
            List<JSONObject> out = new ArrayList<>();
            JSONObject p = s.find("plants", d.get("plantId"));
            if (p != null) {
                JSONObject o = new JSONObject(true);
                o.put("siteId", p.get("id"));
                o.put("siteName", p.get("name"));
                o.put("createOrgId", p.get("creatorOrganizationId"));
                o.put("fileUrl", p.get("stationImage"));
                out.add(o);
            }
            return Store.common(out);
        });
        r.post(D + "/device-lib-home", q -> {
            List<JSONObject> all = s.all("devices");
            int online = 0;
            int offline = 0;
            int alert = 0;
            int associated = 0;
            for (JSONObject d : all) {
                int st = devices.state(d);
                online += st == 1 ? 1 : 0;
                offline += st == 2 ? 1 : 0;
                alert += st == 3 ? 1 : 0;
                associated += Store.empty(d.get("plantId")) ? 0 : 1;
            }
            JSONObject status = new JSONObject(true);
            status.put("allNumber", all.size());
            status.put("onlineNumber", online);
            status.put("offlineNumber", offline);
            status.put("alertNumber", alert);
            JSONObject assoc = new JSONObject(true);
            assoc.put("associatedNumber", associated);
            assoc.put("notAssociatedNumber", all.size() - associated);
            JSONObject active = new JSONObject(true);
            long now = System.currentTimeMillis();
            active.put("dayNumber", activeSince(all, now - 86400000L));
            active.put("monthNumber", activeSince(all, now - 30 * 86400000L));
            active.put("yearNumber", activeSince(all, now - 365 * 86400000L));
            JSONObject o = new JSONObject(true);
            o.put("statusOverview", status);
            o.put("associationOverview", assoc);
            o.put("activeOverview", active);
            return o;
        });
        r.get("deviceConfig-s/mix/config/device/{deviceSn}", q -> config(q.var("deviceSn")));
        r.get("deviceConfig-s/mix/config/open/device/{deviceSn}", q -> config(q.var("deviceSn")));
        r.get("order-s/order/manager/get-device-code/{productId}/{deviceId}", q -> {
            JSONObject d = s.need("devices", q.var("deviceId"));
            // remote control works on a generator that is online
            JSONObject o = new JSONObject(true);
            o.put("supportControl", d.getBooleanValue("generator") && d.getBooleanValue("online"));
            return o;
        });
        r.get("device-s/product/collector", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : s.all("products")) {
                JSONObject o = new JSONObject();
                o.put("product", p);
                out.add(o);
            }
            return Store.common(out);
        });
    }

    private List<JSONObject> one(Req q) {
        return Arrays.asList(s.need("devices", q.var("deviceId")));
    }

    /** Device history records: the energy also under the parameter it is charted by. */
    private static JSONObject records(List<JSONObject> buckets) {
        for (JSONObject b : buckets) {
            b.put("dailyPowerGeneration", b.get("generationValue"));
        }
        JSONObject o = new JSONObject();
        o.put("records", buckets);
        return o;
    }

    private int activeSince(List<JSONObject> all, long since) {
        int n = 0;
        for (JSONObject d : all) {
            n += d.getBooleanValue("activated") && d.getLongValue("createdDate") >= since ? 1 : 0;
        }
        return n;
    }

    /**
     * A parameter's present value: the power and today's energy for a generator, else its reading
     * at the power now and the last data time, under today's weather at the plant.
     */
    private Object value(JSONObject d, JSONObject field) {
        if ("generationPower".equals(field.getString("key"))) {
            return Stats.round(stats.power(Arrays.asList(d)) * 1000);
        }
        if ("dailyPowerGeneration".equals(field.getString("key"))) {
            return stats.dayEnergy(Arrays.asList(d), stats.today(Arrays.asList(d)).toString());
        }
        if ("totalPowerGeneration".equals(field.getString("key"))) {
            return stats.totalEnergy(Arrays.asList(d));
        }
        return reading(d, field, devices.collectionTime(d), stats.power(Arrays.asList(d)) * 1000, weather(d, stats.today(Arrays.asList(d))));
    }

    /**
     * A parameter's reading at a time (s) of the device's day with that power (W), under the day's
     * weather at the plant: the stored value is the reading at the device's rated output
     * (installedCapacity). With less output the grid voltage falls back by up to 2% (the rise that
     * export gives at the connection) and the temperature falls back to the weather's ambient
     * (without one, it stays); at night, and for a device offline from its last data on, nothing
     * is put out.
     */
    private Object reading(JSONObject d, JSONObject f, long time, double power, JSONObject weather) {
        double rated = d.getDoubleValue("installedCapacity") * 1000;
        double load = rated <= 0 || !d.getBooleanValue("online") && time >= devices.collectionTime(d) ? 0 : Math.min(power / rated, 1);
        if ("gridVoltage".equals(f.get("key"))) {
            return Stats.round(f.getDoubleValue("value") * (0.98 + 0.02 * load));
        }
        if ("temperature".equals(f.get("key"))) {
            double ambient = weather == null ? f.getDoubleValue("value") : weather.getDoubleValue("temp");
            return Stats.round(ambient + (f.getDoubleValue("value") - ambient) * load);
        }
        return f.get("value");
    }

    /**
     * The weather record of the device's plant's area nearest the day, the area found as the weather
     * answers find it: the plant's province, else its country, or an area above it.
     */
    private JSONObject weather(JSONObject d, LocalDate day) {
        JSONObject p = s.find("plants", d.get("plantId"));
        JSONObject region = p == null || p.getJSONObject("region") == null ? new JSONObject() : p.getJSONObject("region");
        String areaId = Store.empty(region.get("level1")) ? region.getString("nationId") : region.getString("level1");
        JSONObject best = null;
        for (JSONObject w : s.where("weather", w -> areaId != null && common.covers(w.getString("areaId"), areaId))) {
            long off = Math.abs(ChronoUnit.DAYS.between(day, LocalDate.parse(w.getString("day"))));
            best = best == null || off < Math.abs(ChronoUnit.DAYS.between(day, LocalDate.parse(best.getString("day")))) ? w : best;
        }
        return best;
    }

    /** GetDeviceListReqBean: type, state, plant and a search text. */
    private List<JSONObject> list(JSONObject f) {
        Object type = LoginHandlers.first(f, "deviceType", "type");
        Object state = LoginHandlers.first(f, "deviceState", "state");
        Object plant = LoginHandlers.first(f, "siteId", "stationId", "plantId");
        String key = (String) LoginHandlers.first(f, "keyword", "sn", "deviceSn", "name");
        return s.where("devices", d -> (Store.empty(type) || Store.same(type, d.get("type")))
                && (Store.empty(state) || Store.same(state, devices.state(d)))
                && (Store.empty(plant) || Store.same(plant, d.get("plantId")))
                && (f.get("associated") == null || f.getBooleanValue("associated") != Store.empty(d.get("plantId")))
                && Store.like(d, key, "serialNumber", "name"));
    }

    /** The data logger's configuration as it stands in the store. */
    private JSONObject config(String sn) {
        JSONObject d = devices.bySn(sn);
        JSONObject cfg = d.getJSONObject("config");
        if (cfg == null) {
            throw ApiError.notFound("configuration of " + sn);
        }
        JSONObject o = (JSONObject) cfg.clone();
        o.put("deviceSn", sn);
        o.put("online", d.getBooleanValue("online"));
        o.put("lastUpdateTime", devices.collectionTime(d));
        return o;
    }
}
