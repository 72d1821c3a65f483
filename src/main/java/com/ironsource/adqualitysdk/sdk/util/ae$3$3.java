package com.ironsource.adqualitysdk.sdk.util;

final class ae$3$3 extends ih {
    private ae$3 owner;

    ae$3$3(ae$3 listener) {
        super();
        owner = listener;
    }

    @Override
    public final void ｋ() {
        ae.access$35300(owner.outer);
    }
}
