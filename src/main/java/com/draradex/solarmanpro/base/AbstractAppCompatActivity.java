package com.draradex.solarmanpro.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.ActivityManager;

/**
 * Base of the screens with an action bar (toolbar and collapsing headers). Like the basecomponent
 * screen it is shown in the saved language and routes the back key through onBackKey().
 */
public abstract class AbstractAppCompatActivity extends AppCompatActivity {

    protected AbstractAppCompatActivity mPActivity = this;

    protected Context mAppContext;

    @Override
    protected void attachBaseContext(Context base) {
        int lan = SharedPrefUtil.getInt(base, SharedPreKey.LAN, 0);
        super.attachBaseContext(LanguageUtil.attachBaseContext(base, lan));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAppContext = MyApplication.getAppContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }

    public void onBackKey() {
        ActivityUtils.finish_(this);
    }

    /**
     * Returns the page fragment the pager restored for this position when it has the same class,
     * otherwise the given new one.
     */
    @SuppressWarnings("unchecked")
    protected <T extends AbstractAppCompatFragment> T reuseRestoredFragment(int position, T fresh) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + position);
        return fresh.getClass().isInstance(restored) ? (T) restored : fresh;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getStackManager().removeActivity(this);
        super.onDestroy();
    }
}
