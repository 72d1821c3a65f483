/*
 * Polls ViewTouchHelper every 500 ms on the main looper while any observer is registered,
 * comparing the root-view list with the one from the previous poll. Because watching starts with
 * lastViews reset to empty, the first poll notifies unless no windows exist. Polling stops by
 * itself on the first poll that finds no observers, and the next register starts it again.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the app's window root views on the main thread and runs the registered observers when they change.
 */
public final class ViewTreeRegistry {
    private static final long CHECK_INTERVAL_MS = 500;
    private static ViewTreeRegistry instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by the instance monitor, like lastViews and watching; a list keeps registration
     * order as notification order, and register skips duplicates by equals.
     */
    private final List<EventData> observers = new ArrayList<>();
    private List<View> lastViews = new ArrayList<>();
    private boolean watching;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            List<EventData> toNotify = null;
            // Read before the lock is taken, so the reflection cost does not hold up register and
            // unregister on other threads.
            List<View> views = ViewTouchHelper.getViews();
            synchronized (ViewTreeRegistry.this) {
                if (observers.isEmpty()) {
                    watching = false;
                    return;
                }
                // The lists are compared element by element, and View keeps identity equals, so a
                // reordered, added or replaced window counts as a change.
                if (!views.equals(lastViews)) {
                    lastViews = views;
                    // Observers are copied here and run after the lock is released, so one may
                    // register or unregister inside execute without a
                    // ConcurrentModificationException.
                    toNotify = new ArrayList<>(observers);
                }
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
            if (toNotify != null) {
                for (EventData observer : toNotify) {
                    observer.execute();
                }
            }
        }
    };

    private ViewTreeRegistry() {
    }

    public static synchronized ViewTreeRegistry getInstance() {
        if (instance == null) {
            instance = new ViewTreeRegistry();
        }
        return instance;
    }

    public final synchronized void register(EventData eventData) {
        if (!observers.contains(eventData)) {
            observers.add(eventData);
        }
        // watching stays true until a poll finds no observers, so repeated registers never post a
        // second polling loop.
        if (!watching) {
            watching = true;
            lastViews = new ArrayList<>();
            handler.post(check);
        }
    }

    public final synchronized void unregister(EventData eventData) {
        observers.remove(eventData);
    }
}
