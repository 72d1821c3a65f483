package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * A single gesture event to be dispatched
 */
final class GestureTask extends CallbackTask {

    private GestureHandler outer;

    private List args;

    /**
     * @param parent the owner whose call will be invoked
     * @param args   the list of arguments
     */
    GestureTask(GestureHandler parent, List args) {
        this.outer = parent;
        this.args = args;
    }


    @Override
    public void execute() {
        outer.call.invoke(outer.scope, outer.ctx, args);
    }
}
