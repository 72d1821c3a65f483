package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * A single gesture event to be dispatched
 */
final class GestureTask extends CallbackTask {

    private GestureHandler handler;

    private List args;

    /**
     * @param handler the owner whose call will be invoked
     * @param args   the list of arguments
     */
    GestureTask(GestureHandler handler, List args) {
        this.handler = handler;
        this.args = args;
    }


    @Override
    public void execute() {
        handler.call.invoke(handler.scope, handler.ctx, args);
    }
}
