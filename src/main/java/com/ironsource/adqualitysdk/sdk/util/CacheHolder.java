package com.ironsource.adqualitysdk.sdk.util;

/**
 * The field finder and the field cache are created once per holder and never replaced.
 */
public final class CacheHolder {
    private ReflectiveFieldFinder fieldFinder = new ReflectiveFieldFinder();
    private FieldCache fieldCache = new FieldCache();

    public final ReflectiveFieldFinder getFieldFinder() {
        return fieldFinder;
    }

    public final FieldCache getFieldCache() {
        return fieldCache;
    }
}
