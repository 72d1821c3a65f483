/*
 * Sends each event into its BridgeContext three ways: fireEvent runs immediately, then two
 * EventJobs are scheduled, one with main false and one with main true, each passed to schedule
 * with the matching flag.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class BridgeEventListener implements ScriptContext {
    final BridgeContext bridgeContext;


    BridgeEventListener(BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        this.bridgeContext.fireEvent(name, true, false, args);
        this.bridgeContext.schedule(new EventJob(this, name, false, args), false);
        this.bridgeContext.schedule(new EventJob(this, name, true, args), true);
    }
}
