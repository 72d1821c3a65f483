package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * Dispatches a layout change to the listener's call when the posted task runs
 */
final class LayoutChangeTask extends CallbackTask {
    private LayoutChangeListener listener;
    private List args;

    /**
     * Creates a task
     *
     * @param listener the owner
     * @param args     the arguments of the call
     */
    LayoutChangeTask(LayoutChangeListener listener, List args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void execute() {
        listener.call.invoke(listener.scope, listener.ctx, args);
    }
}
