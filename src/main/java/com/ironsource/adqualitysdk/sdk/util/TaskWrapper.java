/*
 * Wraps a SessionProvider's onInitialized call in a Task, making that call once per execute.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class TaskWrapper extends Task {
    private SessionProvider session;

    TaskWrapper(SessionProvider sessionProvider) {
        this.session = sessionProvider;
    }

    @Override
    public final void execute() {
        session.onInitialized();
    }
}
