package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class BridgeEventListener implements ScriptContext {
    final BridgeContext bridgeContext;


    BridgeEventListener(BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void onEvent(String name, List<Object> list) {
        this.bridgeContext.fireEvent(name, true, false, list);
        this.bridgeContext.schedule(new EventJob(this, name, false, list), false);
        this.bridgeContext.schedule(new EventJob(this, name, true, list), true);
    }

    static void access$28800(BridgeEventListener listener, String name, List list) {
        listener.onEvent(name, list);
    }
}
