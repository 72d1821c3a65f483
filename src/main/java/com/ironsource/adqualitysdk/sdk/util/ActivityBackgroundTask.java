/*
 * Task that marks the lifecycle watcher as resumed from the background and then passes the
 * activity to the watcher's callback.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;

final class ActivityBackgroundTask extends CallbackTask {
    private ActivityLifecycleWatcher watcher;
    private Activity activity;
    ActivityBackgroundTask(ActivityLifecycleWatcher activityLifecycleWatcher, Activity activity) {
        this.watcher = activityLifecycleWatcher;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // The flag is set even when no callback is registered, and it is set before the callback
        // runs.
        this.watcher.resumedFromBackground = true;
        if (this.watcher.callback != null) {
            this.watcher.callback.onBackground(this.activity);
        }
    }
}
