/*
 * Stands in for the plant service by wiring routes on a Router to handlers that read and change
 * the JSON records of one shared Store, with Stats and Devices built over that same Store for
 * energy figures and device views. A plant's link lists (followers, members, tags, user and
 * business relations) are kept as lists of string ids and rewritten on the plant record by link
 * and unlink. Plant views start from station, which clones the plant, drops its finance, metering
 * and link fields, and adds the caller's follow flag and any relation through which another
 * business shared it. item adds network and warning status, power and energy to that view, and
 * list filters the items against the request body. The history, layout and real-time helpers
 * accept either a plant id or a system id.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in: PlantService — plants (list, map, detail, create, edit, delete), their
 * systems, devices, tags, pictures, followers and relations, and their generation history.
 */
public class PlantHandlers {
    private static final String OP = "maintain-s/operating/station";
    private static final String ST = "maintain-s/station";
    private static final String PS = "maintain-s/power/system";
    private static final String SYS = "maintain-s/operating/system";
    /** Device lists of a plant, by path segment (the device's listType). */
    private static final String[] DEVICE_LISTS = {"combinerBox", "weather", "DTU", "collector", "smartMeter", "inverter",
            "hybridPower", "meter", "fan", "epm", "microInverter", "battery", "repeater", "common", "module"};

    private final Store s;
    private final Stats stats;
    private final Devices devices;

    PlantHandlers(Store s) {
        this.s = s;
        this.stats = new Stats(s);
        this.devices = new Devices(s);
    }

