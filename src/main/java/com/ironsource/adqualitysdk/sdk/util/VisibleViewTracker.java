/*
 * Keeps one process-wide list of views and tells listeners when views appear in or disappear from
 * ViewTouchHelper.getViews. Each time the registered tracker runs, it compares the current views
 * with attachedViews and dispatches additions and removals. The tracker is registered with
 * ViewTreeRegistry when a listener is added and unregistered when the last one is removed.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

import androidx.annotation.MainThread;

import java.util.ArrayList;
import java.util.List;

public final class VisibleViewTracker {
    private static VisibleViewTracker instance;
    /**
     * Views already reported as added. A view is reported removed only after a later scan no
     * longer returns it.
     */
    private List<View> attachedViews = new ArrayList();
    private List<ViewChangeListener> listeners = new ArrayList();
    /**
     * Scratch list for one scan, emptied at the end of it.
     */
    private List<View> previousViews = new ArrayList();
    private EventData tracker;

    public static synchronized VisibleViewTracker getInstance() {
        VisibleViewTracker visibleViewTracker;
        synchronized (VisibleViewTracker.class) {
            if (instance == null) {
                instance = new VisibleViewTracker();
            }
            visibleViewTracker = instance;
        }
        return visibleViewTracker;
    }

    private VisibleViewTracker() {
        this.tracker = new EventData() {
            @Override
            public final void execute() {

                // Compare the current views with the known ones and notify listeners of additions and removals.
                List<View> views = ViewTouchHelper.getViews();
                // Example: with attachedViews [A, B] and current views [B, C], previousViews
                // starts as [A, B] and B is struck off. C is added and reported, and the leftover
                // A is removed and reported.
                previousViews.clear();
                previousViews.addAll(attachedViews);
                for (int i = 0; i < views.size(); i++) {
                    View view = views.get(i);
                    previousViews.remove(view);
                    if (!attachedViews.contains(view)) {
                        attachedViews.add(view);
                        dispatchViewAdded(view);
                    }
                }
                for (int i = 0; i < previousViews.size(); i++) {
                    View view = previousViews.get(i);
                    attachedViews.remove(view);
                    dispatchViewRemoved(view);
                }
                previousViews.clear();

            }
        };
    }

    public final void addListener(final ViewChangeListener listener) {
        synchronized (this) {
            this.listeners.add(listener);
        }
        ViewTreeRegistry.getInstance().register(this.tracker);
        // Replays the views already known to the new listener on the main thread so it starts in
        // step with the others. Listeners added earlier receive nothing from this.
        MainThreadExecutor.post(new CallbackTask() {
            @Override
            public final void execute() {
                for (View view : attachedViews) {
                    listener.onViewAdded(view);
                }
            }
        });
    }

    public final void removeListener(ViewChangeListener listener) {
        synchronized (this) {
            this.listeners.remove(listener);
            // The tracker stays registered while any listener remains.
            if (this.listeners.size() == 0) {
                ViewTreeRegistry.getInstance().unregister(this.tracker);
            }
        }
    }

    @MainThread
    private synchronized void dispatchViewAdded(View view) {
        for (ViewChangeListener listener : this.listeners) {
            listener.onViewAdded(view);
        }
    }

    @MainThread
    private synchronized void dispatchViewRemoved(View view) {
        for (ViewChangeListener listener : this.listeners) {
            listener.onViewRemoved(view);
        }
    }
}
