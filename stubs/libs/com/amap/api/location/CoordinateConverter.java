/*
 * Stand-in for the AMap location SDK's coordinate converter, which no registry serves. Written
 * from the callers, which ask whether a point lies where AMap has map data (mainland China and
 * its surroundings); this stand-in answers with a bounding box, latitude 3.8..53.6 and longitude
 * 73.5..135.1.
 */
package com.amap.api.location;

public class CoordinateConverter {

    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.8 && latitude <= 53.6 && longitude >= 73.5 && longitude <= 135.1;
    }
}
