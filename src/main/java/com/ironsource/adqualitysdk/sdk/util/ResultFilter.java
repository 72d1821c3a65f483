package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class ResultFilter implements AccessorMatcher {

    private RequestBuilder settings;
    private ScopeMap scopeMap;
    private BridgeContext bridgeContext;
    private List<Object> args;

    ResultFilter(RequestBuilder settings, ScopeMap scopeMap,
                 BridgeContext bridgeContext, List<Object> args) {
        this.settings = settings;
        this.scopeMap = scopeMap;
        this.bridgeContext = bridgeContext;
        this.args = args;
    }

    @Override
    public boolean matches(Accessor accessor) {
        return settings.getRule().evaluate(accessor, scopeMap, bridgeContext, args);
    }
}
