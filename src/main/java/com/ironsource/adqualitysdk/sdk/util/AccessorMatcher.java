/*
 * Predicate that decides whether a given Accessor is selected.
 */
package com.ironsource.adqualitysdk.sdk.util;

public interface AccessorMatcher {
    boolean matches(Accessor element);
}
