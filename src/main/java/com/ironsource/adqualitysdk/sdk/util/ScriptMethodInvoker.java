package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

public interface ScriptMethodInvoker {
    public Object invokeMethod(final String s, final List<Object> list, final ScriptContext scriptContext,
                               final ScopeMap map);
}
