package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * Runs a call with itself placed ahead of the stored arguments.
 */
final class ScopedTask implements EventData {

    /**
     * Arguments that will be passed to the call
     */
    private List<Object> args;

    /**
     * Call to be invoked
     */
    private Call call;

    /**
     * Scope to invoke the call in
     */
    private ScopeMap scope;

    /**
     * Context of the call
     */
    private BridgeContext ctx;

    /**
     * Creates a task for later dispatch
     *
     * @param args  arguments of the call
     * @param call  a target to call
     * @param scope scope to use
     * @param ctx   context of the call
     */
    ScopedTask(List<Object> args, Call call, ScopeMap scope, BridgeContext ctx) {
        this.args = args;
        this.call = call;
        this.scope = scope;
        this.ctx = ctx;
    }

    @Override
    public void execute() {
        args.add(0, this);
        call.invoke(scope, ctx, args);
        args.remove(0);
    }
}
