/*
 * Process-wide singleton that fans each Application lifecycle event out to its registered
 * callbacks and remembers the activity most recently created or resumed. Register, unregister and
 * the snapshot copy all synchronize on the instance, while the callbacks themselves run outside
 * that lock. The current activity is held by a weak reference, so a finished activity can still be
 * collected.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the app's Application: keeps the current activity and passes the activity lifecycle on to the
 * SDK's own callbacks.
 */
public final class ActivityLifecycleRegistry implements Application.ActivityLifecycleCallbacks {
    private static ActivityLifecycleRegistry instance;

    /**
     * Kept in registration order with duplicates allowed, so a callback added twice is called
     * twice; remove drops only the first match.
     */
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();
    /**
     * Starts empty, so getCurrentActivity returns null before any activity is created.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private ActivityLifecycleRegistry() {
    }

    public static synchronized ActivityLifecycleRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleRegistry();
        }
        return instance;
    }

    public final synchronized void register(Application.ActivityLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    public final synchronized void unregister(Application.ActivityLifecycleCallbacks callback) {
        callbacks.remove(callback);
    }

    /**
     * Not synchronized; it returns null once the activity is destroyed or collected.
     */
    public final Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * The snapshot is taken under the lock, so callbacks can register or unregister others
     * mid-dispatch without a ConcurrentModificationException; such changes apply from the next
     * event.
     */
    private synchronized List<Application.ActivityLifecycleCallbacks> copyCallbacks() {
        return new ArrayList<>(callbacks);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Set before the callbacks run, so they already see the new activity as current.
        currentActivity = new WeakReference<>(activity);
        for (Application.ActivityLifecycleCallbacks callback : copyCallbacks()) {
            callback.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : copyCallbacks()) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (Application.ActivityLifecycleCallbacks callback : copyCallbacks()) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : copyCallbacks()) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : copyCallbacks()) {
            callback.onActivityStopped(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (Application.ActivityLifecycleCallbacks callback : copyCallbacks()) {
            callback.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one; destroying an older
        // activity leaves the reference alone.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        for (Application.ActivityLifecycleCallbacks callback : copyCallbacks()) {
            callback.onActivityDestroyed(activity);
        }
    }
}
