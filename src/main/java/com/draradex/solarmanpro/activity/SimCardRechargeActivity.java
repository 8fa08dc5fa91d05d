package com.draradex.solarmanpro.activity;

import android.app.Activity;

import com.draradex.solarmanpro.help.BaseUrlHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.sunbeatsolar.business.R;

/**
 * SIM卡充值
 * <p>
 * The SIM card recharge page (BaseUrlHelper.formatRechargeUrl) in the app's web view.
 */
public class SimCardRechargeActivity extends WebViewActivity {

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, SimCardRechargeActivity.class,
                formatBundle(BaseUrlHelper.formatRechargeUrl(), activity.getResources().getString(R.string.sim_card_recharge_activity_text1), true));
    }
}
