package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in: energy and power figures computed from the stored daily generation of each
 * inverter ("generation": {deviceId, day, value kWh}). The power over a day follows a sun curve
 * between 06:00 and 18:00 whose area is that day's energy; today counts up to the present time.
 */
public class Stats {
    private final Store s;

    Stats(Store s) {
        this.s = s;
    }

    /** Generating devices (inverters and the like) of a plant, or of one system when systemId is set. */
    List<JSONObject> generators(Object plantId, Object systemId) {
        return s.where("devices", d -> Store.same(d.get("plantId"), plantId) && d.getBooleanValue("generator")
                && (Store.empty(systemId) || Store.same(d.get("systemId"), systemId)));
    }

    private static Set<String> ids(List<JSONObject> devices) {
        Set<String> ids = new HashSet<>();
        for (JSONObject d : devices) {
            ids.add(d.getString("id"));
        }
        return ids;
    }

    /** Energy (kWh) of the devices over the days from..to (inclusive, "yyyy-MM-dd" prefixes). */
    double energy(List<JSONObject> devices, String from, String to) {
        String today = LocalDate.now().toString();
        double sum = 0;
        for (JSONObject d : devices) {
            for (JSONObject g : s.where("generation", "deviceId", d.get("id"))) {
                String day = g.getString("day");
                if (day.compareTo(from) >= 0 && day.compareTo(to + "~") <= 0) {
                    sum += day.equals(today) ? g.getDoubleValue("value") * doneFraction(hourNow(d)) : g.getDoubleValue("value");
                }
            }
        }
        return round(sum);
    }

    double dayEnergy(List<JSONObject> devices, String day) {
        return energy(devices, day, day);
    }

    double totalEnergy(List<JSONObject> devices) {
        return energy(devices, "0000", LocalDate.now().toString());
    }

    /** Present power (kW) of the devices that are online. */
    double power(List<JSONObject> devices) {
        double sum = 0;
        for (JSONObject d : devices) {
            if (d.getBooleanValue("online")) {
                sum += dayEnergy0(Arrays.asList(d), LocalDate.now().toString()) * curve(hourNow(d));
            }
        }
        return round(sum);
    }

    /** The full day's energy, today included as a whole day. */
    private double dayEnergy0(List<JSONObject> devices, String day) {
        Set<String> ids = ids(devices);
        double sum = 0;
        for (JSONObject g : s.where("generation", "day", day)) {
            if (ids.contains(g.getString("deviceId"))) {
                sum += g.getDoubleValue("value");
            }
        }
        return sum;
    }

    /** Power points every 15 minutes of a day (up to now for today): {dateTime (s), generationPower}. */
    List<JSONObject> dayCurve(List<JSONObject> devices, LocalDate day) {
        double e = dayEnergy0(devices, day.toString());
        List<JSONObject> out = new ArrayList<>();
        long start = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        double limit = day.equals(LocalDate.now()) ? (devices.isEmpty() ? 24 : hourNow(devices.get(0))) : 24;
        for (int m = 0; m < 24 * 60 && m / 60.0 <= limit; m += 15) {
            JSONObject p = new JSONObject(true);
            p.put("dateTime", start + m * 60L);
            p.put("generationPower", round(e * curve(m / 60.0) * 1000));
            out.add(p);
        }
        return out;
    }

    /** Sun curve in 1/h: zero outside 06:00-18:00, area 1 over the day. */
    static double curve(double hour) {
        if (hour <= 6 || hour >= 18) {
            return 0;
        }
        return Math.PI / 24 * Math.sin(Math.PI * (hour - 6) / 12);
    }

    /** Share of the day's energy produced by the given hour. */
    static double doneFraction(double hour) {
        if (hour <= 6) {
            return 0;
        }
        if (hour >= 18) {
            return 1;
        }
        return (1 - Math.cos(Math.PI * (hour - 6) / 12)) / 2;
    }

    /** The hour of the day now at the device's plant (its time zone), else at this machine. */
    double hourNow(JSONObject device) {
        JSONObject p = s.find("plants", device.get("plantId"));
        String tz = p == null || p.getJSONObject("region") == null ? null : p.getJSONObject("region").getString("timezone");
        ZoneId zone = ZoneId.systemDefault();
        try {
            zone = Store.empty(tz) ? zone : ZoneId.of(tz);
        } catch (DateTimeException e) {
            // an id the JDK does not know: this machine's zone
        }
        LocalDateTime now = LocalDateTime.now(zone);
        return now.getHour() + now.getMinute() / 60.0;
    }

    /** The performance ratio in percent of full-power hours over the days, against a reference yield of 4 kWh/kWp a day. */
    static double pr(double fullPowerHours, int days) {
        return round(fullPowerHours / 4 / days * 100);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Records of one bucket each (the days of a month, the months of a year, or years) with the
     * energy of the devices: {year, month, day, generationValue}.
     */
    List<JSONObject> buckets(List<JSONObject> devices, int year, int month, int startYear, int endYear) {
        List<JSONObject> out = new ArrayList<>();
        if (month > 0) {
            int days = LocalDate.of(year, month, 1).lengthOfMonth();
            for (int d = 1; d <= days; d++) {
                String key = String.format("%d-%02d-%02d", year, month, d);
                out.add(bucket(year, month, d, energy(devices, key, key)));
            }
        } else if (year > 0) {
            for (int m = 1; m <= 12; m++) {
                String key = String.format("%d-%02d", year, m);
                out.add(bucket(year, m, 0, energy(devices, key, key)));
            }
        } else {
            for (int y = startYear; y <= endYear; y++) {
                out.add(bucket(y, 0, 0, energy(devices, String.valueOf(y), String.valueOf(y))));
            }
        }
        return out;
    }

    private static JSONObject bucket(int year, int month, int day, double value) {
        JSONObject o = new JSONObject(true);
        o.put("dateTime", LocalDate.of(year, Math.max(month, 1), Math.max(day, 1)).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        o.put("year", year);
        if (month > 0) {
            o.put("month", month);
        }
        if (day > 0) {
            o.put("day", day);
        }
        o.put("generationValue", value);
        return o;
    }

    /** {records, statistics} of a bucket series, as the history beans read it. */
    static JSONObject history(List<JSONObject> records, double capacityKw) {
        double sum = 0;
        for (JSONObject r : records) {
            sum += r.getDoubleValue("generationValue");
        }
        JSONObject st = new JSONObject(true);
        st.put("generationValue", round(sum));
        st.put("fullPowerHoursDay", capacityKw > 0 ? round(sum / capacityKw) : 0);
        JSONObject o = new JSONObject(true);
        o.put("records", records);
        o.put("statistics", st);
        return o;
    }
}
