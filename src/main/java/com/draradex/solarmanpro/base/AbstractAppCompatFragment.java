package com.draradex.solarmanpro.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments hosted by an AbstractAppCompatActivity, typed by their host.
 */
public abstract class AbstractAppCompatFragment<A extends AbstractAppCompatActivity> extends Fragment {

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
     * Called by the host when this fragment's page is selected again.
     */
    public void onUpdate() {
    }
}
