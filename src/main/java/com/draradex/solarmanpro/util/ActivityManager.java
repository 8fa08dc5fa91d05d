/*
 * Tracks open activities in one process-wide stack whose top is the most recently pushed entry, so
 * screens can be closed one at a time, down to a given class, or all at once. The stack is static
 * and is created on the first pushActivity; before that every pop, remove and lookup does nothing
 * or returns null. Popping both finishes an activity and removes it, while removeActivity only
 * removes it.
 */
package com.draradex.solarmanpro.util;

import android.app.Activity;

import com.draradex.solarmanpro.RNOrderMainActivity;

import java.util.Stack;

/**
 * desc   :Activity管理类
 */
public class ActivityManager {

    /**
     * Created lazily by getStackManager; the stack is static, so it does not depend on which
     * instance is used.
     */
    private static ActivityManager mInstance;
    private static Stack<Activity> mActivityStack;

    public static ActivityManager getStackManager() {
        if (mInstance == null) {
            mInstance = new ActivityManager();
        }
        return mInstance;
    }

    /**
     * 销毁指定的Activity
     *
     * @param activity
     */
    public void popActivity(Activity activity) {
        if (activity != null && mActivityStack != null) {
            activity.finish();
            mActivityStack.remove(activity);
        }
    }

    /**
     * 销毁指定Class的Activity
     *
     * @param cls
     */
    public void popActivity(Class<RNOrderMainActivity> cls) {
        if (cls == null || mActivityStack == null) {
            return;
        }
        // Iteration runs from the bottom of the stack, so the oldest activity of that class is the
        // one finished.
        for (Activity activity : mActivityStack) {
            if (activity != null && activity.getClass().equals(cls)) {
                popActivity(activity);
                return;
            }
        }
    }

    /**
     * 将Activity移出堆栈
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null && mActivityStack != null) {
            mActivityStack.remove(activity);
        }
    }

    /**
     * 得到最顶部Activity
     *
     * @return
     */
    public Activity currentActivity() {
        if (mActivityStack == null || mActivityStack.size() == 0) {
            return null;
        }
        return mActivityStack.lastElement();
    }

    /**
     * 入栈
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
        mActivityStack.add(activity);
    }

    /**
     * 销毁堆栈上面的所有Activity
     *
     * @param cls 指定的Activity
     */
    public void popTopActivitys(Class cls) {
        // Each pass finishes and removes the current top. The loop stops at the first activity of
        // class cls, which stays open, or when the stack is empty, so a class not in the stack
        // closes everything. With stack A, B, C and cls B, only C is finished.
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(cls)) {
                break;
            }
            popActivity(activity);
        }
    }

    /**
     * 销毁所有Activity
     */
    public void popAllActivitys() {
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            popActivity(activity);
        }
    }
}
