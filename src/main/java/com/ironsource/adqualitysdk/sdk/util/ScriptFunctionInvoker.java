/*
 * Contract for running a named script function with arguments, a bridge context and a scope.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

public interface ScriptFunctionInvoker {
    public Object invokeFunction(final BridgeContext bridgeContext,
                                 final String name, final List<Object> args, final ScopeMap scope);
}
