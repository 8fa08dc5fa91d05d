/*
 * Stand-in for the React Native runtime, which no registry serves; a host program whose
 * JavaScript is not part of this project, so not rebuilt. Written from the callers: an activity
 * that hosts the component getMainComponentName names. Its root view stays empty, as the
 * JavaScript that would render into it is not part of this project; the runtime
 * (ReactInstanceManager) is the one the application's ReactNativeHost makes, and its context is up
 * once the activity is created.
 */
package com.facebook.react;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {

    protected String getMainComponentName() {
        return null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReactInstanceManager().onHostCreate(this);
        FrameLayout rootView = new FrameLayout(this);
        rootView.setContentDescription(getMainComponentName());
        setContentView(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onPause() {
        getReactInstanceManager().onHostPause(this);
        super.onPause();
    }
}
