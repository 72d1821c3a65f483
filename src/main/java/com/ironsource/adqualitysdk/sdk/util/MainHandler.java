/*
 * Stores string values in one SharedPreferences file per app key and name. A second file holds the
 * wall-clock time of each key's last put. put and remove keep both files in step. putRecord writes
 * only the value file, so a record has a time only if an earlier put wrote one. The static handler
 * gives all instances one background thread. checkCache, getAsync, putAsync and RecordStore's work
 * are posted to it. getCached, put, putRecord, loadRange, size and remove run on whatever thread
 * calls them.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.Map;
import java.util.TreeMap;

/**
 * The SDK's key-value store, kept in SharedPreferences: a cache whose entries carry the time they were written
 * (for a TTL) and a store of records under key prefixes. Its work runs on the store's own thread.
 */
public final class MainHandler {
    private static final String FILE_PREFIX = "adquality_store_";
    private static final String TIME_SUFFIX = "_time";
    /**
     * Created on first use by storeHandler, then shared by every instance in the process.
     */
    private static Handler handler;

    private final SharedPreferences values;
    private final SharedPreferences times;

    public MainHandler(Context context, String appKey, String name) {
        // Parts are joined with no separator. For example, app key "k1" and name "cache" give
        // "adquality_store_k1cache", and the times file is "adquality_store_k1cache_time".
        String file = FILE_PREFIX + appKey + name;
        values = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        times = context.getSharedPreferences(file + TIME_SUFFIX, Context.MODE_PRIVATE);
    }

    /** The handler of the store's thread. */
    public static synchronized Handler storeHandler() {
        // storeHandler is synchronized, so two first callers cannot start two threads. This class
        // never quits the thread, so it lives as long as the process does.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("adquality-store");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** The value kept under {@code key}, or null. */
    public final String getCached(String key) {
        return values.getString(key, null);
    }

    /** Keeps {@code value} under {@code key} and notes when it was written. */
    public final void put(String key, String value) {
        // commit() writes to disk synchronously and blocks the caller. The value is committed
        // before its time, so a reader between the two commits sees the new value with the old
        // time, or with no time.
        values.edit().putString(key, value).commit();
        times.edit().putLong(key, System.currentTimeMillis()).commit();
    }

    /** Tells {@code callback}, on the store's thread, whether the entry under {@code key} is missing or older than {@code ttl} ms. */
    public final void checkCache(final String key, final long ttl, final ResultCallback callback) {
        storeHandler().post(new CallbackTask() {
            @Override
            public void execute() {
                // -1 marks a key with no time entry: one that put never wrote, or that remove
                // cleared.
                long written = times.getLong(key, -1L);
                // Reports true when there is no time or the age has reached ttl. For example,
                // written at 1000, checked at 6000 with ttl 5000: the age is 5000 >= 5000, so the
                // result is true. The time is wall-clock, so a clock set backwards gives a
                // negative age.
                callback.onResult(written < 0L || System.currentTimeMillis() - written >= ttl);
            }
        });
    }

    /** Up to {@code limit} entries whose keys start with {@code prefix}, in key order. */
    public final Map<String, String> loadRange(String prefix, int limit) {
        Map<String, String> range = new TreeMap<>();
        // getAll() is copied into a TreeMap so keys are walked in natural String order. The result
        // is also a TreeMap, so it keeps that order.
        for (Map.Entry<String, ?> entry : new TreeMap<>(values.getAll()).entrySet()) {
            // The limit is checked before each entry. A limit of 0 or less therefore returns an
            // empty map, and the walk stops as soon as limit matches are taken.
            if (range.size() >= limit) {
                break;
            }
            // Non-String values under the prefix are skipped and do not count toward the limit.
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                range.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return range;
    }

    /** The number of entries whose keys start with {@code prefix}. */
    public final int size(String prefix) {
        int count = 0;
        // Counts every key with the prefix whatever its value type, unlike loadRange, which keeps
        // only String values. An empty prefix counts every entry in the file.
        for (String key : values.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    /** Keeps a record. */
    public final void putRecord(String key, String value) {
        // No time entry is written, so checkCache reports this key as needing a fetch unless an
        // earlier put gave it a time.
        values.edit().putString(key, value).commit();
    }

    public final void remove(String key) {
        // Both the value and its time are removed, so a later checkCache reports that a fetch is
        // needed.
        values.edit().remove(key).commit();
        times.edit().remove(key).commit();
    }

    /** Reads the value under {@code key} on the store's thread and hands it to {@code callback} (null if none). */
    public final void getAsync(final String key, final ResponseCallback callback) {
        storeHandler().post(new CallbackTask() {
            @Override
            public void execute() throws Exception {
                // The read runs on the store thread, so it sees every write posted before it.
                callback.onResponse(getCached(key));
            }
        });
    }

    /** Writes {@code value} under {@code key} on the store's thread, then tells {@code callback} if one is given. */
    public final void putAsync(final String key, final String value, final ResponseCallback callback) {
        storeHandler().post(new CallbackTask() {
            @Override
            public void execute() throws Exception {
                // The callback gets the value that was passed in, not one read back from the
                // store.
                put(key, value);
                if (callback != null) {
                    callback.onResponse(value);
                }
            }
        });
    }

    /** Gets the value read or written. */
    public interface ResponseCallback {
        void onResponse(String value) throws Exception;
    }

    public interface ResultCallback {
        void onResult(boolean fetchNeeded);
    }
}
