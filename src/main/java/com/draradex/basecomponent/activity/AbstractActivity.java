package com.draradex.basecomponent.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.ActivityManager;

/**
 * Base of every screen that the services, subscribers and helpers take: it is a FragmentActivity
 * shown in the language saved under SharedPreKey.LAN, and its back key goes through onBackKey().
 * Subclasses set their own content, bind their views and push themselves onto the ActivityManager
 * stack; the stack forgets them again when they are destroyed.
 */
public abstract class AbstractActivity extends FragmentActivity {

    /**
     * This screen, for the calls that take the host activity.
     */
    protected AbstractActivity mPActivity = this;

    @Override
    protected void attachBaseContext(Context base) {
        // Resources are read through the wrapped context, so the saved language must be applied
        // before super.
        int lan = SharedPrefUtil.getInt(base, SharedPreKey.LAN, 0);
        super.attachBaseContext(LanguageUtil.attachBaseContext(base, lan));
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }

    /**
     * Back key and back buttons: closes the screen with the closing animation. Overridden by the
     * screens that set a result or ask first.
     */
    public void onBackKey() {
        ActivityUtils.finish_(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getStackManager().removeActivity(this);
        super.onDestroy();
    }
}
