/*
 * Turns raw readings into display text by unit key. Keys that scale pick a step with parseScale,
 * divide by it, and get their label from string resources through parseScaledUnit. Other keys get
 * a fixed unit from parseFixedUnit or the server's own text, and temperatures follow the Celsius
 * or Fahrenheit choice stored in shared preferences. Most text methods join value and unit with
 * joinValueAndUnit, while the convert methods hand the pair to SpannableUtil for two text sizes. A
 * null Context falls back to the application context.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.sunbeatsolar.business.R;

/**
 * Describe：单位换算辅助类
 * <p>
 * Unit keys (the charts' and the device parameters' unit kinds):
 * 1 power (base W), 2 energy (base kWh), 3 capacity (base kWp), 7 temperature (base ℃),
 * 9 money in yuan, 12 percentage, 13 hours, 14 wind speed, 16 irradiance, 23 irradiation,
 * 24 money in another currency, 99 no unit.
 * Power, energy, capacity and money are shown in the largest unit step their value reaches
 * (×1000, or ×10000 for yuan).
 */

public class UnitUtil {

    private static final int UNIT_KEY_POWER = 1;
    private static final int UNIT_KEY_ENERGY = 2;
    private static final int UNIT_KEY_CAPACITY = 3;
    private static final int UNIT_KEY_TEMP = 7;
    private static final int UNIT_KEY_ZH_MONEY = 9;
    private static final int UNIT_KEY_PERCENT = 12;
    private static final int UNIT_KEY_HOUR = 13;
    private static final int UNIT_KEY_WIND_SPEED = 14;
    private static final int UNIT_KEY_IRRADIANCE = 16;
    private static final int UNIT_KEY_IRRADIATION = 23;
    private static final int UNIT_KEY_OTHER_MONEY = 24;
    private static final int UNIT_KEY_NONE = 99;

    /**
     * Thresholds and divisors for the three thousand-fold steps. parseScaledUnit maps 1e3, 1e6 and
     * 1e9 to unit levels 1, 2 and 3.
     */
    private static final float[] STEPS_1000 = {1e3f, 1e6f, 1e9f};
    /**
     * Ten-thousand-fold steps for yuan, mapped to levels 1, 2 and 3 by dividing their power of ten
     * by 4.
     */
    private static final float[] STEPS_ZH_MONEY = {1e4f, 1e8f, 1e12f};

    /**
     * 单位能否随数值大小换算(k、M、G…)
     */
    public static boolean checkIsCanConvertUnitFromUnitKey(int unitKey) {
        // Only these five keys scale. All other keys keep one unit, either fixed or taken from the
        // server.
        return unitKey == UNIT_KEY_POWER || unitKey == UNIT_KEY_ENERGY || unitKey == UNIT_KEY_CAPACITY
                || unitKey == UNIT_KEY_ZH_MONEY || unitKey == UNIT_KEY_OTHER_MONEY;
    }

    /**
     * 可换算单位的最大倍数(0为不换算)
     */
    public static float parseMaxScaleValueFromUnitKey(int unitKey) {
        // Gives the top step a key may reach. parseScale skips steps above it, and 0 for
        // non-scaling keys lets no step through.
        switch (unitKey) {
            case UNIT_KEY_POWER:
            case UNIT_KEY_ENERGY:
            case UNIT_KEY_CAPACITY:
            case UNIT_KEY_OTHER_MONEY:
                return 1e9f;
            case UNIT_KEY_ZH_MONEY:
                return 1e12f;
            default:
                return 0;
        }
    }

    /**
     * 服务器给的单位字符串转单位key,无法识别返回99
     */
    public static int parseUnitKeyByStr(String unit, Context context) {
        if (unit == null) {
            return UNIT_KEY_NONE;
        }
        // Matching is exact after trimming, so text such as "kW" or "MWh" gives 99. Both ℃ and °C,
        // and both m² and m2, are accepted.
        switch (unit.trim()) {
            case "W":
                return UNIT_KEY_POWER;
            case "kWh":
                return UNIT_KEY_ENERGY;
            case "kWp":
                return UNIT_KEY_CAPACITY;
            case "℃":
            case "°C":
                return UNIT_KEY_TEMP;
            case "%":
                return UNIT_KEY_PERCENT;
            case "h":
                return UNIT_KEY_HOUR;
            case "m/s":
                return UNIT_KEY_WIND_SPEED;
            case "W/m²":
            case "W/m2":
                return UNIT_KEY_IRRADIANCE;
            case "kWh/m²":
            case "kWh/m2":
                return UNIT_KEY_IRRADIATION;
            default:
                return UNIT_KEY_NONE;
        }
    }

