/*
 * Passes the top activity of this app's own tasks to ForegroundMonitor by scanning the tasks that
 * ActivityManager returns for this app.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.M)
public final class RecentTaskChecker extends ForegroundMonitor {
    public RecentTaskChecker(Context context, TaskVisibilityListener taskVisibilityListener) {
        super(context, taskVisibilityListener);
    }

    @Override
    public final void checkRunningTasks() {
        for (ActivityManager.AppTask task : this.activityManager.getAppTasks()) {
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            // Tasks with no info or no base activity are skipped. onActivityChanged runs once for
            // each remaining task whose base activity passes isCurrentPackage.
            if (taskInfo != null && taskInfo.baseActivity != null && isCurrentPackage(taskInfo.baseActivity.getPackageName())) {
                onActivityChanged(taskInfo.topActivity);
            }
        }
    }
}
