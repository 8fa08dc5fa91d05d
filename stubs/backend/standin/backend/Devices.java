package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in: the stored devices (data loggers and the devices under them) as the lists
 * show them. State: 1 normal, 2 offline, 3 alerting, 4 not yet activated.
 */
public class Devices {
    private final Store s;
    private final Stats stats;

    Devices(Store s) {
        this.s = s;
        this.stats = new Stats(s);
    }

    int state(JSONObject d) {
        if (!d.getBooleanValue("activated")) {
            return 4;
        }
        if (!d.getBooleanValue("online")) {
            return 2;
        }
        return s.where("alerts", a -> Store.same(a.get("deviceId"), d.get("id")) && Alerts.open(a)).isEmpty() ? 1 : 3;
    }

    /** Time (s, as the app reads it) of the last data: now for a device online, else when it went offline. */
    long collectionTime(JSONObject d) {
        return d.getBooleanValue("online") ? System.currentTimeMillis() / 300000 * 300 : d.getLongValue("offlineDate") / 1000;
    }

    JSONObject bySn(String sn) {
        List<JSONObject> l = s.where("devices", "serialNumber", sn);
        if (l.isEmpty()) {
            throw ApiError.notFound("device " + sn);
        }
        return l.get(0);
    }

    /** A device with the names the lists read and its present figures. */
    JSONObject view(JSONObject d) {
        JSONObject o = (JSONObject) d.clone();
        o.remove("params");
        o.put("config", d.get("meterConfig"));
        o.put("deviceId", d.get("id"));
        o.put("deviceSn", d.get("serialNumber"));
        o.put("sn", d.get("serialNumber"));
        o.put("deviceType", d.get("type"));
        o.put("siteId", d.get("plantId"));
        o.put("deviceState", state(d));
        o.put("netState", d.getBooleanValue("online") ? "NORMAL" : "OFFLINE");
        o.put("connectStatus", d.getBooleanValue("online") ? 1 : 2);
        o.put("alertState", state(d) == 3 ? "ALERTING" : "NORMAL");
        o.put("activationState", d.getBooleanValue("activated") ? 1 : 0);
        o.put("collectionTime", collectionTime(d));
        o.put("updateTime", collectionTime(d));
        JSONObject p = s.find("plants", d.get("plantId"));
        o.put("stationName", p == null ? null : p.get("name"));
        o.put("timeZone", p == null || p.getJSONObject("region") == null ? null : p.getJSONObject("region").get("timezone"));
        JSONObject sys = s.find("systems", d.get("systemId"));
        o.put("systemName", sys == null ? null : sys.get("name"));
        JSONObject parent = s.find("devices", d.get("parentDeviceId"));
        if (parent != null) {
            o.put("parentDeviceName", parent.get("name"));
            o.put("parentDeviceSn", parent.get("serialNumber"));
            o.put("parentDeviceType", parent.get("type"));
            o.put("parentDeviceNetState", parent.getBooleanValue("online") ? "NORMAL" : "OFFLINE");
            o.put("parDeviceId", parent.get("id"));
            o.put("parDeviceType", parent.get("type"));
            o.put("gatewayId", parent.get("id"));
        }
        if (d.getBooleanValue("generator")) {
            List<JSONObject> one = Arrays.asList(d);
            // power in W (the app's unit), capacity in kWp
            o.put("generationPower", Stats.round(stats.power(one) * 1000));
            o.put("dailyPowerGeneration", stats.dayEnergy(one, stats.today(one).toString()));
            o.put("generation", o.get("dailyPowerGeneration"));
            o.put("generationCapacity", d.getDoubleValue("installedCapacity") > 0 ? Stats.round(o.getDoubleValue("generationPower") / 1000 / d.getDoubleValue("installedCapacity")) : 0);
        }
        return o;
    }

    /** A device under a data logger, as the add-device screens read it. */
    JSONObject child(JSONObject d) {
        JSONObject o = view(d);
        o.put("existing", !Store.empty(d.get("plantId")));
        return o;
    }

    /** Devices under the data logger with that serial number (optionally one serial number). */
    List<JSONObject> children(String gatewaySn, String deviceSn) {
        JSONObject g = bySn(gatewaySn);
        return s.where("devices", d -> Store.same(d.get("parentDeviceId"), g.get("id"))
                && (Store.empty(deviceSn) || Store.like(d, deviceSn, "serialNumber")));
    }

    /** Takes a device (and what hangs under it) out of its plant. */
    void detach(JSONObject d) {
        d.remove("plantId");
        d.remove("systemId");
        for (JSONObject c : s.where("devices", "parentDeviceId", d.get("id"))) {
            detach(c);
        }
    }

    void attach(JSONObject d, JSONObject plant) {
        List<JSONObject> systems = s.where("systems", "plantId", plant.get("id"));
        d.put("plantId", plant.get("id"));
        d.put("systemId", systems.isEmpty() ? null : systems.get(0).get("id"));
    }

    /** Puts a data logger (found by serial number) and its devices (all, or those chosen) into the plant. */
    void attachGateway(JSONObject plant, String sn, Object replaceId, List<Object> chosen) {
        JSONObject g = bySn(sn);
        if (g.getBooleanValue("autoDiscovery") && !Store.empty(g.get("plantId")) && !Store.same(g.get("plantId"), plant.get("id"))) {
            throw ApiError.bad("DEVICE_BOUND_OTHER_PLANT");
        }
        if (!Store.empty(replaceId)) {
            JSONObject old = s.need("devices", replaceId);
            for (JSONObject c : s.where("devices", "parentDeviceId", old.get("id"))) {
                c.put("parentDeviceId", g.get("id"));
            }
            detach(old);
        }
        attach(g, plant);
        for (JSONObject c : s.where("devices", "parentDeviceId", g.get("id"))) {
            boolean picked = chosen == null;
            for (Object o : chosen == null ? new ArrayList<>() : chosen) {
                picked |= o instanceof JSONObject && Store.same(((JSONObject) o).get("deviceId"), c.get("id"));
            }
            if (picked) {
                attach(c, plant);
            }
        }
    }

}
