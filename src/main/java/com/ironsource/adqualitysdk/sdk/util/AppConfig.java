/*
 * init must run first: it stores the MainHandler that check needs and resets the state to the app
 * key. Every mutable field is guarded by the instance monitor. Listeners are always copied under
 * that monitor and run outside it, so they can call back into AppConfig. Parsing and applying a
 * configuration happen on BackgroundExecutor's single thread, in the order the responses are
 * posted.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the SDK's configuration. Once initialized it fetches it from the back end through a RequestLoader (its
 * cached copy first, if any); each configuration that arrives becomes the state and the ready listeners run.
 */
public final class AppConfig {
    private static final String TAG = "AppConfig";
    /** The name the configuration is fetched under (the second id of its request). */
    private static final String CONFIG_NAME = "config";
    private static AppConfig instance;

    private final List<Runnable> initListeners = new ArrayList<>();
    private final List<ReadyListener> readyListeners = new ArrayList<>();
    /**
     * A Settings with no app key until init, so isEnabled and the other getters read an empty
     * configuration before one arrives.
     */
    private Settings state = new Settings(null);
    /**
     * The server time stays 0 until a configuration is applied.
     */
    private TimeRecord timeRecord = new TimeRecord(0L, ResponseDecoder.currentTime(), ResponseDecoder.uptime());
    /**
     * Null until init, so check must not be called before init.
     */
    private MainHandler store;
    private boolean initialized;
    private boolean ready;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /** Keeps the SDK's parts, runs the init listeners and fetches the configuration. */
    public final void init(Context context, DataLoader dataLoader, final Settings settings,
                           AppConfigInitCallback callback, MainHandler store) {
        List<Runnable> listeners;
        synchronized (this) {
            this.store = store;
            // Drops any earlier configuration; until a new one is applied the state holds only the
            // app key.
            this.state = new Settings(settings.getAppKey());
            initialized = true;
            // Copied and cleared under the lock, then run after it, so no init listener runs twice
            // and none can deadlock by calling back in.
            listeners = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
        RequestLoader loader = new RequestLoader(context, dataLoader, settings.getBaseUrl());
        // Later responses reach the callback; the return value is the cached copy, applied right
        // below.
        String cached = loader.requestByKey(settings.getAppKey(), CONFIG_NAME, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                apply(settings.getAppKey(), response);
            }
        });
        // When a cached copy and a fresh response both arrive, both are applied in posting order,
        // and each runs the ready listeners.
        if (cached != null) {
            apply(settings.getAppKey(), cached);
        }
    }

    /** Makes {@code json} the configuration, on the SDK's background thread, then runs the ready listeners. */
    private void apply(final String appKey, final String json) {
        // Parsing happens on the background thread; malformed JSON throws from execute before the
        // state is touched.
        BackgroundExecutor.execute(new CallbackTask() {
            @Override
            public void execute() throws Exception {
                Settings settings = new Settings(appKey, new JSONObject(json));
                List<ReadyListener> listeners;
                synchronized (AppConfig.this) {
                    state = settings;
                    // Pairs the server time with the local wall-clock time and uptime taken at the
                    // same moment.
                    timeRecord = new TimeRecord(settings.getServerTime(), ResponseDecoder.currentTime(),
                            ResponseDecoder.uptime());
                    ready = true;
                    listeners = new ArrayList<>(readyListeners);
                }
                Logger.debug(TAG, "configuration ready");
                for (ReadyListener listener : listeners) {
                    listener.onReady();
                }
            }
        });
    }

    /** Runs {@code listener} once initialized (now, if it is). */
    public final void addInitListener(Runnable listener) {
        // Checked under the same lock that init takes, so a listener added during init is either
        // queued and run by init or run here; it is never lost.
        synchronized (this) {
            if (!initialized) {
                initListeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    /** Runs {@code listener} each time a configuration arrives (now too, if one has). */
    public final void addReadyListener(ReadyListener listener) {
        boolean now;
        synchronized (this) {
            // apply sets ready and copies the list under this same lock, so a listener added at
            // any moment runs once for each configuration and is never missed.
            readyListeners.add(listener);
            now = ready;
        }
        if (now) {
            listener.onReady();
        }
    }

    public final synchronized boolean isInitialized() {
        return initialized;
    }

    /** The configuration: empty until one arrives. */
    public final synchronized Settings getState() {
        return state;
    }

    public final synchronized TimeRecord getTimeRecord() {
        return timeRecord;
    }

    public final boolean isEnabled() {
        return getState().isEnabled();
    }

    public final long getCacheTtl() {
        return getState().getCacheTtl();
    }

    public final long getForegroundThreshold() {
        return getState().getForegroundThreshold();
    }

    /** Whether {@code value} is the one kept under {@code key}; if not, it is kept from now on. */
    public final boolean check(String key, String value) {
        // TextUtils.equals treats two nulls as equal. A differing value is stored and false is
        // returned, so if the store gives back what was put, "x" gives false the first time and
        // true the next.
        if (TextUtils.equals(store.getCached(key), value)) {
            return true;
        }
        store.put(key, value);
        return false;
    }
}
