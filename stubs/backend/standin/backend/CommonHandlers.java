package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in: CommonService — the dictionaries (time zones, phone prefixes, currencies,
 * areas), the stored weather records, and file uploads kept in memory and served back by URL.
 */
public class CommonHandlers {
    private final Store s;

    CommonHandlers(Store s) {
        this.s = s;
    }

    void register(Router r) {
        r.get("region-s/dict/listTimezone", q -> Store.common(s.all("timezones")));
        r.get("region-s/dict/listPhonePrefix", q -> Store.common(s.where("areas", "level", 1)));
        r.get("region-s/dict/listCurrency", q -> Store.common(s.all("currencies")));
        r.get("region-s/area/searchAreaById/{id}", q -> s.need("areas", q.var("id")));
        r.get("region-s/area/searchAreaListByLevel/{level}", q -> Store.common(s.where("areas", "level", q.var("level"))));
        r.get("region-s/area/searchAreaListByPid/{pid}", q -> Store.common(s.where("areas", "parentId", q.var("pid"))));
        r.get("region-s/area/searchAreaDetailsByLatlon", q -> {
            // the area nearest the point, with the chain of its parents (country first)
            JSONObject best = nearest(s.where("areas", a -> a.get("lat") != null), q);
            List<JSONObject> chain = new ArrayList<>();
            for (JSONObject a = best; a != null; a = s.find("areas", a.get("parentId"))) {
                chain.add(0, a);
            }
            return Store.common(chain);
        });
        r.get("region-s/ip/searchCountryCode", q -> {
            // this machine's addresses belong to the first country of the dictionary
            List<JSONObject> countries = s.where("areas", "level", 1);
            return Store.common(countries.isEmpty() ? "" : countries.get(0).getString("code"));
        });
        r.get("weather-s/weather/realtime/lonlat", q -> {
            JSONObject area = nearest(s.where("areas", a -> a.get("lat") != null), q);
            String areaId = area == null ? null : area.getString("id");
            return day(areaId, LocalDate.now(s.zone(areaId)).toString());
        });
        r.get("weather-s/weather/searchForecast", q -> {
            String areaId = Store.empty(q.q("regionLevel1")) ? q.q("regionNationId") : q.q("regionLevel1");
            String today = LocalDate.now(s.zone(areaId)).toString();
            JSONObject o = (JSONObject) day(areaId, today).clone();
            List<JSONObject> list = records(areaId, today, "9999");
            for (JSONObject w : list) {
                // the card gives today's time as that of its last update: noon, or now while noon
                // is to come (the other answers keep noon, from which the charts read the day)
                if (LocalDate.of(w.getIntValue("year"), w.getIntValue("month"), w.getIntValue("day")).toString().equals(today)) {
                    w.put("datetime", Math.min(w.getLongValue("datetime"), Instant.now().getEpochSecond()));
                }
            }
            o.put("weatherList", list);
            return o;
        });
        r.get("weather-s/weather/record/day", q -> {
            String areaId = Store.empty(q.q("regionLevel1")) ? q.q("regionNationId") : q.q("regionLevel1");
            String date = String.format("%s-%02d-%02d", q.q("year"), q.qi("month", 1), q.qi("day", 1));
            return Store.common(records(areaId, date, date));
        });
        r.get("weather-s/weather/record/month", q -> {
            String areaId = Store.empty(q.q("regionLevel1")) ? q.q("regionNationId") : q.q("regionLevel1");
            String month = String.format("%s-%02d", q.q("year"), q.qi("month", 1));
            return Store.common(records(areaId, month + "-01", month + "-31"));
        });
        r.post("store-s/uploadObject", this::upload);
        r.get("store-s/object/{id}/{name}", q -> {
            byte[] bytes = s.files.get(q.var("id"));
            if (bytes == null) {
                throw ApiError.notFound("file " + q.var("id"));
            }
            return new BackendServer.Raw(bytes, s.fileTypes.get(q.var("id")));
        });
    }

    private static JSONObject nearest(List<JSONObject> areas, Req q) {
        double lat = Store.toDouble(q.q("latitude"));
        double lng = Store.toDouble(q.q("longitude"));
        JSONObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JSONObject a : areas) {
            // the app may send the two swapped: take the nearer reading
            double d = Math.min(dist(a, lat, lng), dist(a, lng, lat));
            if (d < bestD) {
                bestD = d;
                best = a;
            }
        }
        return best;
    }

    private static double dist(JSONObject a, double lat, double lng) {
        double dLat = a.getDoubleValue("lat") - lat;
        double dLng = a.getDoubleValue("lng") - lng;
        return dLat * dLat + dLng * dLng;
    }

    /** Weather records of an area (or of its country) between two days (yyyy-MM-dd), by date. */
    private List<JSONObject> records(String areaId, String from, String to) {
        List<JSONObject> l = Store.sort(s.where("weather", w -> covers(w.getString("areaId"), areaId)
                && w.getString("day").compareTo(from) >= 0 && w.getString("day").compareTo(to) <= 0), "day", "ASC");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : l) {
            // the day as the charts read it: seconds at noon at the area, and year, month, day
            LocalDate d = LocalDate.parse(w.getString("day"));
            ZoneId zone = ZoneId.of(s.need("areas", w.get("areaId")).getString("defaultTimezone"));
            JSONObject o = (JSONObject) w.clone();
            o.put("datetime", d.atTime(12, 0).atZone(zone).toEpochSecond());
            o.put("year", d.getYear());
            o.put("month", d.getMonthValue());
            o.put("day", d.getDayOfMonth());
            // sunrise and sunset (HH:mm at the area) in seconds, as the weather card reads them
            for (String k : new String[]{"sunrise", "sunset"}) {
                o.put(k, d.atTime(LocalTime.parse(w.getString(k))).atZone(zone).toEpochSecond());
            }
            out.add(o);
        }
        return out;
    }

    /** True when the record's area is the area asked for or one of its parents. */
    boolean covers(String recordArea, String areaId) {
        for (JSONObject a = s.find("areas", areaId); a != null; a = s.find("areas", a.get("parentId"))) {
            if (Store.same(a.get("id"), recordArea)) {
                return true;
            }
        }
        return Store.empty(areaId);
    }

    /** The record of that day, else the latest one before it. */
    private JSONObject day(String areaId, String date) {
        List<JSONObject> l = records(areaId, "0000", date);
        if (l.isEmpty()) {
            throw ApiError.notFound("weather of " + areaId);
        }
        return l.get(l.size() - 1);
    }

    /** Multipart upload: keeps the first part's bytes and answers its URL. */
    private Object upload(Req q) {
        String type = q.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new ApiError(400, "BAD_REQUEST", "multipart body expected");
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = q.body;
        int start = indexOf(body, boundary, 0);
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = indexOf(body, boundary, headEnd);
        if (start < 0 || headEnd < 0 || end < 0) {
            throw new ApiError(400, "BAD_REQUEST", "no file part");
        }
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String name = "file";
        int fn = head.indexOf("filename=\"");
        if (fn >= 0) {
            name = head.substring(fn + 10, head.indexOf('"', fn + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
        }
        String partType = "application/octet-stream";
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                partType = line.substring(13).trim();
            }
        }
        String id = String.valueOf(s.newId());
        s.files.put(id, Arrays.copyOfRange(body, headEnd + 4, end - 2));
        s.fileTypes.put(id, partType);
        JSONObject o = new JSONObject(true);
        o.put("url", s.baseUrl + "store-s/object/" + id + "/" + name);
        o.put("key", id);
        return o;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
