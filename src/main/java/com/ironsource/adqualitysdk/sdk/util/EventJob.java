package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class EventJob extends Job {
    private BridgeEventListener listener;
    private String name;
    private boolean main;
    private List args;

    EventJob(BridgeEventListener listener, String name, boolean main, List args) {
        this.listener = listener;
        this.name = name;
        this.main = main;
        this.args = args;
    }

    @Override
    public final void run() {
        this.listener.bridgeContext.fireEvent(this.name, false, this.main, this.args);
    }
}
