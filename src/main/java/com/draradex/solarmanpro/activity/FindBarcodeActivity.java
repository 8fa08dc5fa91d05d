/*
 * Shows a static help screen about finding a barcode. Its only action is the back button, which
 * closes the activity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.sunbeatsolar.business.R;

public class FindBarcodeActivity extends AbstractActivity {

    public static void startFrom(Activity mActivity) {
        // An empty bundle is passed because the screen reads no extras.
        Bundle mBundle = new Bundle();
        AppUtil.startActivity_(mActivity, FindBarcodeActivity.class, mBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_bar_code_activity);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btnBack})
    void onBack() {
        // Finishes directly through AppUtil, without setting a result.
        AppUtil.finish_(mPActivity);
    }
}
