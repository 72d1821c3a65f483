/*
 * Forwards each received broadcast to a bridge call, with this receiver, the receive context and
 * the intent placed ahead of the extra arguments. With direct set the call runs inside onReceive;
 * otherwise a BroadcastTask is posted through the context, and it reads call, scope, ctx and args
 * back from this receiver.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class BroadcastHandler extends BroadcastReceiver {
    private boolean direct;

    /**
     * The bridge that created this receiver
     */
    private WebViewBridge bridge;

    /**
     * Call to launch
     */
    final Call call;

    /**
     * Scope to use
     */
    final ScopeMap scope;

    /**
     * The context to process through
     */
    final BridgeContext ctx;

    /**
     * Holds arguments
     */
    final List args;

    BroadcastHandler(WebViewBridge bridge, boolean direct, Call call, ScopeMap scope, BridgeContext ctx, List args) {
        this.bridge = bridge;
        this.direct = direct;
        this.call = call;
        this.scope = scope;
        this.ctx = ctx;
        this.args = args;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // In posted mode onReceive returns at once, and the call runs whenever the context
        // executes the task.
        if (direct) {
            call.invoke(scope, ctx, WebViewBridge.mergeCallbackArgs(args, new Object[]{this, context, intent}));
        } else {
            ctx.post(new BroadcastTask(this, context, intent));
        }
    }
}
