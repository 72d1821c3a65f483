package com.ironsource.adqualitysdk.sdk.util;

final class InitRunnable extends Task {
    final EventHandler owner;

    InitRunnable(EventHandler eventHandler) {
        this.owner = eventHandler;
    }

    @Override
    public final void execute() {
        MainThreadExecutor.post(new InitFailedTask(this));
    }
}
