package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base class for session handlers that keep a stored value and a list of observers.
 * Provides shared logic for resolving template values through the bridge,
 * storing the result, and notifying observers.
 */
public abstract class AbstractSessionHandler implements SessionProvider {

    /** Last non-empty value stored. */
    private String storedValue;

    /** Application context. */
    private Context context;

    /** The SDK's controller, which resolves template values. */
    private AppBridge bridge;

    /** Registered {@link Observer} instances. */
    private List<Observer> observers;

    /**
     * Creates a new session handler with the given context and bridge.
     *
     * <p>Initializes the internal observer list.
     *
     * @param context non-null context; its application context is kept
     * @param bridge the SDK's controller, which resolves template values
     */
    public AbstractSessionHandler(Context context, AppBridge bridge) {
        // Only the application context is kept. A null context throws here.
        this.context = context.getApplicationContext();
        this.bridge = bridge;
        this.observers = new ArrayList<>();
    }

    public final Context getContext() {
        return context;
    }

    public final AppBridge getBridge() {
        return bridge;
    }

    /**
     * Adds an observer to the list.
     *
     * @param observer the observer to add.
     */
    public final void addObserver(Observer observer) {
        // observers is a plain ArrayList, and adding to it is not synchronized.
        this.observers.add(observer);
    }

    /**
     * Stores a value, then asks the bridge to resolve a template and stores the result.
     *
     * <p>When the bridge later reports a value through the callback, it is stored
     * and every observer is refreshed.
     *
     * @param defaultValue value stored first
     *
     * @param template first argument passed to the bridge
     *
     * @param payload second argument passed to the bridge
     */
    public final void requestAndStore(String defaultValue, String template, String payload) {
        // The default is stored first so that a value exists even if the resolved result is empty.
        // Empty values never overwrite it.
        storeValue(defaultValue);
        // The callback may run later. It stores the reported value and calls onRefresh on every
        // observer listed at that moment.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public final void onResponse(String resultValue) {
                storeValue(resultValue);
                Iterator<Observer> iterator = observers.iterator();

                while (iterator.hasNext()) {
                    Observer observer = iterator.next();
                    observer.onRefresh();
                }

            }
        };
        // A non-empty return value overwrites both the default and any value the callback already
        // stored.
        storeValue(bridge.requestString(template, payload, callback));
    }

    /**
     * Gets the currently stored value.
     *
     * @return current stored value, or {@code null} if none was stored
     */
    protected final synchronized String getStoredValue() {
        return storedValue;
    }

    /**
     * Calls {@code onPrepare} and {@code onStart} on every observer, then clears the
     * list through the background executor.
     */
    @Override
    public final void onInitialized() {
        // Each observer gets onPrepare and then onStart before the next observer is visited.
        Iterator<Observer> iterator = this.observers.iterator();

        while (iterator.hasNext()) {
            Observer observer = iterator.next();
            observer.onPrepare();
            observer.onStart();
        }

        // The clear runs on the background executor, so observers added before it runs are dropped
        // without being started.
        BackgroundExecutor.execute(new Task() {
            @Override
            public final void execute() {
                observers.clear();
            }
        });
    }

    /**
     * Synchronized storage method that avoids overwriting with empty values.
     *
     * @param storable the value to potentially persist.
     */
    protected final synchronized void storeValue(String storable) {
        // TextUtils.isEmpty treats null as empty, so neither null nor "" replaces the stored
        // value.
        if (!TextUtils.isEmpty(storable)) {
            this.storedValue = storable;
        }
    }

    /**
     * Returns a copy of the current observer list.
     *
     * @return a new list containing all registered observers. If the internal list is
     *         {@code null}, an empty list is returned.
     */
    protected final synchronized List<Observer> getObserversCopy() {
        // A copy is returned so that callers can iterate while observers is added to or cleared.
        return this.observers != null ? new ArrayList<>(this.observers) : new ArrayList<>();
    }
}
