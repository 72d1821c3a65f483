/*
 * Broadcast receiver that hands each received intent to DeviceStateCollector and ignores the
 * context argument.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceStateCollector.handle(intent);
    }
}
