/*
 * Matches accessors by running the RequestBuilder's rule on each one with the scope, context and
 * extra arguments captured when the filter was built.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class ResultFilter implements AccessorMatcher {

    private RequestBuilder request;
    private ScopeMap scopeMap;
    private BridgeContext bridgeContext;
    private List<Object> args;

    ResultFilter(RequestBuilder request, ScopeMap scopeMap,
                 BridgeContext bridgeContext, List<Object> args) {
        this.request = request;
        this.scopeMap = scopeMap;
        this.bridgeContext = bridgeContext;
        this.args = args;
    }

    @Override
    public boolean matches(Accessor accessor) {
        return request.getRule().evaluate(accessor, scopeMap, bridgeContext, args);
    }
}
