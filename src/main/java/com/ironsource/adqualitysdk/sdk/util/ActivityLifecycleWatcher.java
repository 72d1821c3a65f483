/*
 * Detects when the app returns to the foreground by watching activity lifecycle events on the main
 * thread. Each pause schedules an ActivityBackgroundTask half a second later, and any create,
 * start, resume or destroy cancels every pending task on the handler, so a quick switch between
 * activities leaves nothing scheduled. A resume while resumedFromBackground is true clears the
 * flag and reports onForeground once. The callbacks are registered with ActivityLifecycleRegistry
 * on construction and stay registered until release.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ActivityLifecycleWatcher {
    ActivityCallback callback;
    private Handler handler;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    boolean resumedFromBackground = false;

    public ActivityLifecycleWatcher(ActivityCallback callback) {
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
        this.lifecycleCallbacks = new ActivityCallbacksAdapter() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle bundle) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                if (resumedFromBackground) {
                    resumedFromBackground = false;
                    if (callback != null) {
                        callback.onForeground(activity);
                    }
                }
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                // The 500 ms delay is the window in which the next activity's create, start or
                // resume can cancel this task before it runs.
                handler.postDelayed(new ActivityBackgroundTask(ActivityLifecycleWatcher.this, activity), 500L);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }
        };
        ActivityLifecycleRegistry.getInstance().register(this.lifecycleCallbacks);
    }

    /**
     * Cancels pending tasks before unregistering, and nulling the callbacks makes a second call
     * skip the unregister.
     */
    public final void release() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.lifecycleCallbacks != null) {
            ActivityLifecycleRegistry.getInstance().unregister(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }
    }
}
