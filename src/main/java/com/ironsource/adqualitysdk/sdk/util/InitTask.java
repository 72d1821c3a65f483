/*
 * Deferred task with two steps. First it has EventHandler build an AdComponent from the context,
 * key and module. Then it registers that component with the owning handler, together with label,
 * category, probe, the same module and a fixed true flag.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;

final class InitTask extends Task {
    private EventHandler owner;
    private Context context;
    private String key;
    private ApiModule module;
    private String label;
    private String category;
    private TargetProvider probe;

    InitTask(EventHandler eventHandler, Context context, String key,
             ApiModule module, String label,
             String category, TargetProvider probe) {
        owner = eventHandler;
        this.context = context;
        this.key = key;
        this.module = module;
        this.label = label;
        this.category = category;
        this.probe = probe;
    }

    @Override
    public final void execute() {
        AdComponent component = EventHandler.createComponent(owner, context, key, module);
        // The component from the previous step is required here, so the two calls must keep this
        // order.
        EventHandler.addComponent(owner, context, label, category, probe, component, true, module);
    }
}
