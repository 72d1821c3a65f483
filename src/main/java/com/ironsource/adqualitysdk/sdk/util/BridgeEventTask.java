package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class BridgeEventTask extends CallbackTask {
    private BridgeEventListener listener;
    private String name;
    private List args;

    BridgeEventTask(BridgeEventListener listener, String name, List args) {
        this.listener = listener;
        this.name = name;
        this.args = args;
    }

    @Override
    public final void execute() {
        BridgeEventListener.access$28800(this.listener, this.name, this.args);
    }
}
