/*
 * Groups the settings handed to a map into one mutable holder: two colour strings, a set of event
 * names, two marker style strings and an auto-locate delay. A caller first builds a ColorEntity,
 * an EventEntity and a MarkerStyleEntity from the three nested static classes, then passes them
 * with the delay to the top-level constructor. Nothing is checked or defaulted here, so null parts
 * or a zero or negative delay are stored as given. The getters return the same references that
 * were set.
 */
package com.draradex.solarmanpro.bean.map;

public class MapParamsEntity {
    //发起判断JS的Activity类型：
    private String useFor;
    //google map 主颜色
    private ColorEntity color;
    //事件名称
    private EventEntity event;
    //标记图标样式
    private MarkerStyleEntity markerStyle;
    /**
     * Stored exactly as passed, with no unit or range enforced here, so any float, including zero
     * or a negative value, is kept.
     */
    private float autoLocateDelay;


    /**
     * Takes all five settings in one call and keeps the nested objects by reference, so later
     * changes made through their setters show through this object too.
     */
    public MapParamsEntity(String useFor, ColorEntity color, EventEntity event, MarkerStyleEntity markerStyle, float autoLocateDelay) {
        this.useFor = useFor;
        this.color = color;
        this.event = event;
        this.markerStyle = markerStyle;
        this.autoLocateDelay = autoLocateDelay;
    }

    public String getUseFor() {
        return useFor;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public ColorEntity getColor() {
        return color;
    }

    public void setColor(ColorEntity color) {
        this.color = color;
    }

    public EventEntity getEvent() {
        return event;
    }

    public void setEvent(EventEntity event) {
        this.event = event;
    }

    public MarkerStyleEntity getMarkerStyle() {
        return markerStyle;
    }

    public void setMarkerStyle(MarkerStyleEntity markerStyle) {
        this.markerStyle = markerStyle;
    }

    public float getAutoLocateDelay() {
        return autoLocateDelay;
    }

    public void setAutoLocateDelay(float autoLocateDelay) {
        this.autoLocateDelay = autoLocateDelay;
    }


    /**
     * Holds two colour strings, main and sub, kept as raw strings with no format check.
     */
    public static class ColorEntity {
        private String main;
        private String sub;

        public ColorEntity(String main, String sub) {
            this.main = main;
            this.sub = sub;
        }

        public String getMain() {
            return main;
        }

        public void setMain(String main) {
            this.main = main;
        }

        public String getSub() {
            return sub;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }
    }

    /**
     * Holds one name string for each of six map events; each is kept as given, and the class
     * attaches no behaviour to them.
     */
    public static class EventEntity {
        private String mapLoaded;
        private String markerClick;
        private String mapClick;
        private String autoLocateError;
        private String getLocation;
        private String getLocationError;

        /**
         * Shorter form for callers with no location-error event: it delegates to the full
         * constructor with getLocationError set to null, so getGetLocationError returns null for
         * these objects.
         */
        public EventEntity(String mapLoaded, String markerClick, String mapClick, String autoLocateError, String getLocation) {
            this(mapLoaded, markerClick, mapClick, autoLocateError, getLocation, null);
        }

        public EventEntity(String mapLoaded, String markerClick, String mapClick, String autoLocateError, String getLocation, String getLocationError) {
            this.mapLoaded = mapLoaded;
            this.markerClick = markerClick;
            this.mapClick = mapClick;
            this.autoLocateError = autoLocateError;
            this.getLocation = getLocation;
            this.getLocationError = getLocationError;
        }

        public String getMapLoaded() {
            return mapLoaded;
        }

        public void setMapLoaded(String mapLoaded) {
            this.mapLoaded = mapLoaded;
        }

        public String getMarkerClick() {
            return markerClick;
        }

        public void setMarkerClick(String markerClick) {
            this.markerClick = markerClick;
        }

        public String getMapClick() {
            return mapClick;
        }

        public void setMapClick(String mapClick) {
            this.mapClick = mapClick;
        }

        public String getAutoLocateError() {
            return autoLocateError;
        }

        public void setAutoLocateError(String autoLocateError) {
            this.autoLocateError = autoLocateError;
        }

        public String getGetLocation() {
            return getLocation;
        }

        public void setGetLocation(String getLocation) {
            this.getLocation = getLocation;
        }

        public String getGetLocationError() {
            return getLocationError;
        }

        public void setGetLocationError(String getLocationError) {
            this.getLocationError = getLocationError;
        }
    }

    /**
     * Holds two marker style strings, def and alarm, stored as given with no check.
     */
    public static class MarkerStyleEntity {
        private String def;
        private String alarm;

        public MarkerStyleEntity(String def, String alarm) {
            this.def = def;
            this.alarm = alarm;
        }

        public String getDef() {
            return def;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public String getAlarm() {
            return alarm;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }
    }
}
