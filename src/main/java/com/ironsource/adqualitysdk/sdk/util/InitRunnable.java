/*
 * Posts an InitFailedTask to MainThreadExecutor, and that task reads eventHandler through this
 * object to report the init outcome.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class InitRunnable extends Task {
    final EventHandler eventHandler;

    InitRunnable(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public final void execute() {
        MainThreadExecutor.post(new InitFailedTask(this));
    }
}
