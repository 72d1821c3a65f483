/*
 * Deferred half of a PermissionCallback event: when executed, it fires the already-built name on
 * the callback's bridge context with the first flag false and the activity as the only argument.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;

import java.util.Collections;

final class PermissionShowTask extends CallbackTask {
    private PermissionCallback outer;
    private String name;
    private Activity activity;

    PermissionShowTask(PermissionCallback outer, String name, Activity activity) {
        this.outer = outer;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public final void execute() throws Exception {
        this.outer.bridgeContext.fireEvent(this.name, false, false, Collections.singletonList(this.activity));
    }
}
