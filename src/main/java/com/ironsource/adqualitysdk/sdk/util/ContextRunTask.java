/*
 * Second step of the chain begun by ContextRunnableTask: it queues a PostRunnerTask and passes
 * itself, so later steps can reach the runnable.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class ContextRunTask extends Task {
    final ContextRunnableTask owner;

    ContextRunTask(ContextRunnableTask contextRunnableTask) {
        owner = contextRunnableTask;
    }

    @Override
    public final void execute() {
        BackgroundExecutor.execute(new PostRunnerTask(this));
    }
}
