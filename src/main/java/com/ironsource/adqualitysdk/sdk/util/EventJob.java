package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class EventJob extends Job {
    private BridgeEventListener outer;
    private String name;
    private boolean flag;
    private List list;

    EventJob(BridgeEventListener outer, String name, boolean flag, List list) {
        this.outer = outer;
        this.name = name;
        this.flag = flag;
        this.list = list;
    }

    @Override
    public final void run() {
        this.outer.bridgeContext.fireEvent(this.name, false, this.flag, this.list);
    }
}
