package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;

final class InitTask extends Task {
    private EventHandler owner;
    private Context context;
    private String key;
    private ApiModule request;
    private String label;
    private String category;
    private TargetProvider callback;

    InitTask(EventHandler eventHandler, Context context, String key,
             ApiModule request, String label,
             String category, TargetProvider callback) {
        owner = eventHandler;
        this.context = context;
        this.key = key;
        this.request = request;
        this.label = label;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        AdComponent component = EventHandler.createComponent(owner, context, key, request);
        EventHandler.addComponent(owner, context, label, category, callback, component, true, request);
    }
}
