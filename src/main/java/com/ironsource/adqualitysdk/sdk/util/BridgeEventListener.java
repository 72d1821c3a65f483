package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class BridgeEventListener implements ScriptContext {
    final BridgeContext bridgeContext;


    BridgeEventListener(BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void onEvent(String name, List<Object> list) {
        BridgeContext.access$28800(this.bridgeContext, name, true, false, list);
        this.bridgeContext.schedule(new EventJob(this, name, false, list), false);
        this.bridgeContext.schedule(new EventJob(this, name, true, list), true);
    }
}
