/*
 * Contract for running a named script method with arguments, a script context and a scope.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

public interface ScriptMethodInvoker {
    public Object invokeMethod(final String name, final List<Object> args, final ScriptContext scriptContext,
                               final ScopeMap scope);
}
