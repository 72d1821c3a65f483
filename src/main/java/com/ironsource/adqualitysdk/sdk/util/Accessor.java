/*
 * A value read through reflection, together with the Field it came from.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Field;

public interface Accessor<T> {
    T get();

    Field getField();
}
