package com.ironsource.adqualitysdk.sdk.util;

final class TaskWrapper extends Task {
    private SessionProvider task;

    TaskWrapper(SessionProvider sessionProvider) {
        this.task = sessionProvider;
    }

    @Override
    public final void execute() {
        task.onInitialized();
    }
}