    /**
     * 图表坐标轴的单位:与ChartUtil按最大值选取的倍数一致
     */
    public static String parseUnitFromUnitKey(double maxValue, int unitKey, Context context) {
        // A null server unit means an unrecognised key gives "".
        return parseUnitFromUnitKey(maxValue, null, unitKey, context);
    }

    /**
     * @param unit 服务器给的单位,单位key不可识别时直接显示
     */
    public static String parseUnitFromUnitKey(double maxValue, String unit, int unitKey, Context context) {
        context = checkContext(context);
        if (checkIsCanConvertUnitFromUnitKey(unitKey)) {
            // Money keeps its sign, so a negative maximum reaches no step and gets the base unit.
            // Other kinds compare by magnitude.
            float max = (float) (unitKey == UNIT_KEY_ZH_MONEY || unitKey == UNIT_KEY_OTHER_MONEY ? maxValue : Math.abs(maxValue));
            // With strict=true an axis maximum must exceed a step, so exactly 1000 W stays in W
            // while 1001 W moves to kW. Value formatting is non-strict and would show 1000 W as
            // kW.
            return parseScaledUnit(context, unitKey, parseScale(unitKey, max, true), unit);
        }
        // Non-scaling keys take their fixed unit when they have one, otherwise the server's text
        // or "".
        String fixedUnit = parseFixedUnit(context, unitKey);
        if (fixedUnit != null) {
            return fixedUnit;
        }
        return unit == null ? "" : unit;
    }

    /**
     * 数值加单位,例如 (1500, 1) -> "1.5 kW"
     */
    public static String parseValueWithUnitFromUnitKey(String pattern, double value, int unitKey, Context context) {
        context = checkContext(context);
        if (checkIsCanConvertUnitFromUnitKey(unitKey)) {
            // Non-strict scaling: 1500 W reaches the 1e3 step, becomes 1500 / 1000 = 1.5 formatted
            // with pattern, and takes the level-1 power string.
            String[] valueAndUnit = parseScaledValueAndUnit(context, pattern, value, unitKey, null);
            return joinValueAndUnit(valueAndUnit[0], valueAndUnit[1]);
        }
        // Temperature is handled before the fixed-unit path because for Fahrenheit the number
        // itself changes, not just the unit.
        if (unitKey == UNIT_KEY_TEMP) {
            return parseTempValueWithUnit(context, pattern, value);
        }
        // For the remaining keys, percent joins without a space, and keys without a fixed unit
        // give the bare number, because joinValueAndUnit skips a null unit.
        return joinValueAndUnit(FormatUtil.format(value, pattern), parseFixedUnit(context, unitKey));
    }

    /**
     * The chart markers hand the original value as text.
     */
    public static String parseValueWithUnitFromUnitKey(String pattern, String value, int unitKey, Context context) {
        // getDoubleValue turns the text into a double before the numeric overload runs.
        return parseValueWithUnitFromUnitKey(pattern, StringUtil.getDoubleValue(value), unitKey, context);
    }

    public static String parseValueWithUnitFromPower(String pattern, double power, Context context) {
        return parseValueWithUnitFromUnitKey(pattern, power, UNIT_KEY_POWER, context);
    }

    public static String parseValueWithUnitFromEnergy(String pattern, double energy, Context context) {
        return parseValueWithUnitFromUnitKey(pattern, energy, UNIT_KEY_ENERGY, context);
    }

    public static String parseValueWithUnitFromCapacity(String pattern, double capacity, Context context) {
        return parseValueWithUnitFromUnitKey(pattern, capacity, UNIT_KEY_CAPACITY, context);
    }

    /**
     * Irradiation does not scale, so this takes the fixed-unit path.
     */
    public static String parseValueWithUnitFromIrradiation(String pattern, double irradiation, Context context) {
        return parseValueWithUnitFromUnitKey(pattern, irradiation, UNIT_KEY_IRRADIATION, context);
    }

