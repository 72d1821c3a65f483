/*
 * Runs network start-up as a task. It gives the owning EventHandler the config's current state. It
 * then starts the networks whose names ProbeRegistry lists, passing the runnable along. Finally it
 * registers a ConfigListener, built on this task, with the config's ready listeners.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;

final class NetworkInitTask extends Task {
    final EventHandler owner;
    private Context context;
    private Runnable runnable;

    NetworkInitTask(EventHandler eventHandler, Context context,
                Runnable runnable) {
        owner = eventHandler;
        this.context = context;
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        EventHandler.setSettings(owner, AppConfig.getInstance().getState());
        EventHandler.startNetworks(owner, context, ProbeRegistry.getProbeNames(),
                runnable);
        AppConfig.getInstance().addReadyListener(new ConfigListener(this));
    }
}
