/*
 * Runs once an event has been saved, and passes the listener's dispatcher to
 * EventDispatcher.onEventKept so that sending can be scheduled.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class EventSavedTask extends CallbackTask {
    private KeepEventListener listener;

    EventSavedTask(KeepEventListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void execute() {
        EventDispatcher.onEventKept(listener.dispatcher);
    }
}
