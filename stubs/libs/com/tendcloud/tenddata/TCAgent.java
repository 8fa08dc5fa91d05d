/*
 * Stand-in for the TalkingData analytics SDK, which no registry serves; an outside service, so
 * not rebuilt. Written from the callers: events are written to the device log only; nothing is
 * sent anywhere.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void onEvent(Context context, String eventId, String eventLabel) {
        Log.d(TAG, eventId + " / " + eventLabel);
    }

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, ?> parameters) {
        Log.d(TAG, eventId + " / " + eventLabel + " " + parameters);
    }
}
