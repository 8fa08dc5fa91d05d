package com.draradex.solarmanpro.activity;

import android.app.Activity;

import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.sunbeatsolar.business.R;

/**
 * 保险
 * <p>
 * The insurance products page (BaseUrlHelper.formatInsuranceUrl) in the app's web view.
 */
public class InsuranceActivity extends WebViewActivity {

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, InsuranceActivity.class,
                formatBundle(BaseUrlHelper.formatInsuranceUrl(), activity.getResources().getString(R.string.insurance_activity_text1), true));
    }
}