    void register(Router r) {
        r.post(OP + "/search", q -> Store.page(Store.map(list(q.json(), q.userId(), q.orgId()), p -> item(p, q.userId(), q.orgId())), q));
        r.post(OP + "/stationView/search", q -> Store.common(Store.map(list(q.json(), q.userId(), q.orgId()), p -> item(p, q.userId(), q.orgId()))));
        r.post(ST + "/follow", q -> follow(q, true));
        r.delete(ST + "/follow", q -> follow(q, false));
        r.get(ST + "/{plantId}/follow", q -> Store.common(String.valueOf(ids(plant(q), "followers").contains(q.userId()))));
        r.get(ST + "/{plantId}/metering", q -> {
            JSONObject m = (JSONObject) metering(plant(q)).clone();
            m.put("powerStationId", plant(q).get("id"));
            return m;
        });
        r.post(ST + "/{plantId}/meteringMethod", q -> {
            Store.merge(metering(plant(q)), q.json());
            return null;
        });
        r.post(ST + "/{plantId}/auth/config", q -> {
            plant(q).put("authOpen", Boolean.parseBoolean(q.q("authOpen")));
            return null;
        });
        r.get(SYS + "/{systemId}", q -> realTime(q.var("systemId")));
        r.get(ST + "/{plantId}", q -> station(plant(q), q.userId(), q.orgId()));
        r.get(ST + "/{plantId}/detail", q -> {
            JSONObject p = plant(q);
            JSONObject o = new JSONObject(true);
            o.put("station", station(p, q.userId(), q.orgId()));
            o.put("finance", p.get("finance"));
            o.put("metering", metering(p));
            o.put("creatorUser", s.find("users", p.get("createdBy")));
            // who runs the plant: the business that created it, else its creator
            JSONObject org = s.find("orgs", p.get("creatorOrganizationId"));
            JSONObject owner = new JSONObject(true);
            owner.put("organization", org != null);
            owner.put("orgName", org == null ? null : org.get("name"));
            owner.put("userName", o.getJSONObject("creatorUser") == null ? null : o.getJSONObject("creatorUser").get("name"));
            o.put("powerStationUserorOrg", owner);
            return o;
        });
        for (String type : DEVICE_LISTS) {
            r.get(OP + "/{plantId}/" + type, q -> {
                String listType = "common".equals(type) && !Store.empty(q.q("deviceType")) ? null : type;
                List<JSONObject> l = s.where("devices", d -> Store.same(d.get("plantId"), q.var("plantId"))
                        && (listType == null ? Store.same(d.get("type"), q.q("deviceType")) : Store.same(d.get("listType"), listType))
                        && (Store.empty(q.q("systemId")) || Store.same(d.get("systemId"), q.q("systemId")))
                        && (Store.empty(q.q("deviceState")) || Store.same(devices.state(d), q.q("deviceState")))
                        && Store.like(d, q.q("sn"), "serialNumber", "name"));
                JSONObject o = Store.page(Store.map(l, devices::view), q);
                o.put("lastUpdateTime", lastUpdate(l));
                return o;
            });
        }
        r.get(ST + "/{plantId}/images", q -> Store.page(s.where("pictures", "plantId", q.var("plantId")), q));
        r.post(ST + "/image", q -> {
            // UploadPlantPictureReqBean: powerStationId, name, description, url
            JSONObject pic = q.json();
            pic.remove("id");
            s.need("plants", pic.get("powerStationId")).put("stationImage", pic.get("url"));
            pic.put("plantId", pic.get("powerStationId"));
            return Store.common(s.insert("pictures", pic).getString("id"));
        });
        r.post(ST + "/image/{pictureId}", q -> Store.common(Store.merge(s.need("pictures", q.var("pictureId")), q.json()).getString("id")));
        r.delete(ST + "/image/{pictureId}", q -> removed(s.remove("pictures", q.var("pictureId")), "picture"));
        r.delete(ST + "/{plantId}/deleteRelated/user/{entityId}", q -> unlink(plant(q), "userRelIds", q.var("entityId")));
        r.delete(ST + "/{plantId}/deleteRelated/business/{entityId}", q -> unlink(plant(q), "businessRelIds", q.var("entityId")));
        r.delete(ST + "/{plantId}/assignment/member/{userId}", q -> unlink(plant(q), "memberIds", q.var("userId")));
        r.get(ST + "/{plantId}/outRole", q -> {
            // the relation through which the plant came from outside and the codes it grants
            JSONObject p = station(plant(q), q.userId(), q.orgId());
            JSONObject o = new JSONObject(true);
            o.put("entityRel", p.get("entityRel"));
            o.put("codeValues", p.get("roleCode") == null ? new JSONArray() : p.get("roleCode"));
            return o;
        });
        r.get(PS + "/gateway/{gatewaySn}/device", q -> Store.slice(Store.map(devices.children(q.var("gatewaySn"), q.q("deviceSn")), devices::child), q.qi("page", 1), q.qi("size", 20)));
        r.get(PS + "/gateway/{sensor}/{gatewaySn}/device", q -> Store.slice(Store.map(devices.children(q.var("gatewaySn"), null), devices::child), q.qi("page", 1), q.qi("size", 20)));
        r.get(PS + "/device/{deviceSn}", q -> {
            JSONObject d = devices.bySn(q.var("deviceSn"));
            JSONObject o = new JSONObject(true);
            o.put("lastDate", devices.collectionTime(d));
            return o;
        });
        r.get(OP + "/{plantId}/device/gateway/{sn}", q -> canAdd(plant(q), q.var("sn")));
        r.get(OP + "/{plantId}/device/{sensor}/{sn}", q -> canAdd(plant(q), q.var("sn")));
        r.get(PS + "/{plantId}/meter/unconfigured", q -> Store.common(s.where("devices", d -> Store.same(d.get("plantId"), q.var("plantId"))
                && "meter".equals(d.getString("listType")) && d.get("meterConfig") == null)));
        r.get(PS + "/{plantId}/gateway", q -> Store.common(Store.map(s.where("devices", d -> Store.same(d.get("plantId"), q.var("plantId"))
                && "collector".equals(d.getString("listType"))), devices::view)));
        r.get(PS + "/{plantId}/meter/{meterId}/spec", q -> {
            JSONObject spec = s.need("devices", q.var("meterId")).getJSONObject("spec");
            if (spec == null) {
                throw ApiError.notFound("specification of meter " + q.var("meterId"));
            }
            return spec;
        });
        r.post(PS + "/{plantId}/meter/{meterId}/config", q -> {
            s.need("devices", q.var("meterId")).put("meterConfig", q.json());
            return null;
        });
        r.delete(PS + "/{plantId}/device", q -> {
            for (Object id : q.array()) {
                devices.detach(s.need("devices", id));
            }
            return null;
        });
        r.post(PS + "/{plantId}/gateway", q -> {
            JSONObject p = plant(q);
            // AddCollectorReqBean: the logger's sn, the logger it replaces, and (when it does not
            // find its devices itself) the devices chosen under it
            for (Object o : q.array()) {
                JSONObject add = (JSONObject) o;
                devices.attachGateway(p, add.getString("sn"), add.get("replaceId"),
                        add.getBooleanValue("autoDiscovery") ? null : add.getJSONArray("subDeviceIds"));
                // the logger keeps the way it was added: one for picked devices is offered under "Add device"
                devices.bySn(add.getString("sn")).put("autoDiscovery", add.getBooleanValue("autoDiscovery"));
            }
            return null;
        });
        r.post(PS + "/{plantId}/device", q -> {
            JSONObject p = plant(q);
            for (Object o : q.array()) {
                devices.attach(s.need("devices", ((JSONObject) o).get("deviceId")), p);
            }
            return null;
        });
        r.post(PS + "/{plantId}/device/{deviceId}", q -> {
            Store.merge(s.need("devices", q.var("deviceId")), q.json());
            return null;
        });
        r.post(ST + "/{plantId}/tags", q -> link(plant(q), "tagIds", q.array()));
        r.delete(ST + "/{plantId}/tags", q -> unlink(plant(q), "tagIds", q.array().toArray()));
        r.post(ST, q -> create(q));
        r.post(ST + "/{plantId}", q -> {
            edit(plant(q), q.json());
            return null;
        });
        r.delete(ST, q -> {
            for (Object id : q.array()) {
                s.need("plants", id);
                s.remove("plants", id);
                for (JSONObject d : s.where("devices", "plantId", id)) {
                    devices.detach(d);
                }
                s.list("systems").removeIf(o -> Store.same(((JSONObject) o).get("plantId"), id));
            }
            return null;
        });
        r.get(SYS + "/device/deviceType", q -> {
            List<String> types = new ArrayList<>();
            for (JSONObject d : s.all("devices")) {
                if (!types.contains(d.getString("type"))) {
                    types.add(d.getString("type"));
                }
            }
            return Store.common(types);
        });
        r.get(SYS + "/device/{deviceType}/list", q -> Store.page(Store.map(s.where("devices", d -> Store.same(d.get("type"), q.var("deviceType"))
                && Store.like(d, q.q("sn"), "serialNumber", "name")), devices::view), q));
        r.get(ST + "/{plantId}/tags", q -> Store.common(tags(plant(q))));
        r.get(SYS + "/{plantId}/summary", q -> summary(plant(q), q.q("systemId")));
        r.get("maintain-s/layout/{plantId}/layoutItem", q -> {
            // the generators in rows of four, grouped by their data logger
            List<JSONObject> items = new ArrayList<>();
            List<JSONObject> gen = generators(Store.empty(q.q("systemId")) ? q.var("plantId") : q.q("systemId"));
            for (int i = 0; i < gen.size(); i++) {
                JSONObject d = gen.get(i);
                JSONObject parent = s.find("devices", d.get("parentDeviceId"));
                JSONObject item = new JSONObject(true);
                item.put("id", d.get("id"));
                item.put("sn", d.get("serialNumber"));
                item.put("type", d.get("type"));
                item.put("x", i % 4);
                item.put("y", i / 4);
                item.put("gi", parent == null ? null : parent.get("id"));
                item.put("gn", parent == null ? null : parent.get("name"));
                items.add(item);
            }
            JSONObject o = new JSONObject(true);
            o.put("layoutItem", items);
            return o;
        });
        r.get("maintain-s/system/{systemId}", q -> {
            JSONObject sys = (JSONObject) s.need("systems", q.var("systemId")).clone();
            sys.put("powerStationId", sys.get("plantId"));
            return sys;
        });
        r.get(ST + "/{plantId}/summary", q -> {
            JSONObject p = plant(q);
            JSONObject o = item(p, q.userId(), q.orgId());
            o.put("businessWarningStatus", o.get("warningStatus"));
            o.put("timeZone", o.get("regionTimezone"));
            List<String> names = new ArrayList<>();
            for (JSONObject t : tags(p)) {
                names.add(t.getString("name"));
            }
            o.put("tagNames", names);
            return o;
        });
        r.get(SYS + "/{plantId}/tree", q -> {
            JSONObject p = plant(q);
            List<JSONObject> children = new ArrayList<>();
            for (JSONObject sys : s.where("systems", "plantId", p.get("id"))) {
                JSONObject c = (JSONObject) sys.clone();
                c.put("deviceNum", s.where("devices", "systemId", sys.get("id")).size());
                children.add(c);
            }
            JSONObject o = new JSONObject(true);
            o.put("id", p.get("id"));
            o.put("name", p.get("name"));
            o.put("children", children);
            return o;
        });
        r.get("maintain-s/system/layout/{systemId}/stats/daily", q -> {
            // the day at the plant at the asked collectionTime (s)
            String day = stats.dayAt(generators(q.var("systemId")), Store.toLong(q.q("collectionTime"))).toString();
            return layout(q, day, day);
        });
        r.get("maintain-s/system/layout/{systemId}/stats/month", q -> {
            // the day as the app sends it, yyyyMMdd
            String day = Store.day(q.q("collectionDay")).toString();
            return layout(q, day, day);
        });
        r.get("maintain-s/system/layout/{systemId}/stats/year", q -> {
            String m = String.format("%s-%02d", q.q("year"), q.qi("month", 1));
            return layout(q, m, m);
        });
        r.get("maintain-s/system/layout/{systemId}/stats/total", q -> layout(q, q.q("year", "0000"), q.q("year", "9999")));
        r.get("maintain-s/history/power/{systemId}/record", q -> dayHistory(q.var("systemId"), q));
        r.get("maintain-s/history/power/{systemId}/stats/month", q -> history(q.var("systemId"), q.qi("year", 2000), q.qi("month", 1), q));
        r.get("maintain-s/history/power/{systemId}/stats/year", q -> history(q.var("systemId"), q.qi("year", 2000), 0, q));
        r.get("maintain-s/history/power/{systemId}/stats/total", q -> history(q.var("systemId"), 0, 0, q));
        r.get("maintain-s/history/power/{plantId}/generation-plan/year", q -> Store.common(plan(Arrays.asList(plant(q)), q.qi("year", stats.today(stats.generators(plant(q).get("id"), null)).getYear()))));
        r.get("maintain-s/history/power/{plantId}/generation-plan/total", q -> Store.common(plan(Arrays.asList(plant(q)), 0)));
        r.post(ST + "/assignment/member", q -> {
            JSONObject body = q.json();
            for (Object id : body.getJSONArray("stationIds")) {
                link(s.need("plants", id), "memberIds", body.getJSONArray("watcherIds"));
            }
            return null;
        });
        r.post(ST + "/addRelated/user", q -> relate(q.json(), "userRelIds"));
        r.post(ST + "/addRelated/business", q -> relate(q.json(), "businessRelIds"));
        r.get(ST + "/{plantId}/assignment/member", q -> {
            List<JSONObject> l = new ArrayList<>();
            for (String userId : ids(plant(q), "memberIds")) {
                for (JSONObject m : s.where("members", m -> Store.same(m.get("userId"), userId) && Store.same(m.get("orgId"), q.orgId()))) {
                    l.add(new UserHandlers(s).memberView(m));
                }
            }
            return Store.slice(l, q.qi("page", 1), q.qi("size", 20));
        });
        r.get(ST + "/{plantId}/queryRelated/users", q -> relations(q, "userRelIds"));
        r.get(ST + "/{plantId}/queryRelated/businesses", q -> relations(q, "businessRelIds"));
        r.get("maintain-s/history/batteryPower/{plantId}/stats/daily", q -> dayHistory(q.var("plantId"), q));
        r.get("maintain-s/history/batteryPower/{plantId}/stats/month", q -> history(q.var("plantId"), q.qi("year", 2000), q.qi("month", 1), q));
        r.get("maintain-s/history/batteryPower/{plantId}/stats/year", q -> history(q.var("plantId"), q.qi("year", 2000), 0, q));
        r.get("maintain-s/history/batteryPower/{plantId}/stats/total", q -> history(q.var("plantId"), 0, 0, q));
        r.get(PS + "/{plantId}/batter/micro", q -> {
            // the relays and micro-inverters of the plant's storage devices
            List<JSONObject> storage = s.where("devices", d -> Store.same(d.get("plantId"), plant(q).get("id")) && "battery".equals(d.getString("listType")));
            JSONObject o = new JSONObject(true);
            o.put("enableEgiAsLos", new ArrayList<>());
            o.put("pmicroinvis", Store.map(storage, devices::view));
            o.put("stegRelays", new ArrayList<>());
            return o;
        });
    }

