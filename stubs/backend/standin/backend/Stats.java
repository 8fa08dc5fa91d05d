package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Backend stand-in: energy and power figures computed from the stored daily generation of each
 * inverter ("generation": {deviceId, day, value kWh}), the daily consumption of each meter
 * ("consumption": {deviceId, day, value kWh}) and the daily charge and discharge of each battery
 * ("battery": {deviceId, day, charge, discharge kWh}). The power over a day follows a sun curve
 * between 06:00 and 18:00 whose area is that day's energy; today (the day at the device's plant)
 * counts up to the present time.
 */
public class Stats {
    /** The energies (kWh) of the flows, as records and statistics carry them. */
    static final String[] TOTALS = {"generationValue", "useValue", "gridValue", "buyValue", "chargeValue", "dischargeValue"};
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
        double sum = 0;
        for (JSONObject d : devices) {
            String today = today(Arrays.asList(d)).toString();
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
        return energy(devices, "0000", today(devices).toString());
    }

    /** Present power (kW) of the devices that are online. */
    double power(List<JSONObject> devices) {
        double sum = 0;
        for (JSONObject d : devices) {
            if (d.getBooleanValue("online")) {
                sum += daily(Arrays.asList(d), "generation", "value", today(Arrays.asList(d)).toString()) * curve(hourNow(d));
            }
        }
        return round(sum);
    }

    /** The devices' full day's figure under the key of the daily collection, today included as a whole day. */
    double daily(List<JSONObject> devices, String collection, String key, String day) {
        Set<String> ids = ids(devices);
        double sum = 0;
        for (JSONObject g : s.where(collection, "day", day)) {
            if (ids.contains(g.getString("deviceId"))) {
                sum += g.getDoubleValue(key);
            }
        }
        return sum;
    }

    /** Power (W) of the devices at the time (s), on the day's curve as dayCurve gives it. */
    double powerAt(List<JSONObject> devices, long time) {
        LocalDate day = dayAt(devices, time);
        return round(daily(devices, "generation", "value", day.toString()) * curve((time - dayStart(devices, day)) / 3600.0) * 1000);
    }

    /** The day at the devices' plant at the time (s). */
    LocalDate dayAt(List<JSONObject> devices, long time) {
        return Instant.ofEpochSecond(time).atZone(zone(devices)).toLocalDate();
    }

    /** The start (s) of the day at the devices' plant. */
    long dayStart(List<JSONObject> devices, LocalDate day) {
        return day.atStartOfDay(zone(devices)).toEpochSecond();
    }

    /** Power points every 15 minutes of a day (up to now for today): {dateTime (s), generationPower}. */
    List<JSONObject> dayCurve(List<JSONObject> devices, LocalDate day) {
        double e = daily(devices, "generation", "value", day.toString());
        List<JSONObject> out = new ArrayList<>();
        long start = dayStart(devices, day);
        double limit = day.equals(today(devices)) ? (devices.isEmpty() ? 24 : hourNow(devices.get(0))) : 24;
        for (int m = 0; m < 24 * 60 && m / 60.0 <= limit; m += 15) {
            JSONObject p = new JSONObject(true);
            p.put("dateTime", start + m * 60L);
            p.put("generationPower", round(e * curve(m / 60.0) * 1000));
            out.add(p);
        }
        return out;
    }

