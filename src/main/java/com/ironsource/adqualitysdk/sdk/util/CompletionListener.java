/*
 * Resumes a request that was waiting for a connection: when the DataLoader's connection manager
 * calls onConnected, it unregisters itself and passes the saved sink and source back through
 * DataLoader.dispatchFor.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class CompletionListener implements Callback {
    private LoadTask loadTask;
    private EventSink sink;
    private DataLoader.ResponseSource source;

    CompletionListener(final LoadTask loadTask, final EventSink sink, final DataLoader.ResponseSource
            source) {
            this.loadTask = loadTask;
            this.sink = sink;
            this.source = source;

    }

    @Override
    public final void onConnected() {
        // The listener is taken off the owner's connection manager before the request is
        // dispatched again.
        DataLoader.connectorOf(this.loadTask.owner).removeListener(this);
        DataLoader.dispatchFor(this.loadTask.owner, this.sink, this.source);
    }
}
