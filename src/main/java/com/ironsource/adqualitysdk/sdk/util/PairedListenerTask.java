package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * Invokes a call in the scope and context of a paired listener when the posted task runs.
 */
final class PairedListenerTask extends CallbackTask {

    /**
     * The paired listener that owns the scope and context
     */
    private PairedListener pairedListener;

    /**
     * The call to invoke
     */
    private Call call;

    /**
     * Arguments of the call
     */
    private List<Object> args;

    PairedListenerTask(PairedListener pairedListener, Call call, List<Object> args) {
        this.pairedListener = pairedListener;
        this.call = call;
        this.args = args;
    }

    @Override
    public void execute() {
        call.invoke(pairedListener.scope, pairedListener.ctx, args);
    }
}
