package com.draradex.solarmanpro.jpush;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送的别名、标签设置
 * <p>
 * The device is addressed by its push serial (AppUtil.getPushSn) as alias; logout clears the alias
 * and the tags so that the next user of the device does not get the previous user's pushes.
 */
public class JpushUtil {

    private static final TagAliasCallback callback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Logger.d("jpush alias: " + alias + ", tags: " + tags + ", code: " + code);
        }
    };

    //设置别名（标签不变）
    public static void setMyAliasAndTags(Context context, String alias) {
        if (context == null || alias == null) return;
        JPushInterface.setAliasAndTags(context.getApplicationContext(), alias, null, callback);
    }

    //清除别名和标签
    public static void deleteMyAliasAndTags(Context context) {
        if (context == null) return;
        JPushInterface.setAliasAndTags(context.getApplicationContext(), "", new HashSet<String>(), callback);
    }

    //清除通知栏上的所有通知
    public static void clearAllNotifications(Context context) {
        if (context == null) return;
        JPushInterface.clearAllNotifications(context.getApplicationContext());
    }
}
