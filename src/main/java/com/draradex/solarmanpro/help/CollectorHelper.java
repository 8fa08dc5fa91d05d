/*
 * Static helpers that turn scanned or server-supplied collector and gateway strings into display
 * text or type flags. Scan results are cleaned by stripping CJK ideographs and spaces. Collector
 * type is decided by matching the start of the S/N against fixed two-character prefix lists, or by
 * a signal icon name, or by a numeric type. Gateway communication modes arrive as comma-separated
 * integer codes: the list parsers map each code through parseGatewayCommModeStrByMode, and the
 * config checks look for code 2. The class has no fields, so no state is shared between calls.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

import java.util.Arrays;

/**
 * 采集器相关辅助类
 */
public class CollectorHelper {
    /**
     * 格式化采集器sn
     *
     * @param sn 扫码结果
     * @return 返回格式为 40603701000010
     */
    public static String getDataLoggerSnFromScanResult(String sn) {
        // A null scan yields an empty string rather than null, so callers can use the result
        // without a null check.
        if (sn == null) return "";
        // The range U+4E00–U+9FA5 covers the common CJK unified ideographs; after those are
        // removed, every ASCII space goes too. For example, "采集器 4060 3701" becomes "40603701".
        // Tabs and other whitespace are kept.
        return sn.replaceAll("[\\u4e00-\\u9fa5]", "").replaceAll(" ", "");
    }

    /**
     * 格式化配网采集器sn
     *
     * @param sn 扫码结果
     * @return 返回格式为 40603701000010
     */
    public static String[] getDataLoggerAndPwdSnFromScanResult(String sn) {
        // sn must be non-null, because contains is called on it before any check.
        String deviceSN = sn;
        String pwdSN = "";

        // The expected form is "SN,password", and text after a second comma is dropped. For
        // example, "4060 3701,abc1" gives {"40603701", "abc1"}. split discards trailing empty
        // fields, so "4060," has length 1 and the password stays "". Only the device part is
        // cleaned; the password is returned as scanned.
        if (deviceSN.contains(",")) {
            String[] strings = deviceSN.split(",");

            deviceSN = strings[0];
            if (strings.length > 1) {
                pwdSN = strings[1];
            }
        }
        deviceSN = deviceSN.replaceAll("[\\u4e00-\\u9fa5]", "").replaceAll(" ", "");
        return new String[]{deviceSN, pwdSN};

    }

    /**
     * 格式化 0料号 采集器 S/N
     * 移除第一个0
     */
    public static String formatDataLoggerSnRemoveFirst0(String sn) {
        // Only one leading zero is removed, so "0040" becomes "040". A null or empty sn is
        // returned unchanged.
        if (sn != null && sn.length() > 0 && sn.charAt(0) == '0') {
            sn = sn.substring(1);
        }
        return sn;
    }

    /**
     * 配网结果类型
     * 解析失败页面的标题.
     *
     * @param bindResultType 配网类型
     * @return 标题
     */
    public static String parseCollectorOtherOperationTitle(Context context, String bindResultType) {
        // Falling back to the application context lets a caller without a Context still resolve
        // string resources.
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // A null type is handled before the switch, because switching on a null String throws
        // NullPointerException.
        if (bindResultType == null) {
            return "--";
        }

        switch (bindResultType) {
            case "SELECT_DEVICE_ADD_METHOD":
                return context.getResources().getString(R.string.collector_add_other_operation_title3);
            case "METER_CONFIG":
                return context.getResources().getString(R.string.collector_add_other_operation_title4);
            // The explicit empty case behaves exactly like default.
            case "":
            default:
                return "--";
        }
    }

    /**
     * 配网结果类型
     * 解析失败页面的标题，isConfigSuccess 是否为配网的结果.
     *
     * @param bindResultType 配网类型
     * @param isConfigSuccess 是否操作成功
     * @return 标题
     */
    public static String parseCollectorOtherOperationTitle(Context context, String bindResultType, boolean isConfigSuccess) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        if (bindResultType == null) {
            return "--";
        }

