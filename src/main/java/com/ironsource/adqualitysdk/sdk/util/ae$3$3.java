package com.ironsource.adqualitysdk.sdk.util;

final class ae$3$3 extends CallbackTask {
    private ae$3 owner;

    ae$3$3(ae$3 listener) {
        super();
        owner = listener;
    }

    @Override
    public final void execute() {
        EventDispatcher.access$35300(owner.outer);
    }
}
