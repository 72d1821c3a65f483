package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

import androidx.annotation.MainThread;

import java.util.ArrayList;
import java.util.List;

public final class VisibleViewTracker {
    private static VisibleViewTracker instance;
    private List<View> attachedViews = new ArrayList();
    private List<ViewChangeListener> listeners = new ArrayList();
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
        final VisibleViewTracker outer = this;
        this.tracker = new EventData() {
            @Override
            public final void execute() {

                // Compare the current views with the known ones and notify listeners of additions and removals.
                List<View> views = ViewTouchHelper.getViews();
                outer.previousViews.clear();
                outer.previousViews.addAll(outer.attachedViews);
                for (int i = 0; i < views.size(); i++) {
                    View view = (View) views.get(i);
                    outer.previousViews.remove(view);
                    if (!attachedViews.contains(view)) {
                        attachedViews.add(view);
                        dispatchViewAdded(view);
                    }
                }
                for (int i = 0; i < outer.previousViews.size(); i++) {
                    View view = (View) outer.previousViews.get(i);
                    attachedViews.remove(view);
                    dispatchViewRemoved(view);
                }
                outer.previousViews.clear();

            }
        };
    }

    public final void addListener(final ViewChangeListener viewChangeListenerWeakReference) {
        synchronized (this) {
            this.listeners.add(viewChangeListenerWeakReference);
        }
        ViewTreeRegistry.getInstance().register(this.tracker);
        final VisibleViewTracker outer = this;
        MainThreadExecutor.post(new CallbackTask() {
            @Override
            public final void execute() {
                for (View view : outer.attachedViews) {
                    viewChangeListenerWeakReference.onViewAdded(view);
                }
            }
        });
    }

    public final void removeListener(ViewChangeListener viewChangeListenerWeakReference) {
        synchronized (this) {
            this.listeners.remove(viewChangeListenerWeakReference);
            if (this.listeners.size() == 0) {
                ViewTreeRegistry.getInstance().unregister(this.tracker);
            }
        }
    }

    @MainThread
    private synchronized void dispatchViewAdded(View view) {
        for (ViewChangeListener viewChangeListenerWeakReference : this.listeners) {
            viewChangeListenerWeakReference.onViewAdded(view);
        }
    }

    @MainThread
    private synchronized void dispatchViewRemoved(View view) {
        for (ViewChangeListener viewChangeListenerWeakReference : this.listeners) {
            viewChangeListenerWeakReference.onViewRemoved(view);
        }
    }
}
