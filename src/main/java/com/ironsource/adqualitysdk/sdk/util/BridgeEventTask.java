package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class BridgeEventTask extends CallbackTask {
    private BridgeContextCallback outer;
    private String name;
    private List list;

    BridgeEventTask(BridgeContextCallback outer, String name, List list) {
        this.outer = outer;
        this.name = name;
        this.list = list;
    }

    @Override
    public final void run() {
        BridgeContextCallback.access$28800(this.outer, this.name, this.list);
    }
}
