package com.draradex.solarmanpro.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.draradex.basecomponent.activity.AbstractActivity;

/**
 * Base of the fragments hosted by an AbstractActivity, typed by their host.
 */
public abstract class AbstractFragment<A extends AbstractActivity> extends Fragment {

    protected A mPActivity;

    protected Context mAppContext;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        mPActivity = (A) context;
        mAppContext = MyApplication.getAppContext();
    }

    /**
     * Called by the host when this fragment's tab is selected again; the fragments that show
     * server data reload it here.
     */
    public void onUpdate() {
    }
}
