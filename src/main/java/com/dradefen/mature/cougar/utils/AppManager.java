/*
 * Keeps one process-wide stack of open activities, newest on top. addActivity pushes; the finish
 * methods remove and finish the top one, a given one, or every one of a class. Other methods
 * search the stack by simple class name or for the MainActivity, or start an activity with
 * optional extras.
 */
package com.dradefen.mature.cougar.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradefen.mature.cougar.MainActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities (BaseActivity adds itself in onCreate and leaves in onDestroy).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Top of the stack, or null when no activity is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        // Removing first keeps the stack right even when the activity is already finishing and so
        // is not finished again.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy, because finishActivity removes from the stack and changing a Stack
        // while iterating it would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void jumpActivity(Activity from, Class<?> to, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }

    public boolean isExistMainActivity(String simpleName) {
        // Compares simple names only, so any class with that name matches, in any package.
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    public MainActivity getMainActivity() {
        for (Activity activity : activityStack) {
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
        }
        return null;
    }
}
