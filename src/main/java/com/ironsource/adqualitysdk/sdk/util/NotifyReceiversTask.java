/*
 * Delivers one JSON event to each receiver, in list order, when the task runs. The list and the
 * event are held by reference, so changes made to them before the task runs are seen.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

import org.json.JSONObject;

final class NotifyReceiversTask extends CallbackTask {
    private List<EventReceiver> receivers;
    private JSONObject event;

    NotifyReceiversTask(List<EventReceiver> receivers, JSONObject event) {
        super();
        this.receivers = receivers;
        this.event = event;
    }

    @Override
    public final void execute() {
        for (EventReceiver receiver : receivers) {
            receiver.onEventReceived(event);
        }
    }
}
