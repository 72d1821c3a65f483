package com.ironsource.adqualitysdk.sdk.util;

/**
 * Both caches are created once per holder and never replaced.
 */
public final class CacheHolder {
    private ReflectiveFieldFinder methodCache = new ReflectiveFieldFinder();
    private FieldCache fieldCache = new FieldCache();

    public final ReflectiveFieldFinder getMethodCache() {
        return methodCache;
    }

    public final FieldCache getFieldCache() {
        return fieldCache;
    }
}
