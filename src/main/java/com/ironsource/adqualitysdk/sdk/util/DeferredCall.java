package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class DeferredCall extends Task {

    private List<Object> argList;
    private Call call;
    private ScopeMap session;
    private BridgeContext bridge;

    DeferredCall(List<Object> argList, Call call, ScopeMap session, BridgeContext bridge) {
        this.argList = argList;
        this.call = call;
        this.session = session;
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        argList.add(0, this);
        call.invoke(session, bridge, argList);
        argList.remove(0);
    }

}
