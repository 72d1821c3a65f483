/*
 * A process-wide singleton bound to the Application. Its start method hooks the activity lifecycle
 * registry into the app and starts the SDK registry.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Application;
import android.content.Context;

/**
 * Starts the watchers of the app's state: the activity lifecycle registry and the touch tracker.
 */
public final class StateManager {
    private static StateManager instance;
    private final Application application;

    private StateManager(Application application) {
        this.application = application;
    }

    public static synchronized StateManager getInstance(Context context) {
        if (instance == null) {
            // The application context is cast to Application. The first caller's context fixes the
            // instance for the life of the process.
            instance = new StateManager((Application) context.getApplicationContext());
        }
        return instance;
    }

    public final void start() {
        // Each call registers the callbacks again, so start should run once per process.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleRegistry.getInstance());
        SdkRegistry.getInstance().start();
    }
}
