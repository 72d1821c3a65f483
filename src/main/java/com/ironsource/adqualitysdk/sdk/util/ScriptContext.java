/*
 * A callback through which a running script reports a named event with its argument values.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

public interface ScriptContext {
    void onEvent(String name, List<Object> args);
}
