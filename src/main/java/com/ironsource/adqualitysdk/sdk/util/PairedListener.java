/*
 * Routes both attach-state callbacks through run. run appends this listener and the view to the
 * stored arguments through mergeCallbackArgs. It then either invokes the matching call at once or
 * posts a PairedListenerTask to the bridge context. One listener object serves both directions, so
 * it can be removed from the view with one call.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

import java.util.List;

/**
 * Forwards a view's attach to its window to one call and its detach to the other, either directly
 * or through a posted task.
 */
final class PairedListener implements View.OnAttachStateChangeListener {
    private WebViewBridge bridge;
    private Call attachCall;
    private Call detachCall;
    private List args;
    /**
     * When true, the call runs on the thread that delivers attach and detach, which is the view's
     * UI thread. Otherwise it runs whenever ctx runs its posted tasks.
     */
    private boolean direct;
    final ScopeMap scope;
    final BridgeContext ctx;

    PairedListener(WebViewBridge bridge, Call attachCall, Call detachCall, List args, boolean direct, ScopeMap scope,
                   BridgeContext ctx) {
        this.bridge = bridge;
        this.attachCall = attachCall;
        this.detachCall = detachCall;
        this.args = args;
        this.direct = direct;
        this.scope = scope;
        this.ctx = ctx;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        run(attachCall, view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        run(detachCall, view);
    }

    private void run(Call call, View view) {
        // A fresh list is built for each callback, so one call's arguments never leak into the
        // next.
        List<Object> callArgs = WebViewBridge.mergeCallbackArgs(args, new Object[]{this, view});
        if (direct) {
            call.invoke(scope, ctx, callArgs);
        } else {
            ctx.post(new PairedListenerTask(this, call, callArgs));
        }
    }
}
