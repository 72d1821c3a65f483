/*
 * A generic interface with a single method, so a lambda can supply a value when asked.
 */
package com.ironsource.adqualitysdk.sdk.util;

public interface ValueSupplier<T> {
    T getValue();
}
