/*
 * Forwards each received event JSON to EventSender under the ON_EVENT key, using the context held
 * by the owning init task's config.
 */
package com.ironsource.adqualitysdk.sdk.util;

import org.json.JSONObject;

class InitEventForwarder implements EventReceiver {
    private SdkInitTask owner;

    InitEventForwarder(SdkInitTask outer) {
        owner = outer;
    }

    @Override
    public void onEventReceived(JSONObject data) {
        EventSender.send(Config.getContext(owner.config), EventKeys.ON_EVENT, data);
    }
}
