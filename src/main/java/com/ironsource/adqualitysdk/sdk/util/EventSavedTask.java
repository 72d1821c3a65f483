package com.ironsource.adqualitysdk.sdk.util;

final class EventSavedTask extends CallbackTask {
    private KeepEventListener owner;

    EventSavedTask(KeepEventListener listener) {
        super();
        owner = listener;
    }

    @Override
    public final void execute() {
        EventDispatcher.onEventKept(owner.outer);
    }
}
