package com.draradex.solarmanpro.constant;

/**
 * Device types: the number is the deviceType the server sends in lists, the value the type name it
 * takes and sends elsewhere. ALL stands for "any type" (-1).
 */
public enum DeviceType {
    ALL(-1, "ALL"),
    OTHER_TYPE(0, "OTHER"),
    INVERTER(1, "INVERTER"),
    COMBINER_BOX(2, "COMBINER_BOX"),
    BATTERY(3, "BATTERY"),
    WEATHER_STATION(4, "WEATHER_STATION"),
    METER(5, "METER"),
    AIR_CONDITIONING(6, "AIR_CONDITIONING"),
    HARMONIC_METER(7, "HARMONIC_METER"),
    QUALITY_MONITOR(8, "QUALITY_MONITOR"),
    SMART_HOME(9, "SMART_HOME"),
    SOLAR_TRACKING_CONTROLLER(10, "SOLAR_TRACKING_CONTROLLER"),
    SOLAR_RADIATION_SPECTROMETER(11, "SOLAR_RADIATION_SPECTROMETER"),
    DTU(12, "DTU"),
    REPEATER(13, "REPEATER"),
    MICRO_INVERTER(14, "MICRO_INVERTER"),
    PV_MODULE(15, "PV_MODULE"),
    ELECTRIC_SOURCE(16, "ELECTRIC_SOURCE"),
    COLLECTOR(17, "COLLECTOR"),
    FAN(18, "FAN"),
    WATER_PUMP(19, "WATER_PUMP"),
    HYBRID_POWER_SYSTEM_CABINET(20, "HYBRID_POWER_SYSTEM_CABINET"),
    API(21, "API"),
    EPM(22, "EPM"),
    SMART_METER(23, "SMART_METER"),
    OFF_GRID_INVERTER(24, "OFF_GRID_INVERTER");

    private int type;
    private String typeValue;

    DeviceType(int type, String typeValue) {
        this.type = type;
        this.typeValue = typeValue;
    }

    public int getType() {
        return type;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
