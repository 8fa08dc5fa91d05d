package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Backend stand-in: the data held in memory, loaded from the seed file at start. Every collection
 * is a list of JSON objects with an "id"; lists page and sort here as their requests ask.
 */
public class Store {
    final JSONObject data;
    private long nextId = 1;
    /** token → {userId, orgId} */
    final Map<String, JSONObject> sessions = new HashMap<>();
    /** email or phone → last verification code sent */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** "http://127.0.0.1:PORT/", set when the server starts */
    String baseUrl = "";

    Store(JSONObject data) {
        this.data = data;
        Stats stats = new Stats(this);
        for (String name : data.keySet()) {
            Object o = data.get(name);
            if (o instanceof JSONArray) {
                for (Object item : (JSONArray) o) {
                    if (item instanceof JSONObject) {
                        nextId = Math.max(nextId, toLong(((JSONObject) item).get("id")) + 1);
                        rebase((JSONObject) item, stats);
                    }
                }
            }
        }
    }

    /**
     * The seed gives times relative to the start so that its data stays current: "daysAgo" becomes
     * "day" (yyyy-MM-dd, counted from today at the plant of the row's device, or at the row's
     * area), "hoursAgo" becomes "createdDate" and "<field>HoursAgo" becomes that field (ms).
     */
    private void rebase(JSONObject item, Stats stats) {
        long now = System.currentTimeMillis();
        for (String key : new ArrayList<>(item.keySet())) {
            if (key.equals("daysAgo")) {
                LocalDate today = item.get("areaId") == null ? stats.today(where("devices", "id", item.get("deviceId")))
                        : LocalDate.now(zone(item.get("areaId")));
                item.put("day", today.minusDays(item.getIntValue(key)).toString());
            } else if (key.endsWith("oursAgo")) {
                String field = key.equals("hoursAgo") ? "createdDate" : key.substring(0, key.length() - 8);
                item.put(field, now - (long) (item.getDoubleValue(key) * 3600000));
            } else {
                continue;
            }
            item.remove(key);
        }
    }

    /** The area's zone (its defaultTimezone); this machine's without the area. */
    ZoneId zone(Object areaId) {
        JSONObject a = find("areas", areaId);
        return a == null ? ZoneId.systemDefault() : ZoneId.of(a.getString("defaultTimezone"));
    }

    static Store load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new Store(JSON.parseObject(text, Feature.OrderedField));
    }

    long newId() {
        return nextId++;
    }

    JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    List<JSONObject> all(String name) {
        return where(name, o -> true);
    }

    List<JSONObject> where(String name, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) {
            if (o instanceof JSONObject && p.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** Items whose key holds the value (compared as text). */
    List<JSONObject> where(String name, String key, Object value) {
        return where(name, o -> same(o.get(key), value));
    }

    JSONObject find(String name, Object id) {
        List<JSONObject> l = where(name, "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject need(String name, Object id) {
        JSONObject o = find(name, id);
        if (o == null) {
            throw ApiError.notFound(name + " " + id);
        }
        return o;
    }

    /** Adds the item with a new id and creation time (unless it brings them). */
    JSONObject insert(String name, JSONObject o) {
        if (o.get("id") == null || String.valueOf(o.get("id")).isEmpty()) {
            o.put("id", newId());
        }
        o.putIfAbsent("createdDate", System.currentTimeMillis());
        list(name).add(o);
        return o;
    }

    boolean remove(String name, Object id) {
        return list(name).removeIf(o -> o instanceof JSONObject && same(((JSONObject) o).get("id"), id));
    }

    /** Copies the given fields over the item (null values skipped) and stamps the change. */
    static JSONObject merge(JSONObject into, JSONObject from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            if (e.getValue() != null && !"id".equals(e.getKey())) {
                into.put(e.getKey(), e.getValue());
            }
        }
        into.put("lastModifiedDate", System.currentTimeMillis());
        return into;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static boolean empty(Object o) {
        return o == null || String.valueOf(o).trim().isEmpty();
    }

    /** True when the key is empty or one of the fields contains it (case-insensitive). */
    static boolean like(JSONObject o, String key, String... fields) {
        if (empty(key)) {
            return true;
        }
        String k = key.trim().toLowerCase();
        for (String f : fields) {
            Object v = o.get(f);
            if (v != null && String.valueOf(v).toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    static long toLong(Object o) {
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A day given as yyyy-MM-dd, yyyy/MM/dd, yyyyMMdd or epoch ms/s; today when unreadable. */
    static LocalDate day(String s) {
        String digits = s == null ? "" : s.replaceAll("[^0-9]", "");
        try {
            if (digits.length() == 8) {
                return LocalDate.parse(digits, DateTimeFormatter.BASIC_ISO_DATE);
            }
            if (digits.length() >= 10) {
                long t = Long.parseLong(digits);
                return Instant.ofEpochMilli(digits.length() >= 13 ? t : t * 1000).atZone(ZoneId.systemDefault()).toLocalDate();
            }
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
        return LocalDate.now();
    }

    /** A time the app sends in seconds or in ms, as ms (0 when absent). */
    static long millis(Object o) {
        long t = toLong(o);
        return t > 0 && t < 100000000000L ? t * 1000 : t;
    }

    /** The times at the keys (held in ms, or in s where the app sent them) in s, as the app reads them. */
    static JSONObject seconds(JSONObject o, String... keys) {
        for (String k : keys) {
            if (o.get(k) != null) {
                o.put(k, millis(o.get(k)) / 1000);
            }
        }
        return o;
    }

    static int toInt(Object o, int def) {
        return empty(o) ? def : (int) toLong(o);
    }

    static double toDouble(Object o) {
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sorts by a property ("created_date" reads createdDate), numbers as numbers, nulls last. */
    static List<JSONObject> sort(List<JSONObject> items, String property, String direction) {
        if (empty(property)) {
            return items;
        }
        String key = camel(property);
        Comparator<JSONObject> c = (a, b) -> compare(a.get(key), b.get(key));
        if ("DESC".equalsIgnoreCase(direction) || "down".equalsIgnoreCase(direction)) {
            c = c.reversed();
        }
        items.sort(c);
        return items;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        try {
            return Double.compare(Double.parseDouble(String.valueOf(a)), Double.parseDouble(String.valueOf(b)));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        }
    }

    static String camel(String s) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char ch : s.toCharArray()) {
            if (ch == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return sb.toString();
    }

    /** Each item through the function (the views the endpoints answer with). */
    static List<JSONObject> map(List<JSONObject> items, Function<JSONObject, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items) {
            out.add(f.apply(o));
        }
        return out;
    }

    /** {total, data} of one page (pages count from 1), sorted by order.property/direction. */
    static JSONObject page(List<JSONObject> items, Req r) {
        sort(items, r.q("order.property"), r.q("order.direction"));
        return slice(items, r.qi("page", 1), r.qi("size", 20));
    }

    static JSONObject slice(List<JSONObject> items, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        int to = Math.min(items.size(), from + Math.max(size, 1));
        JSONObject o = new JSONObject(true);
        o.put("total", items.size());
        o.put("data", from < to ? new ArrayList<>(items.subList(from, to)) : new ArrayList<>());
        return o;
    }

    /**
     * The body of the beans that read getCommon(): the bare value (an array, a string), which the
     * app's converter wraps as {"common": …}.
     */
    static Object common(Object value) {
        return value;
    }
}
