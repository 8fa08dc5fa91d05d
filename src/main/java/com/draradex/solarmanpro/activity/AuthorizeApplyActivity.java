/*
 * Shows the authorize-apply viewing layout, binds its views with ButterKnife and pushes the
 * activity onto the shared ActivityManager stack, in that order.
 */
package com.draradex.solarmanpro.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.sunbeatsolar.business.R;

public class AuthorizeApplyActivity extends AbstractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorize_apply_viewing_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
    }
}
