/*
 * Tracks live activities in a static stack with the newest at the end. BaseActivity pushes each
 * one in onCreate and removes it in onDestroy. Callers use it to find the top activity or one of a
 * given class, and to finish one activity, every instance of a class, or all of them.
 */
package com.dd.manyteacherhall.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    /**
     * Shared by all callers; the singleton instance holds no state of its own.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前Activity（栈顶），栈空为null
     */
    public Activity currentActivity() {
        // lastElement is the most recently added activity that has not been removed.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 指定类名的Activity，没有为null
     */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // The class must match exactly, so a subclass of cls does not count, and the oldest
            // matching instance is returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * activity是否为指定类并在栈顶
     */
    public boolean isActivityTop(Class<?> cls, Activity activity) {
        // The top is compared by identity, so another instance of the same class on top gives
        // false.
        return activity != null && activity.getClass().equals(cls) && activity == currentActivity();
    }

    /**
     * 结束当前Activity（栈顶）
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Matches are gathered first because finishActivity removes from the stack, which would
        // break iterating it directly.
        List<Activity> list = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                list.add(activity);
            }
        }
        for (Activity activity : list) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity，退出应用
     */
    public void AppExit() {
        // Copies and clears first, so the removeActivity calls that the finishing activities make
        // later find nothing left to remove.
        List<Activity> list = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : list) {
            activity.finish();
        }
    }
}