    /**
     * A day's energy flows of a plant's (or a system's) devices, at the points of the devices'
     * day curve: the meters' consumption is drawn evenly over the day, the batteries charge with
     * the sun and discharge evenly before 06:00 and after 18:00 (their charge, over their
     * batteryCapacity in kWh, is 10% at 06:00); what is left over goes into the grid, what is
     * missing comes from it. {records: points {dateTime (s), generationPower, usePower, gridPower
     * (fed in), buyPower, wirePower (fed in less bought), chargePower, dischargePower,
     * batteryPower (discharge less charge) in W, batterySoc in %}, totals (kWh, today up to now):
     * {generationValue, useValue, gridValue, buyValue, chargeValue, dischargeValue}}.
     */
    JSONObject flows(List<JSONObject> devices, LocalDate day) {
        List<JSONObject> gen = new ArrayList<>();
        double capacity = 0;
        for (JSONObject d : devices) {
            if (d.getBooleanValue("generator")) {
                gen.add(d);
            }
            capacity += d.getDoubleValue("batteryCapacity");
        }
        double production = daily(gen, "generation", "value", day.toString());
        double use = daily(devices, "consumption", "value", day.toString());
        double charge = daily(devices, "battery", "charge", day.toString());
        double discharge = daily(devices, "battery", "discharge", day.toString());
        double limit = day.equals(today(devices)) && !devices.isEmpty() ? hourNow(devices.get(0)) : 24;
        long start = dayStart(devices, day);
        List<JSONObject> points = dayCurve(devices, day);
        double grid = 0;
        for (JSONObject p : points) {
            double hour = (p.getLongValue("dateTime") - start) / 3600.0;
            p.put("usePower", round(use / 24 * 1000));
            p.put("chargePower", round(charge * curve(hour) * 1000));
            p.put("dischargePower", hour < 6 || hour >= 18 ? round(discharge / 12 * 1000) : 0);
            double left = p.getDoubleValue("generationPower") + p.getDoubleValue("dischargePower") - p.getDoubleValue("usePower") - p.getDoubleValue("chargePower");
            p.put("gridPower", round(Math.max(left, 0)));
            p.put("buyPower", round(Math.max(-left, 0)));
            p.put("wirePower", round(left));
            p.put("batteryPower", round(p.getDoubleValue("dischargePower") - p.getDoubleValue("chargePower")));
            if (capacity > 0) {
                p.put("batterySoc", round(10 + (charge * doneFraction(hour) - discharge * (nightDone(hour) - 0.5)) / capacity * 100));
            }
            // fed in: what is left over in the quarter hour from this point (up to now for today)
            double next = Math.min(hour + 0.25, limit);
            grid += Math.max(0, (production - charge) * (doneFraction(next) - doneFraction(hour))
                    + discharge * (nightDone(next) - nightDone(hour)) - use * (next - hour) / 24);
        }
        JSONObject t = new JSONObject(true);
        t.put("generationValue", production * doneFraction(limit));
        t.put("useValue", use * limit / 24);
        t.put("gridValue", grid);
        t.put("chargeValue", charge * doneFraction(limit));
        t.put("dischargeValue", discharge * nightDone(limit));
        t.put("buyValue", t.getDoubleValue("useValue") + t.getDoubleValue("chargeValue") + grid
                - t.getDoubleValue("generationValue") - t.getDoubleValue("dischargeValue"));
        JSONObject o = new JSONObject(true);
        o.put("records", points);
        o.put("totals", t);
        return o;
    }

    /** The flows' totals over the days first..last (up to today). */
    JSONObject flowTotals(List<JSONObject> devices, LocalDate first, LocalDate last) {
        JSONObject sum = new JSONObject(true);
        Set<String> days = days(devices);
        for (LocalDate d = first; !d.isAfter(last) && !d.isAfter(today(devices)); d = d.plusDays(1)) {
            if (!days.contains(d.toString())) {
                // no figure of the devices that day: nothing flows
                continue;
            }
            JSONObject t = flows(devices, d).getJSONObject("totals");
            for (String k : t.keySet()) {
                sum.put(k, sum.getDoubleValue(k) + t.getDoubleValue(k));
            }
        }
        for (String k : TOTALS) {
            sum.put(k, round(sum.getDoubleValue(k)));
        }
        return sum;
    }

    /** The days on which the devices have a daily figure (generation, consumption or battery). */
    private Set<String> days(List<JSONObject> devices) {
        Set<String> ids = ids(devices);
        Set<String> out = new HashSet<>();
        for (String collection : new String[]{"generation", "consumption", "battery"}) {
            for (JSONObject g : s.where(collection, g -> ids.contains(g.getString("deviceId")))) {
                out.add(g.getString("day"));
            }
        }
        return out;
    }