    /**
     * 人民币金额(元、万元、亿元…)
     */
    public static String parseValueWithUnitFromZhMoney(String pattern, double money, Context context) {
        // Yuan steps are 1e4, 1e8 and 1e12, so 25000 becomes 2.5 with the level-1 money string.
        return parseValueWithUnitFromUnitKey(pattern, money, UNIT_KEY_ZH_MONEY, context);
    }

    /**
     * 其他币种金额(K、M、B加币种)
     */
    public static String parseValueWithUnitFromOtherMoney(String pattern, double money, String currency, Context context) {
        // The currency becomes part of the unit: 2500000 with "USD" and pattern "#0.##" gives "2.5
        // M USD".
        String[] valueAndUnit = parseScaledValueAndUnit(checkContext(context), pattern, money, UNIT_KEY_OTHER_MONEY, currency);
        return joinValueAndUnit(valueAndUnit[0], valueAndUnit[1]);
    }

    /**
     * 电价,例如 "0.45 USD/kWh"
     */
    public static String parseElectricPriceWithFormat(double price, String currency, Context context) {
        context = checkContext(context);
        // The unit is the currency over the level-1 energy string. A null currency leaves only the
        // slash and the energy unit, and the price keeps up to four decimals.
        String unit = (currency == null ? "" : currency) + "/" + context.getResources().getString(R.string.unit_energy_1);
        return joinValueAndUnit(FormatUtil.format(price, "#0.####"), unit);
    }

    /**
     * 天气温度(摄氏度)按设置的温度单位显示
     */
    public static String parseValueWithUnitFromTemp(String temp, Context context) {
        // Delegates to the device variant, so non-numeric text is treated the same way.
        return parseValueWithUnitFromTemp4Device(temp, context);
    }

    /**
     * 设备的温度参数(摄氏度)按设置的温度单位显示,不是数值时原样加单位
     */
    public static String parseValueWithUnitFromTemp4Device(String value, Context context) {
        context = checkContext(context);
        // Non-numeric text is shown as given, with the current temperature unit. Numbers are taken
        // as Celsius, converted if needed, and rounded half up to two decimals.
        if (!StringUtil.isNumeric(value)) {
            return joinValueAndUnit(value, parseTempUnit(context));
        }
        return parseTempValueWithUnit(context, "#0.##", Double.parseDouble(value));
    }

    /**
     * 设备参数:功率、电量按大小换算单位,不需要换算时显示原值和原单位
     */
    public static String parseDeviceValueWithUnitFromUnitKey(String pattern, String value, double dValue, String unit, int unitKey, Context context) {
        context = checkContext(context);
        // Falls back to the given text and unit when the key cannot scale or the magnitude is
        // below the first step (1000, or 10000 for yuan). Small readings therefore keep the
        // device's own digits.
        if (checkIsCanConvertUnitFromUnitKey(unitKey) && parseScale(unitKey, Math.abs((float) dValue), false) > 0) {
            return parseValueWithUnitFromUnitKey(pattern, dValue, unitKey, context);
        }
        return joinValueAndUnit(value, unit);
    }

    public static SpannableStringBuilder convertPower(String pattern, double power, int valueSize, int unitSize, Context context) {
        return convert(pattern, power, UNIT_KEY_POWER, null, valueSize, unitSize, context);
    }

    public static SpannableStringBuilder convertEnergy(String pattern, double energy, int valueSize, int unitSize, Context context) {
        return convert(pattern, energy, UNIT_KEY_ENERGY, null, valueSize, unitSize, context);
    }

    public static SpannableStringBuilder convertCapacityBaseOnKWP(String pattern, double capacity, int valueSize, int unitSize, Context context) {
        return convert(pattern, capacity, UNIT_KEY_CAPACITY, null, valueSize, unitSize, context);
    }

    /**
     * 金额:默认币种和人民币用元、万元、亿元,其他币种用K、M、B加币种
     */
    public static SpannableStringBuilder convertMoneyNew(String pattern, double money, String currency, int valueSize, int unitSize, Context context) {
        context = checkContext(context);
        String defaultCurrency = context.getResources().getString(R.string.unit_money_default_0);
        // A null or empty currency, the default-currency string or "CNY" selects yuan steps. Any
        // other code selects K, M and B with the code appended.
        boolean isZh = currency == null || currency.equals("") || currency.equals(defaultCurrency) || "CNY".equals(currency);
        return convert(pattern, money, isZh ? UNIT_KEY_ZH_MONEY : UNIT_KEY_OTHER_MONEY, currency, valueSize, unitSize, context);
    }

