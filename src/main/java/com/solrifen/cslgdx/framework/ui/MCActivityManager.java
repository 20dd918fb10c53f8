/*
 * Keeps a process-wide list of open activities, which BasicActivity adds to in onCreate and
 * removes from in onDestroy.
 */
package com.solrifen.cslgdx.framework.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面
 */
public class MCActivityManager {

    private static final MCActivityManager instance = new MCActivityManager();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static MCActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    // 关闭所有打开的界面
    public void clearActivities() {
        // Iterating a copy keeps the loop independent of any removeActivity calls made while it
        // runs.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
