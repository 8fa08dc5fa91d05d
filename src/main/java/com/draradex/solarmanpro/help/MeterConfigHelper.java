/*
 * Turns the codes of a meter configuration into enums, display names and CT labels, and builds the
 * list for choosing a CT position. Every lookup goes through formatMeterPositionType or
 * formatMeterSystemType, which fall back to NONE, so unknown codes never throw. CT labels are
 * numbered from 1 and depend on the device's maximum CT count.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.MeterPositionType;
import com.draradex.solarmanpro.constant.MeterSystemType;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电表配置
 * <p>
 * Maps the meter configuration's codes (system type, CT position, direction) to their enums and
 * names. A single-phase system has one CT per row; a three-phase system takes three CTs per row.
 */
public class MeterConfigHelper {

    private static final String DIRECTION_FORWARD = "FORWARD";
    private static final String DIRECTION_BACKWARD = "BACKWARD";

    //设备支持的CT个数
    public static int getConfigMaxSupportCtNum(String ctSpec) {
        // An unparsable spec falls back to 0 and a negative one is raised to 0, so "-2" gives 0.
        return Math.max(StringUtil.getIntValue(ctSpec, 0), 0);
    }

    //电表系统类型
    public static MeterSystemType formatMeterSystemType(String system) {
        for (MeterSystemType type : MeterSystemType.values()) {
            // NONE is skipped, so only a real type can match; a null or unknown code returns NONE.
            if (type != MeterSystemType.NONE && type.getSystem().equals(system)) {
                return type;
            }
        }
        return MeterSystemType.NONE;
    }

    //CT机构位置
    public static MeterPositionType formatMeterPositionType(String position) {
        for (MeterPositionType type : MeterPositionType.values()) {
            if (type != MeterPositionType.NONE && type.getPosition().equals(position)) {
                return type;
            }
        }
        return MeterPositionType.NONE;
    }

    public static String getMeterPositionNameByType(Context context, String position) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // NONE also has a name resource, so an unknown position still resolves to a string.
        return context.getResources().getString(formatMeterPositionType(position).getValueRes());
    }

    //机构位置的默认方向
    public static String formatTransformerDefaultDirection(String position) {
        return formatMeterPositionType(position).getDirection();
    }

    public static String changeMeterDirection(String direction) {
        // Any value other than FORWARD, including null, becomes FORWARD.
        return DIRECTION_FORWARD.equals(direction) ? DIRECTION_BACKWARD : DIRECTION_FORWARD;
    }

    //单相: CT1 ... CTn
    public static String formatCtNameSinglePhaseByCtNum(int index, int maxSupportCtNum) {
        // With a maximum of 4 CTs, index 2 gives "CT3" and index 4 gives "".
        if (index < 0 || index >= maxSupportCtNum) {
            return "";
        }
        return "CT" + (index + 1);
    }

    //三相: 每三个CT一组, CT1/CT2/CT3, CT4/CT5/CT6
    public static String formatCtNameThreePhaseByCtNum(int index, int maxSupportCtNum) {
        // A row needs three CTs: with a maximum of 7, index 1 needs 6 ≤ 7 and gives "CT4/CT5/CT6",
        // while index 2 needs 9 > 7 and gives "".
        if (index < 0 || (index + 1) * 3 > maxSupportCtNum) {
            return "";
        }
        return "CT" + (index * 3 + 1) + "/CT" + (index * 3 + 2) + "/CT" + (index * 3 + 3);
    }

    //设备默认配置的机构
    public static MeterPositionType getDefaultPosition4SinglePhaseSystem(int index, String[] positions) {
        return getDefaultPosition(index, positions);
    }

    public static MeterPositionType getDefaultPosition4ThreePhaseSystem(int index, String[] positions) {
        return getDefaultPosition(index, positions);
    }

    /**
     * positions holds one default code per row index; a missing array, a negative index or an
     * index past its end gives NONE.
     */
    private static MeterPositionType getDefaultPosition(int index, String[] positions) {
        if (positions == null || index < 0 || positions.length <= index) {
            return MeterPositionType.NONE;
        }
        return formatMeterPositionType(positions[index]);
    }

    //机构选择列表, 当前的机构选中
    public static List<SingleListEntity> formatPositionPopEntities(Context context, String defaultPosition) {
        List<SingleListEntity> entities = new ArrayList<>();
        MeterPositionType curType = formatMeterPositionType(defaultPosition);
        // The list covers every enum value, NONE included, and exactly one entry is marked as the
        // current position.
        for (MeterPositionType type : MeterPositionType.values()) {
            entities.add(new SingleListEntity(type.getType(), getMeterPositionNameByType(context, type.getPosition()),
                    type.getPosition(), type == curType));
        }
        return entities;
    }
}
