package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;

final class ActivityLifecycleWatcher$4 extends CallbackTask {
    private ActivityLifecycleWatcher watcher;
    private Activity activity;
    ActivityLifecycleWatcher$4(ActivityLifecycleWatcher activityLifecycleWatcher, Activity activity) {
        this.watcher = activityLifecycleWatcher;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        this.watcher.resumedFromBackground = true;
        if (this.watcher.callback != null) {
            this.watcher.callback.onBackground(this.activity);
        }
    }
}
