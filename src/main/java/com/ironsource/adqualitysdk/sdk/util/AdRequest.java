package com.ironsource.adqualitysdk.sdk.util;

import android.net.Uri;

/**
 * A GET to the back end for a value named by two ids. Its path, below the back end's address, is
 * {@code <kind>/<first id>/<second id>}; after {@link #useFallback()} it is {@code <kind>/<second id>}, the value
 * that is not bound to the first id. The cache key does not change with the fallback.
 */
public abstract class AdRequest {
    private final String kind;
    private final String auctionId;
    private final String advertisingId;
    private boolean fallback;

    AdRequest(String kind, String auctionId, String advertisingId) {
        this.kind = kind;
        this.auctionId = auctionId;
        this.advertisingId = advertisingId;
    }

    public final String getAuctionId() {
        return auctionId;
    }

    public final String getAdvertisingId() {
        return advertisingId;
    }

    public final String getCacheKey() {
        return kind + "/" + auctionId + "/" + advertisingId;
    }

    public final synchronized String getPath() {
        if (fallback) {
            return kind + "/" + Uri.encode(advertisingId);
        }
        return kind + "/" + Uri.encode(auctionId) + "/" + Uri.encode(advertisingId);
    }

    /** Takes the fallback path; false if it was already taken. */
    public final synchronized boolean useFallback() {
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
