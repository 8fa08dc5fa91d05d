/*
 * Turns ranking settings into display values: a localized label for a sort order, and a progress
 * color blended between two color resources by progress over max. Both methods fall back to the
 * application context when given a null context.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.base.MyApplication;
import com.sunbeatsolar.business.R;

public class OperationHelper {

    /**
     * Matches the exact strings "DESC" and "ASC", case-sensitive; anything else gives "--", and a
     * null rankType throws NullPointerException at the switch.
     */
    public static String parseRankTypeStr(Context context, String rankType) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        String rankTypeStr;

        switch (rankType) {
            case "DESC":
                rankTypeStr = context.getResources().getString(R.string.business_opera_rank1);
                break;
            case "ASC":
                rankTypeStr = context.getResources().getString(R.string.business_opera_rank2);
                break;
            default:
                rankTypeStr = "--";
                break;
        }

        return rankTypeStr;
    }

    public static int getPowerNormalizedProgressColorByProgress(Context context, float progress, float max) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        int startColor = ContextCompat.getColor(context, R.color.power_normalized_progress_start_color);
        int endColor = ContextCompat.getColor(context, R.color.power_normalized_progress_end_color);

        int rStart = Color.red(startColor);
        int bStart = Color.blue(startColor);
        int gStart = Color.green(startColor);
        int rEnd = Color.red(endColor);
        int bEnd = Color.blue(endColor);
        int gEnd = Color.green(endColor);

        // ratio stays 0 when max is 0, which avoids an infinite float ratio and gives the start
        // color; abs makes a negative progress or max count as positive.
        double ratio = 0;
        if (max != 0) {
            ratio = progress / max;
        }
        ratio = Math.abs(ratio);

        // Each channel moves linearly from its start value to its end value and is truncated by
        // the cast; e.g. progress 50 of max 100 gives ratio 0.5, so a red channel going from 0 to
        // 255 becomes 127.
        int red = (int) (rStart + ratio * (rEnd - rStart));
        int bule = (int) (bStart + ratio * (bEnd - bStart));
        int green = (int) (gStart + ratio * (gEnd - gStart));

        // Alpha is fixed at fully opaque.
        int argb = Color.argb(255, red, green, bule);

        return argb;
    }
}
