/*
 * Builds the list of map-navigation choices for a route and turns a chosen one into a VIEW intent
 * for an external map app, and also checks whether any location provider is on. Types 1 to 4 each
 * map to a package name through parseAppIdByType and to a display label through
 * parseMapTypeNameByType. formatNavigationList wraps the route in a NavigationEntity for each
 * installed app among types 1 to 3. Each parseIntent4 method checks again that its app is
 * installed, saves its type under SharedPreKey.MAP_TYPE in shared preferences, and builds that
 * app's route URI from the entity's coordinates and addresses. Each returns null when the entity
 * is null or the app is missing.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.NavigationEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationHelper {
    /**
     * Sent unchanged as the referer query parameter in the route URI built by parseIntent4QQ.
     */
    public static final String QQ_MAP_KEY = "YOUR_QQ_MAP_KEY";

    /**
     * Falls back to the application context when context is null, so callers without one still get
     * a localized label; any type outside 1 to 4 yields "--".
     */
    public static String parseMapTypeNameByType(Context context, int mapType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        String name;

        switch (mapType) {
            case 1:
                name = context.getResources().getString(R.string.map_type_text1);
                break;
            case 2:
                name = context.getResources().getString(R.string.map_type_text2);
                break;
            case 3:
                name = context.getResources().getString(R.string.map_type_text3);
                break;
            case 4:
                name = context.getResources().getString(R.string.map_type_text4);
                break;
            default:
                name = "--";
                break;
        }

        return name;
    }

    /**
     * Returns an entry for each of types 1, 2 and 3, in that order, whose map app is available;
     * empty when none is. Type 4 is never offered here.
     */
    public static List<NavigationEntity> formatNavigationList(Context context, String startAddr, double startLat, double startLon, String endAddr, double endLat, double endLon) {
        List<NavigationEntity> entities = new ArrayList<>();

        NavigationEntity entity1 = formatNavigationEntity(context, 1, startAddr, startLat, startLon, endAddr, endLat, endLon);
        entities.add(entity1);

        NavigationEntity entity2 = formatNavigationEntity(context, 2, startAddr, startLat, startLon, endAddr, endLat, endLon);
        entities.add(entity2);

        NavigationEntity entity3 = formatNavigationEntity(context, 3, startAddr, startLat, startLon, endAddr, endLat, endLon);
        entities.add(entity3);

        // formatNavigationEntity returns null for a type whose app is not installed, and removing
        // every null here keeps only usable choices in the order they were added; for example, if
        // only the type 2 app is installed, the list holds one entity.
        entities.removeAll(Collections.singleton(null));
        return entities;
    }

    /**
     * Returns null when the app for mapType is not installed, otherwise bundles the route with a
     * label and the app name into a NavigationEntity. The install check always uses the
     * application context, while the label and app name come from the given context or its
     * fallback.
     */
    private static NavigationEntity formatNavigationEntity(Context context, int mapType, String startAddr, double startLat, double startLon, String endAddr, double endLat, double endLon) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        if (AppUtil.isAvailable(MyApplication.getAppContext(), parseAppIdByType(mapType))) {
            return new NavigationEntity(
                    mapType,
                    parseMapTypeNameByType(context, mapType),
                    startLat,
                    startLon,
                    startAddr,
                    endLat,
                    endLon,
                    endAddr,
                    context.getResources().getString(com.hiflying.R.string.app_name)
            );
        }

        return null;
    }

    /**
     * Maps a type to the package name that AppUtil.isAvailable checks and that the intents are
     * restricted to; unknown types get an empty string.
     */
    public static String parseAppIdByType(int mapType) {
        String appId;

        switch (mapType) {
            case 1:
                appId = "com.baidu.BaiduMap";
                break;
            case 2:
                appId = "com.autonavi.minimap";
                break;
            case 3:
                appId = "com.google.android.apps.maps";
                break;
            case 4:
                appId = "com.tencent.map";
                break;
            default:
                appId = "";
                break;
        }

        return appId;
    }

    /**
     * Returns null for a null entity or when the type 1 app is not installed; otherwise saves 1 as
     * the last used map type, then builds a driving-direction intent.
     */
    public static Intent parseIntent4Baidu(NavigationEntity entity) {
        if (entity == null) {
            return null;
        }

        Context context = MyApplication.getAppContext();

        Intent intent = null;

        if (AppUtil.isAvailable(context, parseAppIdByType(1))) {
            // Saved only after the install check passes, so a type is recorded only for an app
            // found installed at that moment.
            SharedPrefUtil.putInt(context, SharedPreKey.MAP_TYPE, 1);

            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Restricting the intent to this package keeps the custom-scheme URI from resolving to
            // any other app.
            intent.setPackage(parseAppIdByType(1));
            // Addresses go through Uri.encode because they may hold spaces, separators or
            // non-ASCII text; coordinates are appended in Java's default double format, start
            // first and end second, and coord_type declares them gcj02.
            Uri uri = Uri.parse("baidumap://map/direction?"
                    + "region=" + Uri.encode(entity.getStartAddr())
                    + "&origin=latlng:" + entity.getStartLat() + "," + entity.getStartLon() + "|name:" + Uri.encode(entity.getStartAddr())
                    + "&destination=latlng:" + entity.getEndLat() + "," + entity.getEndLon() + "|name:" + Uri.encode(entity.getEndAddr())
                    + "&src=" + entity.getAppName()
                    + "&mode=driving&coord_type=gcj02");
            intent.setData(uri);
        }

        return intent;
    }

    /**
     * Same flow as parseIntent4Baidu for type 2: null on a null entity or a missing app, otherwise
     * 2 is saved as the map type.
     */
    public static Intent parseIntent4AMap(NavigationEntity entity) {
        if (entity == null) {
            return null;
        }

        Context context = MyApplication.getAppContext();

        Intent intent = null;

        if (AppUtil.isAvailable(context, parseAppIdByType(2))) {
            SharedPrefUtil.putInt(context, SharedPreKey.MAP_TYPE, 2);

            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setPackage(parseAppIdByType(2));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // sid and did are sent empty, so only the lat/lon pairs and the encoded names identify
            // the two ends; dev and t are fixed at 0.
            Uri uri = Uri.parse(
                    "amapuri://route/plan/?"
                            + "sid="
                            + "&slat=" + entity.getStartLat()
                            + "&slon=" + entity.getStartLon()
                            + "&sname=" + Uri.encode(entity.getStartAddr())
                            + "&did="
                            + "&dlat=" + entity.getEndLat()
                            + "&dlon=" + entity.getEndLon()
                            + "&dname=" + Uri.encode(entity.getEndAddr())
                            + "&dev=0&t=0");
            intent.setData(uri);
        }

        return intent;
    }

    /**
     * Uses only the end point: the entity's start address and coordinates are ignored, and mode=d
     * is appended.
     */
    public static Intent parseIntent4Google(NavigationEntity entity) {
        if (entity == null) {
            return null;
        }

        Context context = MyApplication.getAppContext();

        Intent intent = null;

        if (AppUtil.isAvailable(context, parseAppIdByType(3))) {
            SharedPrefUtil.putInt(context, SharedPreKey.MAP_TYPE, 3);

            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setPackage(parseAppIdByType(3));

            // For example, endLat 31.2 and endLon 121.5 give
            // google.navigation:q=31.2,121.5&mode=d.
            Uri uri = Uri.parse("google.navigation:q="
                    + entity.getEndLat() + ","
                    + entity.getEndLon() + "&mode=d");
            intent.setData(uri);
        }

        return intent;
    }

    /**
     * Same null and install checks as the other builders, saving 4 as the map type when the app is
     * present.
     */
    public static Intent parseIntent4QQ(NavigationEntity entity) {
        if (entity == null) {
            return null;
        }

        Context context = MyApplication.getAppContext();

        Intent intent = null;

        if (AppUtil.isAvailable(context, parseAppIdByType(4))) {
            SharedPrefUtil.putInt(context, SharedPreKey.MAP_TYPE, 4);

            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setPackage(parseAppIdByType(4));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Start and end names are encoded, coordinates go in as lat,lon pairs, and QQ_MAP_KEY
            // is passed as referer.
            Uri uri = Uri.parse(
                    "qqmap://map/routeplan?type=drive"
                            + "&from=" + Uri.encode(entity.getStartAddr())
                            + "&fromcoord=" + entity.getStartLat() + "," + entity.getStartLon()
                            + "&to=" + Uri.encode(entity.getEndAddr())
                            + "&tocoord=" + entity.getEndLat() + "," + entity.getEndLon()
                            + "&referer=" + QQ_MAP_KEY
            );

            intent.setData(uri);
        }

        return intent;
    }

    /**
     * True when either the GPS or the network provider is enabled; false for a null activity or
     * when no LocationManager is returned.
     */
    public static boolean isLocationEnabled(Activity activity) {
        boolean result = false;

        if (activity != null) {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (gps || network) {
                    result = true;
                }
            }
        }

        return result;
    }

}
