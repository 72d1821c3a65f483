/*
 * Starts a chain that ends by running the given Runnable. execute queues a ContextRunTask, which
 * leads through PostRunnerTask and the controller's handler to NestedPostTask.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class ContextRunnableTask extends Task {
    final EventHandler eventHandler;
    final Runnable runnable;

    ContextRunnableTask(EventHandler eventHandler, Runnable task) {
        this.eventHandler = eventHandler;
        runnable = task;
    }

    @Override
    public final void execute() {
        BackgroundExecutor.execute(new ContextRunTask(this));
    }
}
