/*
 * A Task that, when executed, runs a stored Call with its scope and context and passes the task
 * itself as argument 0, ahead of the stored arguments.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class DeferredCall extends Task {

    private List<Object> argList;
    private Call call;
    private ScopeMap scope;
    private BridgeContext bridgeContext;

    DeferredCall(List<Object> argList, Call call, ScopeMap scope, BridgeContext bridgeContext) {
        this.argList = argList;
        this.call = call;
        this.scope = scope;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public void execute() {
        argList.add(0, this);
        call.invoke(scope, bridgeContext, argList);
        // Taking the task back out leaves the stored list as it was between runs.
        argList.remove(0);
    }

}
