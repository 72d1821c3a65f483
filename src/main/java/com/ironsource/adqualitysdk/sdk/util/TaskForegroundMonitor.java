/*
 * On every poll, asks ActivityManager for at most 10 running tasks. For each task whose base
 * activity belongs to this app's package, its top activity is passed to onActivityChanged.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Checks the running tasks of this app for the target activity.
 */

public final class TaskForegroundMonitor extends ForegroundMonitor {

    public TaskForegroundMonitor(Context context, TaskVisibilityListener listener) {
        super(context, listener);
    }

    @Override
    public final void checkRunningTasks() {
        // With several matching tasks, onActivityChanged runs once per task in list order within
        // one poll.
        for (ActivityManager.RunningTaskInfo runningTask : activityManager.getRunningTasks(10)) {
            if (runningTask != null && isCurrentPackage(runningTask.baseActivity.getPackageName())) {
                onActivityChanged(runningTask.topActivity);
            }
        }
    }
}
