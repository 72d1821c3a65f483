package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.content.Intent;

/**
 * A single broadcast event to be fired
 */
final class BroadcastTask extends CallbackTask {
    private BroadcastHandler outer;
    private Context context;
    private Intent intent;

    /**
     * @param parent  the owner whose call will be invoked
     * @param context the receive context
     * @param intent  event info
     */
    BroadcastTask(BroadcastHandler parent, Context context, Intent intent) {
        this.outer = parent;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void execute() {
        outer.call.invoke(outer.scope, outer.ctx,
                WebViewBridge.mergeCallbackArgs(outer.args, new Object[]{outer, context, intent}));
    }
}
