/*
 * Describes one back-end GET by a kind and two ids, and switches to the shorter fallback path once
 * and for good. getPath and useFallback synchronize on the request, so threads sharing it see the
 * switch consistently. The three subclasses only fix the kind segment.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.net.Uri;

/**
 * A GET to the back end for a value named by two ids. Its path, below the back end's address, is
 * {@code <kind>/<first id>/<second id>}; after {@link #useFallback()} it is {@code <kind>/<second id>}, the value
 * that is not bound to the first id. The cache key does not change with the fallback.
 */
public abstract class AdRequest {
    private final String kind;
    private final String firstId;
    private final String secondId;
    private boolean fallback;

    AdRequest(String kind, String firstId, String secondId) {
        this.kind = kind;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public final String getFirstId() {
        return firstId;
    }

    public final String getSecondId() {
        return secondId;
    }

    /**
     * The ids are joined raw, unlike in getPath; kind "key" with ids "a b" and "c" gives the key
     * key/a b/c but the path key/a%20b/c.
     */
    public final String getCacheKey() {
        return kind + "/" + firstId + "/" + secondId;
    }

    public final synchronized String getPath() {
        if (fallback) {
            return kind + "/" + Uri.encode(secondId);
        }
        return kind + "/" + Uri.encode(firstId) + "/" + Uri.encode(secondId);
    }

    /** Takes the fallback path; false if it was already taken. */
    public final synchronized boolean useFallback() {
        // Only the first call returns true, so a caller retries on the fallback once: the first
        // call gives true and the second gives false.
        boolean first = !fallback;
        fallback = true;
        return first;
    }

    /** A value named by a key and a name. */
    public static final class AdRequestByKey extends AdRequest {
        public AdRequestByKey(String key, String name) {
            super("key", key, name);
        }
    }

    /** A value named by a token and a name. */
    public static final class AdRequestByToken extends AdRequest {
        public AdRequestByToken(String token, String name) {
            super("token", token, name);
        }
    }

    /** A value named by a pair of strings that an ad network's target gives. */
    public static final class StringPair extends AdRequest {
        public StringPair(String first, String second) {
            super("pair", first, second);
        }
    }
}
