/*
 * Forwards confirmed single taps to a bridge call, with this listener and the MotionEvent placed
 * ahead of the extra arguments. The call is either invoked at once or posted through the context
 * as a GestureTask.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    private List args;

    private boolean direct;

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

    GestureHandler(WebViewBridge bridge, List args, boolean direct, Call call, ScopeMap scope, BridgeContext ctx) {
        this.bridge = bridge;
        this.args = args;
        this.direct = direct;
        this.call = call;
        this.scope = scope;
        this.ctx = ctx;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The list is merged once before the branch, so the direct call and the posted task both
        // get the same arguments.
        List callArgs = WebViewBridge.mergeCallbackArgs(args, new Object[]{this, e});
        if (direct) {
            // In direct mode the tap counts as handled only when the call's result is truthy.
            return call.invoke(scope, ctx, callArgs).isTruthy();
        } else {
            ctx.post(new GestureTask(this, callArgs));
        }
        // Posted mode always reports the tap as unhandled, because the call has not run yet.
        return false;
    }
}