    /** Share of the night's (before 06:00 and after 18:00) discharge done by the given hour. */
    static double nightDone(double hour) {
        return (Math.min(hour, 6) + Math.max(hour - 18, 0)) / 12;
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

    /** The hour of the day now at the device's plant. */
    double hourNow(JSONObject device) {
        LocalDateTime now = LocalDateTime.now(zone(Arrays.asList(device)));
        return now.getHour() + now.getMinute() / 60.0;
    }

    /** The day now at the devices' plants (the latest where their zones differ), else this machine's. */
    LocalDate today(List<JSONObject> devices) {
        LocalDate today = LocalDate.now(zone(devices));
        for (JSONObject d : devices) {
            LocalDate at = LocalDate.now(zone(Arrays.asList(d)));
            today = at.isAfter(today) ? at : today;
        }
        return today;
    }

    /** The time zone of the (first) device's plant, else this machine's. */
    private ZoneId zone(List<JSONObject> devices) {
        JSONObject p = devices.isEmpty() ? null : s.find("plants", devices.get(0).get("plantId"));
        String tz = p == null || p.getJSONObject("region") == null ? null : p.getJSONObject("region").getString("timezone");
        ZoneId zone = ZoneId.systemDefault();
        try {
            zone = Store.empty(tz) ? zone : ZoneId.of(tz);
        } catch (DateTimeException e) {
            // an id the JDK does not know: this machine's zone
        }
        return zone;
    }

    /** The performance ratio in percent of full-power hours over the days, against a reference yield of 4 kWh/kWp a day. */
    static double pr(double fullPowerHours, int days) {
        return round(fullPowerHours / 4 / days * 100);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Records of one bucket each (the days of a month, the months of a year, or years, up to the
     * devices' today: none of days to come) with the energy of the devices: {year, month, day,
     * generationValue}.
     */
    List<JSONObject> buckets(List<JSONObject> devices, int year, int month, int startYear, int endYear) {
        return buckets(devices, year, month, startYear, endYear, today(devices));
    }

    /** Buckets as above, up to the given day. */
    List<JSONObject> buckets(List<JSONObject> devices, int year, int month, int startYear, int endYear, LocalDate end) {
        return buckets(year, month, startYear, endYear, end, (first, last) -> {
            JSONObject v = new JSONObject(true);
            v.put("generationValue", energy(devices, first.toString(), last.toString()));
            return v;
        });
    }

    /** Buckets as above with the totals of the devices' flows (see flows). */
    List<JSONObject> flowBuckets(List<JSONObject> devices, int year, int month, int startYear, int endYear) {
        return buckets(year, month, startYear, endYear, today(devices), (first, last) -> flowTotals(devices, first, last));
    }

    private static List<JSONObject> buckets(int year, int month, int startYear, int endYear, LocalDate end, BiFunction<LocalDate, LocalDate, JSONObject> values) {
        List<JSONObject> out = new ArrayList<>();
        if (month > 0) {
            int days = LocalDate.of(year, month, 1).lengthOfMonth();
            for (int d = 1; d <= days && !LocalDate.of(year, month, d).isAfter(end); d++) {
                out.add(bucket(year, month, d, values.apply(LocalDate.of(year, month, d), LocalDate.of(year, month, d))));
            }
        } else if (year > 0) {
            for (int m = 1; m <= 12 && !LocalDate.of(year, m, 1).isAfter(end); m++) {
                LocalDate first = LocalDate.of(year, m, 1);
                out.add(bucket(year, m, 0, values.apply(first, first.plusMonths(1).minusDays(1))));
            }
        } else {
            for (int y = startYear; y <= Math.min(endYear, end.getYear()); y++) {
                out.add(bucket(y, 0, 0, values.apply(LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31))));
            }
        }
        return out;
    }

    private static JSONObject bucket(int year, int month, int day, JSONObject values) {
        JSONObject o = new JSONObject(true);
        o.put("dateTime", LocalDate.of(year, Math.max(month, 1), Math.max(day, 1)).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        o.put("year", year);
        if (month > 0) {
            o.put("month", month);
        }
        if (day > 0) {
            o.put("day", day);
        }
        o.putAll(values);
        return o;
    }

    /**
     * {records, statistics} of a bucket series, as the history beans read it: the sums of the
     * values the records carry and, with consumption, the shares (%) of production used on site
     * (generationRatio), fed in and charged, and of consumption from production (useRatio),
     * bought and discharged.
     */
    static JSONObject history(List<JSONObject> records, double capacityKw) {
        JSONObject st = new JSONObject(true);
        for (String k : TOTALS) {
            double sum = 0;
            boolean any = "generationValue".equals(k);
            for (JSONObject r : records) {
                any |= r.containsKey(k);
                sum += r.getDoubleValue(k);
            }
            if (any) {
                st.put(k, round(sum));
            }
        }
        double sum = st.getDoubleValue("generationValue");
        st.put("fullPowerHoursDay", capacityKw > 0 ? round(sum / capacityKw) : 0);
        if (st.containsKey("useValue")) {
            double self = sum - st.getDoubleValue("gridValue") - st.getDoubleValue("chargeValue");
            share(st, "generationRatio", self, sum);
            share(st, "gridRatio", st.getDoubleValue("gridValue"), sum);
            share(st, "chargeRatio", st.getDoubleValue("chargeValue"), sum);
            share(st, "useRatio", self, st.getDoubleValue("useValue"));
            share(st, "buyRatio", st.getDoubleValue("buyValue"), st.getDoubleValue("useValue"));
            share(st, "useDischargeRatio", st.getDoubleValue("dischargeValue"), st.getDoubleValue("useValue"));
        }
        JSONObject o = new JSONObject(true);
        o.put("records", records);
        o.put("statistics", st);
        return o;
    }

    private static void share(JSONObject o, String key, double part, double whole) {
        if (whole > 0) {
            o.put(key, round(part / whole * 100));
        }
    }
}