    /**
     * 以吨为基本单位的重量(t、kt、Mt)
     */
    public static SpannableStringBuilder convertWeight(String pattern, double weight, int valueSize, int unitSize, Context context) {
        context = checkContext(context);
        int[] units = {R.string.unit_weight_2, R.string.unit_weight_3, R.string.unit_weight_4};
        return convertBySteps(context, pattern, weight, units, valueSize, unitSize);
    }

    /**
     * 以千克为基本单位的重量(kg、t、kt、Mt)
     */
    public static SpannableStringBuilder convertNoWeight(String pattern, double weight, int valueSize, int unitSize, Context context) {
        context = checkContext(context);
        int[] units = {R.string.unit_weight_1, R.string.unit_weight_2, R.string.unit_weight_3, R.string.unit_weight_4};
        return convertBySteps(context, pattern, weight, units, valueSize, unitSize);
    }

    /**
     * 植树数量
     */
    public static SpannableStringBuilder convertTreesNum(String pattern, double treesNum, int valueSize, int unitSize, Context context) {
        context = checkContext(context);
        // Trees never change unit, so only the number is formatted.
        return SpannableUtil.getValueWithUnit(FormatUtil.format(treesNum, pattern), context.getResources().getString(R.string.unit_trees_1), valueSize, unitSize);
    }

    private static SpannableStringBuilder convert(String pattern, double value, int unitKey, String currency, int valueSize, int unitSize, Context context) {
        String[] valueAndUnit = parseScaledValueAndUnit(checkContext(context), pattern, value, unitKey, currency);
        // Uses the same scaling as the text methods, then hands value and unit to SpannableUtil so
        // each gets its own size.
        return SpannableUtil.getValueWithUnit(valueAndUnit[0], valueAndUnit[1], valueSize, unitSize);
    }

    /**
     * 每级1000倍的单位换算,units为由小到大的单位
     */
    private static SpannableStringBuilder convertBySteps(Context context, String pattern, double value, int[] units, int valueSize, int unitSize) {
        int level = 0;
        double scaled = value;
        // Each pass divides by 1000 until the magnitude is under 1000 or the last unit is reached.
        // 2500000 kg becomes 2500 t, then 2.5 kt at level 2. Values past the last unit stay in
        // that unit.
        while (level < units.length - 1 && Math.abs(scaled) >= 1000) {
            scaled = BigDecimalUtil.divide(scaled, 1000.0);
            level++;
        }
        return SpannableUtil.getValueWithUnit(FormatUtil.format(scaled, pattern), context.getResources().getString(units[level]), valueSize, unitSize);
    }

    /**
     * 换算后的数值和单位
     */
    private static String[] parseScaledValueAndUnit(Context context, String pattern, double value, int unitKey, String currency) {
        // Money keeps its sign, so negative amounts stay in the base unit. Other kinds scale by
        // magnitude, so -1500 W shows as -1.5 kW.
        float checkValue = unitKey == UNIT_KEY_ZH_MONEY || unitKey == UNIT_KEY_OTHER_MONEY ? (float) value : Math.abs((float) value);
        float scale = parseScale(unitKey, checkValue, false);
        // Scale 0 leaves the value undivided.
        double scaled = scale > 0 ? BigDecimalUtil.divide(value, (double) scale) : value;
        return new String[]{FormatUtil.format(scaled, pattern), parseScaledUnit(context, unitKey, scale, currency)};
    }

    /**
     * 按数值选取倍数(0为不换算)
     *
     * @param strict true 数值须大于该倍数(与图表一致),false 大于等于即可
     */
    private static float parseScale(int unitKey, float value, boolean strict) {
        // The loop keeps the last qualifying step, which is the largest because the steps ascend:
        // 2.5e6 passes 1e3 and 1e6 but not 1e9, giving 1e6.
        float[] steps = unitKey == UNIT_KEY_ZH_MONEY ? STEPS_ZH_MONEY : STEPS_1000;
        float max = parseMaxScaleValueFromUnitKey(unitKey);
        float scale = 0;
        for (float step : steps) {
            if (step <= max && (strict ? value > step : value >= step)) {
                scale = step;
            }
        }
        return scale;
    }