    private JSONObject plant(Req q) {
        return s.need("plants", q.var("plantId"));
    }

    static List<String> ids(JSONObject o, String key) {
        List<String> ids = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) {
            for (Object id : a) {
                ids.add(String.valueOf(id));
            }
        }
        return ids;
    }

    private static Object link(JSONObject o, String key, List<?> add) {
        List<String> ids = ids(o, key);
        for (Object id : add) {
            if (!ids.contains(String.valueOf(id))) {
                ids.add(String.valueOf(id));
            }
        }
        o.put(key, ids);
        return null;
    }

    private static Object unlink(JSONObject o, String key, Object... remove) {
        List<String> ids = ids(o, key);
        for (Object id : remove) {
            ids.remove(String.valueOf(id));
        }
        o.put(key, ids);
        return null;
    }

    private static Object removed(boolean done, String what) {
        if (!done) {
            throw ApiError.notFound(what);
        }
        return null;
    }

    private Object follow(Req q, boolean on) {
        for (Object id : q.array()) {
            JSONObject p = s.need("plants", id);
            if (on) {
                link(p, "followers", Arrays.asList(q.userId()));
            } else {
                unlink(p, "followers", q.userId());
            }
        }
        return null;
    }

    private JSONObject metering(JSONObject p) {
        JSONObject m = p.getJSONObject("metering");
        if (m == null) {
            m = new JSONObject(true);
            p.put("metering", m);
        }
        return m;
    }

    List<JSONObject> tags(JSONObject p) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids(p, "tagIds")) {
            JSONObject t = s.find("tags", id);
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * The plant's own fields, without the parts other endpoints answer; a plant shared with the
     * business carries the relation and the codes of its role.
     */
    JSONObject station(JSONObject p, String userId, String orgId) {
        JSONObject o = (JSONObject) p.clone();
        for (String k : new String[]{"finance", "metering", "followers", "memberIds", "userRelIds", "businessRelIds"}) {
            o.remove(k);
        }
        o.put("following", ids(p, "followers").contains(userId));
        JSONObject rel = relation(p, orgId);
        if (rel != null) {
            // shared by a business (the app's source type 1), which the outer tips name
            JSONObject e = new JSONObject(true);
            e.put("id", rel.get("id"));
            e.put("roleId", rel.get("roleId"));
            e.put("sourceEntityType", 1);
            e.put("organization", s.find("orgs", p.get("creatorOrganizationId")));
            o.put("entityRel", e);
            JSONObject role = s.find("roles", rel.get("roleId"));
            o.put("roleCode", role == null ? null : role.get("codeList"));
        }
        // the app reads these dates in seconds; the seed gives them in ms
        return Store.seconds(o, "startOperatingTime", "gridConnectedTime", "createdDate");
    }

    long lastUpdate(List<JSONObject> list) {
        long last = 0;
        for (JSONObject d : list) {
            last = Math.max(last, devices.collectionTime(d));
        }
        return last;
    }

    /** A plant as the lists show it: its fields plus status, power and energy from its devices. */
    JSONObject item(JSONObject p, String userId, String orgId) {
        JSONObject o = station(p, userId, orgId);
        List<JSONObject> own = s.where("devices", "plantId", p.get("id"));
        List<JSONObject> gen = stats.generators(p.get("id"), null);
        o.put("networkStatus", networkStatus(own));
        o.put("warningStatus", s.where("alerts", a -> Store.same(a.get("plantId"), p.get("id")) && Alerts.open(a)).isEmpty() ? "NORMAL" : "ALERTING");
        // power in W (the app's unit), capacity in kWp
        o.put("generationPower", Stats.round(stats.power(gen) * 1000));
        o.put("generationValue", stats.dayEnergy(gen, stats.today(gen).toString()));
        o.put("generationTotal", stats.totalEnergy(gen));
        double cap = p.getDoubleValue("installedCapacity") * 1000;
        o.put("fullPowerHoursDay", cap > 0 ? Stats.round(o.getDoubleValue("generationValue") * 1000 / cap) : 0);
        // today's performance ratio, as the ranking computes it, for the list's pr sort
        o.put("pr", Stats.pr(o.getDoubleValue("fullPowerHoursDay"), 1));
        // the share of the installed capacity producing now (0..1)
        o.put("powerNormalized", cap > 0 ? Stats.round(o.getDoubleValue("generationPower") / cap) : 0);
        o.put("generationCapacity", o.get("powerNormalized"));
        o.put("lastUpdateTime", lastUpdate(own));
        o.put("tags", tags(p));
        JSONObject loc = p.getJSONObject("location");
        o.put("locationAddress", loc == null ? null : loc.get("address"));
        o.put("lat", loc == null ? null : loc.get("lat"));
        o.put("lng", loc == null ? null : loc.get("lng"));
        JSONObject region = p.getJSONObject("region");
        o.put("regionTimezone", region == null ? null : region.get("timezone"));
        return o;
    }

    String networkStatus(List<JSONObject> own) {
        int offline = 0;
        for (JSONObject d : own) {
            if (!d.getBooleanValue("online")) {
                offline++;
            }
        }
        return own.isEmpty() ? "NO_DEVICE" : offline == 0 ? "NORMAL" : offline == own.size() ? "ALL_OFFLINE" : "PARTIAL_OFFLINE";
    }

    /** The business's plants matching a GetPlantListReqBean (also the dashboards' GetPlantCountInfoReqBean). */
    List<JSONObject> list(JSONObject f, String userId, String orgId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : s.all("plants")) {
            JSONObject i = item(p, userId, orgId);
            JSONObject region = p.getJSONObject("region") == null ? new JSONObject() : p.getJSONObject("region");
            JSONObject fr = f.getJSONObject("region") == null ? new JSONObject() : f.getJSONObject("region");
            JSONObject ext = f.getJSONObject("externalRelationship") == null ? new JSONObject() : f.getJSONObject("externalRelationship");
            boolean ok = holds(p, orgId) && Store.like(p, f.getString("name"), "name")
                    && (Store.empty(f.get("following")) || f.getBooleanValue("following") == i.getBooleanValue("following"))
                    && (Store.empty(f.get("networkStatus")) || Store.same(f.get("networkStatus"), i.get("networkStatus")))
                    && (Store.empty(f.get("warningStatus")) || Store.same(f.get("warningStatus"), i.get("warningStatus")))
                    && (Store.empty(f.get("type")) || Store.same(f.get("type"), p.get("type")))
                    && (Store.empty(f.get("gridInterconnectionType")) || Store.same(f.get("gridInterconnectionType"), p.get("gridInterconnectionType")))
                    && (Store.empty(f.get("minInstalledCapacity")) || p.getDoubleValue("installedCapacity") >= f.getDoubleValue("minInstalledCapacity"))
                    && (Store.empty(f.get("maxInstalledCapacity")) || p.getDoubleValue("installedCapacity") <= f.getDoubleValue("maxInstalledCapacity"))
                    && matchesRegion(region, fr)
                    && any(f.getJSONArray("stationIds"), Arrays.asList(p.getString("id")))
                    && any(f.getJSONArray("tagIds"), ids(p, "tagIds"))
                    // the member filter sends its user ids both as a list and as a string
                    && any(f.getJSONArray("relatedUserIds"), ids(p, "memberIds"))
                    && any(split(f.getString("relatedPersonIds")), ids(p, "memberIds"))
                    && any(ext.getJSONArray("externalUserEntityRelIdList"), ids(p, "userRelIds"))
                    && any(ext.getJSONArray("externalCompanyEntityRelIdList"), ids(p, "businessRelIds"));
            if (ok) {
                out.add(p);
            }
        }
        return out;
    }

    /** Whether the business sees the plant: it made it, or another business shared it with it. */
    boolean holds(JSONObject p, String orgId) {
        return Store.same(p.get("creatorOrganizationId"), orgId) || relation(p, orgId) != null;
    }

    /** The relation through which another business shared the plant with this one, if any. */
    JSONObject relation(JSONObject p, String orgId) {
        for (String id : ids(p, "businessRelIds")) {
            JSONObject rel = s.find("relations", id);
            if (rel != null && Store.same(rel.get("targetEntityId"), orgId) && !Store.same(p.get("creatorOrganizationId"), orgId)) {
                return rel;
            }
        }
        return null;
    }

    private static boolean matchesRegion(JSONObject region, JSONObject filter) {
        for (String k : filter.keySet()) {
            if (!Store.empty(filter.get(k)) && !Store.same(filter.get(k), region.get(k))) {
                return false;
            }
        }
        return true;
    }

    private static List<?> split(String s) {
        return Store.empty(s) ? null : Arrays.asList(s.split(","));
    }

    /** True when no filter values are given or one of them is among the ids. */
    private static boolean any(List<?> wanted, List<String> ids) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Object w : wanted) {
            if (ids.contains(String.valueOf(w).trim())) {
                return true;
            }
        }
        return false;
    }

    private Object relate(JSONObject body, String key) {
        for (Object id : body.getJSONArray("stationIdList")) {
            JSONObject p = s.need("plants", id);
            for (Object rel : body.getJSONArray("entityRelIdList")) {
                s.need("relations", rel);
            }
            link(p, key, body.getJSONArray("entityRelIdList"));
        }
        return null;
    }

    private Object relations(Req q, String key) {
        List<JSONObject> l = new ArrayList<>();
        UserHandlers users = new UserHandlers(s);
        for (String relId : ids(plant(q), key)) {
            JSONObject rel = s.find("relations", relId);
            if (rel != null) {
                l.add(users.relationView(rel));
            }
        }
        return Store.slice(l, q.qi("page", 1), q.qi("size", 20));
    }

    private JSONObject create(Req q) {
        JSONObject body = q.json();
        JSONObject st = body.getJSONObject("station") != null ? body.getJSONObject("station") : body;
        if (Store.empty(st.get("name"))) {
            throw ApiError.bad("PLANT_NAME_EMPTY");
        }
        if (!s.where("plants", "name", st.getString("name")).isEmpty()) {
            throw ApiError.bad("PLANT_NAME_EXIST");
        }
        JSONObject p = new JSONObject(true);
        Store.merge(p, st);
        p.remove("lastModifiedDate");
        p.put("creatorOrganizationId", q.orgId());
        p.put("createdBy", q.userId());
        p.put("finance", body.get("finance"));
        p.put("metering", body.get("metering"));
        s.insert("plants", p);
        JSONObject sys = new JSONObject(true);
        sys.put("plantId", p.get("id"));
        sys.put("name", p.get("name"));
        sys.put("installedCapacity", p.get("installedCapacity"));
        s.insert("systems", sys);
        return p;
    }

    private void edit(JSONObject p, JSONObject body) {
        if (body.getJSONObject("station") != null) {
            Store.merge(p, body.getJSONObject("station"));
            for (String k : new String[]{"finance", "metering"}) {
                if (body.getJSONObject(k) != null) {
                    p.put(k, Store.merge(p.getJSONObject(k) == null ? new JSONObject(true) : p.getJSONObject(k), body.getJSONObject(k)));
                }
            }
        } else {
            Store.merge(p, body);
        }
    }

    /** Whether the data logger is in this plant already, in another one, and finds its devices itself. */
    private JSONObject canAdd(JSONObject p, String sn) {
        List<JSONObject> found = s.where("devices", "serialNumber", sn);
        if (found.isEmpty()) {
            throw ApiError.bad("DEVICE_NOT_EXIST");
        }
        JSONObject d = found.get(0);
        JSONObject o = new JSONObject(true);
        o.put("existed", Store.same(d.get("plantId"), p.get("id")));
        o.put("addedByOther", !Store.empty(d.get("plantId")) && !Store.same(d.get("plantId"), p.get("id")));
        o.put("autoDiscovery", d.getBooleanValue("autoDiscovery"));
        return o;
    }

    /** The generators behind a plant id or a system id. */
    List<JSONObject> generators(String id) {
        JSONObject sys = s.find("systems", id);
        if (sys != null) {
            return stats.generators(sys.get("plantId"), id);
        }
        return stats.generators(s.need("plants", id).get("id"), null);
    }

    /** The devices behind a plant id or a system id. */
    private List<JSONObject> own(String id) {
        if (s.find("systems", id) != null) {
            return s.where("devices", "systemId", id);
        }
        return s.where("devices", "plantId", s.need("plants", id).get("id"));
    }

    /** The flows of a plant or a system over the asked day (year, month, day): its points and totals. */
    private JSONObject dayHistory(String id, Req q) {
        JSONObject f = stats.flows(own(id), LocalDate.of(q.qi("year", 2000), q.qi("month", 1), q.qi("day", 1)));
        JSONObject o = Stats.history(Arrays.asList(f.getJSONObject("totals")), capacity(id));
        o.put("records", f.get("records"));
        return o;
    }

    /** The flows of a plant or a system by day of a month, by month of a year, or by year (startYear..endYear). */
    private JSONObject history(String id, int year, int month, Req q) {
        int now = stats.today(own(id)).getYear();
        return Stats.history(stats.flowBuckets(own(id), year, month, q.qi("startYear", now), q.qi("endYear", now)), capacity(id));
    }

    private double capacity(String id) {
        JSONObject p = s.find("plants", id);
        JSONObject sys = s.find("systems", id);
        return p != null ? p.getDoubleValue("installedCapacity") : sys != null ? sys.getDoubleValue("installedCapacity") : 0;
    }

    /**
     * Real-time view of a plant or a system: its generators' power and energy, and the flows of
     * its devices (see Stats.flows): their powers at today's last point, the grid's and the
     * battery's status by the sign of theirs, and their energies of the day, the month, the year
     * and in all (since the plant began operating).
     */
    private JSONObject realTime(String id) {
        JSONObject sys = s.find("systems", id);
        JSONObject p = sys != null ? s.need("plants", sys.get("plantId")) : s.need("plants", id);
        List<JSONObject> gen = generators(id);
        LocalDate today = stats.today(gen);
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("generationPower", Stats.round(stats.power(gen) * 1000));
        o.put("generationValue", stats.dayEnergy(gen, today.toString()));
        o.put("generationMonth", stats.energy(gen, today.toString().substring(0, 7), today.toString().substring(0, 7)));
        o.put("generationYear", stats.energy(gen, String.valueOf(today.getYear()), String.valueOf(today.getYear())));
        o.put("generationTotal", stats.totalEnergy(gen));
        double cap = (sys != null ? sys.getDoubleValue("installedCapacity") : p.getDoubleValue("installedCapacity")) * 1000;
        o.put("generationCapacity", cap > 0 ? Stats.round(o.getDoubleValue("generationPower") / cap) : 0);
        JSONObject fin = p.getJSONObject("finance");
        double price = fin == null ? 0 : fin.getDoubleValue("mergeElectricPrice");
        o.put("incomeTotal", Stats.round(o.getDoubleValue("generationTotal") * price));
        List<JSONObject> mine = own(id);
        LocalDate day = stats.today(mine);
        JSONArray points = stats.flows(mine, day).getJSONArray("records");
        JSONObject at = points.getJSONObject(points.size() - 1);
        for (String k : new String[]{"usePower", "wirePower", "batteryPower", "batterySoc"}) {
            o.put(k, at.get(k));
        }
        o.put("wireStatus", at.getDoubleValue("wirePower") > 0 ? "GRID_CONNECTED" : at.getDoubleValue("wirePower") < 0 ? "PURCHASE" : "STATIC");
        o.put("batteryStatus", at.getDoubleValue("batteryPower") > 0 ? "DISCHARGE" : at.getDoubleValue("batteryPower") < 0 ? "CHARGE" : "STATIC");
        String[] flows = {"use", "grid", "buy", "charge", "discharge"};
        String[] periods = {"Value", "Month", "Year", "Total"};
        LocalDate[] from = {day, day.withDayOfMonth(1), day.withDayOfYear(1), stats.dayAt(mine, Store.millis(p.get("startOperatingTime")) / 1000)};
        for (int i = 0; i < from.length; i++) {
            JSONObject t = stats.flowTotals(mine, from[i], day);
            for (String k : flows) {
                o.put(k + periods[i], t.get(k + "Value"));
            }
        }
        // the devices' own totals (TOTAL_FROM_DEVICE_UPLOAD): the same sums here
        o.put("generationUploadTotalOffset", o.get("generationTotal"));
        o.put("incomeUploadOffset", o.get("incomeTotal"));
        for (String k : flows) {
            o.put(k + ("use".equals(k) ? "UploadTotalOffset" : "UploadTotal"), o.get(k + "Total"));
        }
        o.put("currency", fin == null ? null : fin.get("currency"));
        List<JSONObject> own = s.where("devices", "plantId", p.get("id"));
        o.put("networkStatus", networkStatus(own));
        o.put("warningStatus", item(p, null, null).get("warningStatus"));
        o.put("lastUpdateTime", lastUpdate(own));
        o.put("timezone", p.getJSONObject("region") == null ? null : p.getJSONObject("region").get("timezone"));
        o.put("type", p.get("type"));
        return o;
    }

    /** Device counts by kind, alert counts and the plant's figures. */
    private JSONObject summary(JSONObject p, String systemId) {
        JSONObject o = item(p, null, null);
        String[][] kinds = {{"collectorCount", "collector"}, {"inverterCount", "inverter"}, {"meterCount", "meter"},
                {"batteryCount", "battery"}, {"combinerBoxCount", "combinerBox"}, {"dtuCount", "DTU"}, {"epmCount", "epm"},
                {"hybridPowerCount", "hybridPower"}, {"microInverterCount", "microInverter"}, {"smartMeterCount", "smartMeter"},
                {"weatherStationCount", "weather"}, {"repeaterCount", "repeater"}, {"fanCount", "fan"}, {"pvModuleCount", "module"}};
        for (String[] k : kinds) {
            List<JSONObject> l = s.where("devices", d -> Store.same(d.get("plantId"), p.get("id")) && k[1].equals(d.getString("listType"))
                    && (Store.empty(systemId) || Store.same(d.get("systemId"), systemId)));
            JSONObject c = new JSONObject(true);
            int offline = 0;
            int alert = 0;
            for (JSONObject d : l) {
                offline += d.getBooleanValue("online") ? 0 : 1;
                alert += s.where("alerts", a -> Store.same(a.get("deviceId"), d.get("id")) && Alerts.open(a)).isEmpty() ? 0 : 1;
            }
            c.put("total", l.size());
            c.put("offline", offline);
            c.put("alert", alert);
            o.put(k[0], c);
        }
        JSONObject ac = new JSONObject(true);
        List<JSONObject> open = s.where("alerts", a -> Store.same(a.get("plantId"), p.get("id")) && Alerts.open(a));
        ac.put("total", open.size());
        ac.put("remind", Alerts.count(open, 0));
        ac.put("warning", Alerts.count(open, 1));
        ac.put("error", Alerts.count(open, 2));
        o.put("alertCount", ac);
        o.put("businessWarningStatus", o.get("warningStatus"));
        return o;
    }

    /** Each generator's energy over the days from..to, and its power at the asked collectionTime (s), else now. */
    private Object layout(Req q, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        long time = Store.toLong(q.q("collectionTime"));
        for (JSONObject d : generators(q.var("systemId"))) {
            JSONObject o = new JSONObject(true);
            o.put("deviceId", d.get("id"));
            o.put("collectionTime", time > 0 ? time : devices.collectionTime(d));
            o.put("generationPower", time > 0 ? stats.powerAt(Arrays.asList(d), time) : Stats.round(stats.power(Arrays.asList(d)) * 1000));
            o.put("generationValue", stats.energy(Arrays.asList(d), from, to));
            out.add(o);
        }
        JSONObject o = new JSONObject();
        o.put("records", out);
        return o;
    }

    /** Planned against actual generation by month (year > 0) or by year (total); the rate as a share (0..1). */
    List<JSONObject> plan(List<JSONObject> plants, int year) {
        List<JSONObject> gen = new ArrayList<>();
        double monthlyPlan = 0;
        for (JSONObject p : plants) {
            gen.addAll(stats.generators(p.get("id"), null));
            monthlyPlan += p.getDoubleValue("planGenerationMonthly");
        }
        // the plan runs over the whole period, the generation up to today
        int thisYear = stats.today(gen).getYear();
        List<JSONObject> out = stats.buckets(gen, year, 0, thisYear - 2, thisYear, LocalDate.MAX);
        for (JSONObject b : out) {
            double planned = year > 0 ? monthlyPlan : monthlyPlan * 12;
            b.put("planGenerationValue", Stats.round(planned));
            b.put("planGenerationValueRate", planned > 0 ? Stats.round(b.getDoubleValue("generationValue") / planned) : 0);
        }
        return out;
    }
}
