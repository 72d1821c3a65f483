package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

public interface ScriptFunctionInvoker {
    public Object invokeFunction(final BridgeContext bridgeContext,
                                 final String s, final List<Object> list, final ScopeMap map);
}