    private static String parseScaledUnit(Context context, int unitKey, float scale, String currency) {
        // The level is the step's power of ten divided by 3, or by 4 for yuan, rounded to absorb
        // float error. So 1e6 gives 2, yuan 1e8 gives 2, and scale 0 gives level 0, the base unit.
        int level = scale <= 0 ? 0 : (unitKey == UNIT_KEY_ZH_MONEY ? (int) Math.round(Math.log10(scale) / 4) : (int) Math.round(Math.log10(scale) / 3));
        switch (unitKey) {
            case UNIT_KEY_POWER:
                return context.getResources().getString(new int[]{R.string.unit_power_1, R.string.unit_power_2, R.string.unit_power_3, R.string.unit_power_4}[level]);
            case UNIT_KEY_ENERGY:
                return context.getResources().getString(new int[]{R.string.unit_energy_1, R.string.unit_energy_2, R.string.unit_energy_3, R.string.unit_energy_4}[level]);
            case UNIT_KEY_CAPACITY:
                return context.getResources().getString(new int[]{R.string.unit_capacity_1, R.string.unit_capacity_2, R.string.unit_capacity_3, R.string.unit_capacity_4}[level]);
            case UNIT_KEY_ZH_MONEY:
                return context.getResources().getString(new int[]{R.string.unit_money_zh_1, R.string.unit_money_zh_2, R.string.unit_money_zh_3, R.string.unit_money_zh_4}[level]);
            case UNIT_KEY_OTHER_MONEY: {
                // Level 0 has no prefix and trim drops the spare space, so 500 with "USD" gives
                // "USD". A missing currency at level 1 gives "K".
                String prefix = new String[]{"", "K", "M", "B"}[level];
                String cur = currency == null ? "" : currency;
                return (prefix + " " + cur).trim();
            }
            default:
                return "";
        }
    }

    /**
     * 不随数值换算的单位,无单位时返回null
     */
    private static String parseFixedUnit(Context context, int unitKey) {
        // Returning null rather than "" for keys without a unit lets parseUnitFromUnitKey fall
        // back to the server's unit.
        switch (unitKey) {
            case UNIT_KEY_TEMP:
                return parseTempUnit(context);
            case UNIT_KEY_PERCENT:
                return "%";
            case UNIT_KEY_HOUR:
                return context.getResources().getString(R.string.unit_hour_1);
            case UNIT_KEY_WIND_SPEED:
                return context.getResources().getString(R.string.unit_wind_speed_1);
            case UNIT_KEY_IRRADIANCE:
                return context.getResources().getString(R.string.unit_irradiance_1);
            case UNIT_KEY_IRRADIATION:
                return context.getResources().getString(R.string.unit_irradiation_1);
            default:
                return null;
        }
    }

    /**
     * 温度设置:1 摄氏度(默认),2 华氏度
     */
    private static boolean isFahrenheit(Context context) {
        // The setting is read from shared preferences on every call, so a change applies to the
        // next format. Any value other than 2, including none stored, means Celsius.
        return SharedPrefUtil.getInt(context, SharedPreKey.TEMP_UNIT, 1) == 2;
    }

    private static String parseTempUnit(Context context) {
        return context.getResources().getString(isFahrenheit(context) ? R.string.unit_temp_f : R.string.unit_temp_c);
    }

    private static String parseTempValueWithUnit(Context context, String pattern, double celsius) {
        // Values arrive in Celsius and are converted only for Fahrenheit. Half-up rounding applies
        // to the converted number.
        double value = isFahrenheit(context) ? TempChangeUtil.degreeCtoF(celsius) : celsius;
        return joinValueAndUnit(FormatUtil.formatHalfUp(value, pattern), parseTempUnit(context));
    }

    private static String joinValueAndUnit(String value, String unit) {
        if (unit == null || unit.equals("")) {
            return value;
        }
        // A percent sign attaches directly ("45%"), and any other unit follows one space ("1.5
        // kW"). A null or empty unit returns the value alone.
        return "%".equals(unit) ? value + unit : value + " " + unit;
    }

    private static Context checkContext(Context context) {
        // A null Context lets callers format without one, and strings then come from the
        // application context's resources.
        return context == null ? MyApplication.getAppContext() : context;
    }
}
