/*
 * Process-wide singleton holding a stack of activities. addActivity pushes an activity and
 * getCurrentActivity reads the last one added. finishActivity removes one activity and finishes
 * it, and appExit finishes all of them and empties the stack.
 */
package com.video.meng.guo.app;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/** Stack of the open activities; the top is the current one. */
public class AppManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Activity getCurrentActivity() {
        // Returns null when no activity has been added yet.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) activity.finish();
        }
    }

    public void appExit(Context context) {
        // Looping over a copy keeps the iteration valid even if activityStack changes while the
        // activities finish.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (!activity.isFinishing()) activity.finish();
        }
        activityStack.clear();
    }
}
