/*
 * Deferred form of an event: when executed, it replays the stored name and arguments through the
 * listener's onEvent, which fires and schedules them again.
 */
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
        this.listener.onEvent(this.name, this.args);
    }
}
