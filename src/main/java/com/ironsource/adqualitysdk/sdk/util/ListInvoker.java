package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class ListInvoker implements Invoker {

    private Call call;
    private ScopeMap session;
    private BridgeContext bridge;

    ListInvoker(Call call, ScopeMap session, BridgeContext bridge) {
        this.call = call;
        this.session = session;
        this.bridge = bridge;
    }

    @Override
    public Object invoke(List<Object> args) {
        return call.invoke(session, bridge, args).getValue();
    }

}
