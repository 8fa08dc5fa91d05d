/*
 * Stand-in for the JPush push SDK, which no registry serves; an outside service, so not rebuilt.
 * Written from jpush.JpushUtil: it keeps the alias and tags the app sets for this device (in
 * memory; getAlias/getTags read them back) and clears the app's notifications. No push server is
 * reached, so no push arrives.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias = "";
    private static final Set<String> tags = new LinkedHashSet<>();

    /**
     * Sets the alias (null: unchanged, "": none) and the tags (null: unchanged, empty: none), then
     * reports code 0 with the values now set.
     */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        String aliasNow;
        Set<String> tagsNow;
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags.clear();
                tags.addAll(newTags);
            }
            aliasNow = alias;
            tagsNow = getTags();
        }
        if (callback != null) {
            callback.gotResult(0, aliasNow, tagsNow);
        }
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
