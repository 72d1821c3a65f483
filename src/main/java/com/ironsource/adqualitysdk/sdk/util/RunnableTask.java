/*
 * Adapts a plain Runnable to Task and runs it directly on execute; a null runnable throws at that
 * point.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class RunnableTask extends Task {
    private Runnable task;

    RunnableTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        task.run();
    }
}
