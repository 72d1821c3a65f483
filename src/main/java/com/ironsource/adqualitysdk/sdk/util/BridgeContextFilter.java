/*
 * Turns a script Call into a view filter: a view passes when the call, invoked with the bridge
 * context's root scope and the view as its only argument, returns a truthy result.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

import java.util.Collections;

final class BridgeContextFilter implements ScanFilter {
    private BridgeContext bridgeContext;
    private Call call;

    BridgeContextFilter(BridgeContext bridgeContext, Call call) {
        this.bridgeContext = bridgeContext;
        this.call = call;
    }

    @Override
    public final boolean accepts(View view) {
        return this.call.invoke(BridgeContext.getRootScope(this.bridgeContext), this.bridgeContext, Collections.singletonList(view)).isTruthy();
    }
}