        switch (bindResultType) {
            case "SELECT_DEVICE_ADD_METHOD":
                // Only SELECT_DEVICE_ADD_METHOD depends on the flag: title1 on success, title2
                // otherwise. METER_CONFIG gives title4 either way, matching the two-argument
                // overload.
                if (isConfigSuccess) {
                    return context.getResources().getString(R.string.collector_add_other_operation_title1);
                } else {
                    return context.getResources().getString(R.string.collector_add_other_operation_title2);
                }
            case "METER_CONFIG":
                return context.getResources().getString(R.string.collector_add_other_operation_title4);
            case "":
            default:
                return "--";
        }
    }

    /**
     * 配网结果类型
     * 解析失败页面的描述.
     *
     * @param bindResultType 配网类型
     * @return 描述
     */
    public static String parseCollectorOtherOperationDesc(Context context, String bindResultType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        if (bindResultType == null) {
            return "--";
        }

        // The descriptions pair with the titles by type: desc1 for SELECT_DEVICE_ADD_METHOD and
        // desc2 for METER_CONFIG.
        switch (bindResultType) {
            case "SELECT_DEVICE_ADD_METHOD":
                return context.getResources().getString(R.string.collector_add_other_operation_desc1);
            case "METER_CONFIG":
                return context.getResources().getString(R.string.collector_add_other_operation_desc2);
            case "":
            default:
                return "--";
        }
    }

    /**
     * 根据采集器 S/N 判断此 S/N 是否为 Wifi 类型.
     *
     * @param collectorSn 查询采集器接口返回的 collector_sn
     * @return 是否为 WIfi 类型
     */
    public static boolean checkCollectorTypeIsWifi(String collectorSn) {
        // An empty or null S/N is treated as neither Wifi nor GPRS.
        if (collectorSn == null || collectorSn.equals("")) {
            return false;
        }

        // The first prefix that matches returns true. For example, "06030..." matches "06".
        String[] snPrefixArray = parseCollectorWifiSnPrefixArray();
        if (snPrefixArray.length > 0) {
            for (String prefix : snPrefixArray) {
                if (collectorSn.startsWith(prefix)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 根据采集器 S/N 判断此 S/N 是否为 GPRS 类型.
     *
     * @param collectorSn 查询采集器接口返回的 collector_sn
     * @return 是否为 GPRS 类型
     */
    public static boolean checkCollectorTypeIsGPRS(String collectorSn) {
        if (collectorSn == null || collectorSn.equals("")) {
            return false;
        }

        // The GPRS, Wifi and Ethernet ("09") prefix lists do not overlap, so an S/N matches at
        // most one of them. A prefix that is in no list, such as "01", makes both checks return
        // false.
        String[] snPrefixArray = parseCollectorGPRSSnPrefixArray();
        if (snPrefixArray.length > 0) {
            for (String prefix : snPrefixArray) {
                if (collectorSn.startsWith(prefix)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 根据信号质量相关的图片名称。判断采集器是否为 Wifi 类型.
     *
     * @param imageResIconName 查询采集器接口返回的 signal_imgres
     * @return 是否为 WIfi 类型
     */
    public static boolean checkCollectorTypeIsWifiBySignalQuality(String imageResIconName) {
        // Unlike the S/N checks, a missing icon name counts as Wifi.
        if (imageResIconName == null || imageResIconName.equals("")) {
            return true;
        }
        // Only these eight signal or network icon names mean non-Wifi; any other name, including
        // an unknown one, returns true.
        switch (imageResIconName) {
            case "ico-signal-0":
            case "ico-signal-1":
            case "ico-signal-2":
            case "ico-signal-3":
            case "ico-signal-4":
            case "ico-signal-5":
            case "ico-net-0":
            case "ico-net-1":
                //信号/网络图标表示非 Wifi 类型
                return false;
            default:
                return true;
        }
    }

    /**
     * 网关接口返回的功能列表 解析网关通信模式的显示字符串。如果是网关则由GPRS、WIFI、以太网等字符串拼接成字符串，英文逗号分隔.
     *
     * @param commModeStr 网关通信模式字符串
     */
    public static String parseGatewayCommModeStrByModeStr(String commModeStr) {
        if (commModeStr == null || commModeStr.equals("")) {
            return "--";
        }
        // "3,1" splits into ["3", "1"] and is rendered as "Ethernet,GPRS".
        String[] array = commModeStr.split(",");
        return parseGatewayCommModeStrByModeList(array);
    }

    /**
     * 网关接口返回的功能列表 解析网关通信模式的显示字符串。如果是网关则由GPRS、WIFI、以太网等字符串拼接成字符串，英文逗号分隔.
     *
     * @param commModeList 网关通信模式 例如 [1] [3,1]
     */
    public static String parseGatewayCommModeStrByModeList(String[] commModeList) {
        if (commModeList == null || commModeList.length <= 0) {
            return "--";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < commModeList.length; i++) {
            // -1 is passed as the fallback value. If the entry does not convert to a listed code,
            // parseGatewayCommModeStrByMode returns "--" for that position, so "1,x" would read
            // "GPRS,--" if "x" converts to the fallback.
            sb.append(parseGatewayCommModeStrByMode(StringUtil.getIntValue(commModeList[i], -1)));
            sb.append(",");
        }

        String str = sb.toString();
        // The loop appends a comma after every entry and the array is non-empty here, so exactly
        // one trailing comma is removed.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 判断是否是通过WIFI连接的网关，网关+WIFI =》可以进入RS485参数设置页面
     *
     * @param commModeList 网关接口返回的通信模式列表.
     * @return true 可以进入RS485参数设置页面
     */
    public static boolean checkGatewayIsCanConfig(String[] commModeList) {
        // This is an exact string match against "2": "3,2" gives true, but " 2" or "02" do not
        // match. checkGatewayIsCanConfig2 compares parsed integers instead.
        if (commModeList == null || !Arrays.asList(commModeList).contains(String.valueOf(2))) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否是通过WIFI连接的网关，网关+WIFI =》可以进入RS485参数设置页面
     *
     * @param commModeListStr 网关接口返回的通信模式列表.
     * @return true 可以进入RS485参数设置页面
     */
    public static boolean checkGatewayIsCanConfig(String commModeListStr) {
        if (commModeListStr == null || commModeListStr.equals("")) {
            return false;
        }

        // Because split drops trailing empty fields, "2," becomes ["2"] and still passes.
        return checkGatewayIsCanConfig(commModeListStr.split(","));
    }

    /**
     * 判断是否是通过WIFI连接的网关，网关+WIFI =》可以进入RS485参数设置页面
     *
     * @param commModeListStr 网关接口返回的通信模式列表.
     * @return true 可以进入RS485参数设置页面
     */
    public static boolean checkGatewayIsCanConfig2(String commModeListStr) {
        if (commModeListStr == null || commModeListStr.equals("")) {
            return false;
        }

        String[] array = commModeListStr.split(",");
        if (array == null || array.length == 0) {
            return false;
        }

        for (String string : array) {
            // The entries are converted with StringUtil.getIntValue and compared as integers
            // rather than as text.
            if (StringUtil.getIntValue(string) == 2) {//WIFI 网关
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是wifi连接的设备
     */
    public static boolean checkGatewayIsWifiDevice(String commModeListStr) {
        // Wifi here uses the same rule as the RS485 config check: the code "2" appears in the
        // list.
        return checkGatewayIsCanConfig(commModeListStr);
    }

    /**
     * 判断是否是以太网连接的设备
     */
    public static boolean checkGatewayIsEthernetDevice(String commModeListStr) {
        if (commModeListStr == null || commModeListStr.equals("")) {
            return false;
        }

        // A single trailing comma is stripped so that "3," can be parsed as 3. The remaining
        // string is converted as a single value and compared with 3, the Ethernet code in
        // parseGatewayCommModeStrByMode.
        if (commModeListStr.endsWith(",")) {
            commModeListStr = commModeListStr.substring(0, commModeListStr.length() - 1);
        }

        int mode = StringUtil.getIntValue(commModeListStr);
        return mode == 3;
    }

    /**
     * 将信号强度格式化成正常数字或者信号描述符.
     *
     * @param signalStr 信号强度
     * @param isDesc    信号强度是否为信号描述（例如不错）
     */
    public static String formatGatewayDeviceSignalStr(Context context, boolean isDesc, String signalStr) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        // For descriptive signals, any non-empty text is shown as is. Otherwise the value is shown
        // only if StringUtil.isNumeric accepts it, and "--" is shown if not.
        if (isDesc) {
            if (signalStr == null || signalStr.equals("")) {
                return "--";
            } else {
                return signalStr;
            }
        } else {
            if (StringUtil.isNumeric(signalStr)) {
                return signalStr;
            } else {
                return "--";
            }
        }
    }

    /**
     * 解析网关信号强度显示格式（例如：>9、>19这样的字符串）
     *
     * @return 解析后的信号强度字符串
     */
    public static String parseGatewayDeviceSignalNormalStr(String signalStr) {
        if (signalStr == null || signalStr.equals("")) {
            return "--";
        } else {
            // A ">" is prefixed to the raw value, so "9" is shown as ">9".
            return ">" + signalStr;
        }
    }

    /**
     * 根据采集器类型 true 是 WiFi 类型的采集器.
     *
     * @param collectorType 类型
     * @return <true>是 WiFi 类型的采集器</true>
     */
    public static boolean checkCollectorTypeIsWifiByType(int collectorType) {
        // Types 1, 2 and 4 are non-Wifi; every other value, including 0 and negative numbers,
        // counts as Wifi.
        if (collectorType == 1 || collectorType == 2 || collectorType == 4) {
            return false;
        }
        return true;
    }

    /**
     * 以太网采集器的SN前缀
     *
     * @return SN码地址
     */
    public static String[] parseCollectorEthernetSnPrefixArray() {
        // Each call builds a new array, so a caller that changes the returned array does not
        // affect later checks.
        return new String[]{
                "09"//以太网版采集器
        };
    }

    /**
     * GPRS采集器的SN前缀
     *
     * @return SN码地址
     */
    public static String[] parseCollectorGPRSSnPrefixArray() {
        return new String[]{
                "04",
                "11",
                "13",
                "14",
                "18",
                "24",
                "34",
        };
    }

    /**
     * WIFI采集器的SN前缀
     *
     * @return SN码地址
     */
    public static String[] parseCollectorWifiSnPrefixArray() {
        return new String[]{
                //判断Wifi设备
                "05",
                "06",
                "07",
                "08",
                "12",
                "17",
                "25",
        };
    }

    /**
     * Codes 1 to 7 map to display names, and any other code, such as the -1 fallback, maps to
     * "--".
     */
    public static String parseGatewayCommModeStrByMode(int commMode) {
        switch (commMode) {
            case 1:
                return "GPRS";
            case 2:
                return "WiFi";
            case 3:
                return "Ethernet";
            case 4:
                return "4G";
            case 5:
                return "CDMA";
            case 6:
                return "WCDMA";
            case 7:
                return "NB-IOT";
            default:
                return "--";
        }
    }

}
