/*
 * Tracks open BaseActivity instances in the order they were added, through one lazily created
 * shared instance. Callers register and unregister activities with addActivity and removeActivity,
 * read the newest with getLastActivity, finish it with removeLast, and recreate every registered
 * activity with updateAllActivity.
 */
package com.quavetro.platform.manager;

import com.quavetro.platform.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ActivityManager INSTANCE;
    private final List<BaseActivity> activityList = new ArrayList<>();

    public static ActivityManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ActivityManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ActivityManager();
                }
            }
        }
        return INSTANCE;
    }

    public void addActivity(BaseActivity activity) {
        activityList.add(activity);
    }

    /**
     * Returns null when the list is empty; otherwise the most recently added entry.
     */
    public BaseActivity getLastActivity() {
        if (0 == activityList.size()) {
            return null;
        }
        return activityList.get(activityList.size() - 1);
    }

    public void removeActivity(BaseActivity activity) {
        activityList.remove(activity);
    }

    public void removeLast() {
        if (activityList.isEmpty()) {
            return;
        }
        // Finishes the newest activity but does not drop it from the list; it stays until
        // removeActivity is called with it.
        getLastActivity().finish();
    }

    public void updateAllActivity() {
        for (BaseActivity baseActivity : activityList) {
            if (null == baseActivity) {
                continue;
            }

            baseActivity.recreate();
        }
    }
}
