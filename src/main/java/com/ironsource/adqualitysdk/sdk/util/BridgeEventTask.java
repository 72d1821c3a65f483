package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class BridgeEventTask extends CallbackTask {
    private BridgeEventListener outer;
    private String name;
    private List list;

    BridgeEventTask(BridgeEventListener outer, String name, List list) {
        this.outer = outer;
        this.name = name;
        this.list = list;
    }

    @Override
    public final void execute() {
        this.outer.onEvent(this.name, this.list);
    }
}
