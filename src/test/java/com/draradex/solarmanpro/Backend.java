package com.draradex.solarmanpro;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.draradex.solarmanpro.activity.LoginActivity;
import com.sunbeatsolar.business.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

/**
 * Test support: the backend stand-in, started once in each Robolectric sandbox before the app first
 * builds its Retrofit client, and the app pointed at it; and a wait for what the app does on other
 * threads.
 */
public final class Backend {
    public static final String ACCOUNT = "alex@sunrise.example";
    public static final String PASSWORD = "solar123";

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized void start() {
        if (server == null) {
            try {
                server = new BackendServer();
                int port = server.start(0);
                System.setProperty("app.baseUrl", "http://127.0.0.1:" + port + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // The router keeps the Application it was first set up with for the whole sandbox; the
        // screens it starts go through this test's.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                org.robolectric.util.ReflectionHelpers.loadClass(Backend.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"),
                "mContext", RuntimeEnvironment.getApplication());
        // A click bound by ButterKnife shuts out further clicks until the main looper's next turn,
        // which a test that ends there drops: the next test starts with clicks let in.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Logs in with the seed account on the login screen, as a user does, and gives the intent of
     * the screen that login starts.
     */
    public static Intent logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.etPsw)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return nextStartedActivity();
    }

    /** Waits for the app to start a screen, and gives its intent. */
    public static Intent nextStartedActivity() {
        final ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The views of the type in the tree, in layout order. */
    public static <T> java.util.List<T> views(android.view.View view, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** Hours from the first time the text shows in the pattern (read in the zone) to now. */
    public static double hoursAgo(CharSequence text, String pattern, java.util.TimeZone zone) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(pattern.replaceAll("[a-zA-Z]+", "\\\\d+")).matcher(text);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH);
        format.setTimeZone(zone);
        try {
            if (!m.find()) {
                throw new AssertionError("no time in " + text);
            }
            return (System.currentTimeMillis() - format.parse(m.group()).getTime()) / 3600000.0;
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the screens a test leaves behind finish what they asked the backend for, so that no late
     * answer reaches the main looper while the next test is being set up (for at most ten seconds;
     * a screen that keeps polling is left as it is).
     */
    public static void settle() {
        Object factory = org.robolectric.util.ReflectionHelpers.getStaticField(com.draradex.solarmanpro.okhttp.ServiceFactory.class, "instance");
        retrofit2.Retrofit retrofit = org.robolectric.util.ReflectionHelpers.getField(factory, "retrofit");
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
        int[] quiet = {0};
        try {
            waitFor(() -> (quiet[0] = calls.runningCallsCount() == 0 && Shadows.shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 3);
        } catch (AssertionError polling) {
            // still busy after ten seconds
        }
    }

    /**
     * Pulls the list for its next page and leaves its screen once the main looper has run the given
     * turns (the pull's, and any that send the request), before the answer is in; then waits until
     * the pull has ended.
     */
    public static void pullNextPageAndLeave(org.robolectric.android.controller.ActivityController<?> screen,
            com.handmark.pulltorefresh.library.PullToRefreshBase<?> list, int turns) {
        list.setCurrentMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        list.setRefreshing();
        for (int i = 0; i < turns; i++) {
            org.robolectric.shadows.ShadowLooper.runMainLooperOneTask();
        }
        screen.get().finish();
        screen.pause().stop().destroy();
        waitFor(() -> !list.isRefreshing());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
