/*
 * Adapts a stored Call into an Invoker. Each invoke runs the call with the saved scope and context
 * and returns the unwrapped value of its result.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class ListInvoker implements Invoker {

    private Call call;
    private ScopeMap scope;
    private BridgeContext context;

    ListInvoker(Call call, ScopeMap scope, BridgeContext context) {
        this.call = call;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public Object invoke(List<Object> args) {
        return call.invoke(scope, context, args).getValue();
    }

}
