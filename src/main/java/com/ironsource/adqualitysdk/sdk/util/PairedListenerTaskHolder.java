/*
 * Receives each call that a ProxyFactory proxy sees and forwards it to the bridge context's
 * callback as a named event with the call's arguments.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The script side of a proxy made by {@link ProxyFactory}: each call on the proxy is told to the
 * scripts as the event {@code name.method} with the call's arguments, directly or through a posted
 * task.
 */
final class PairedListenerTaskHolder {
    private WebViewBridge bridge;
    private String name;
    private boolean direct;
    private BridgeContext ctx;

    PairedListenerTaskHolder(WebViewBridge bridge, String name, boolean direct, BridgeContext ctx) {
        this.bridge = bridge;
        this.name = name;
        this.direct = direct;
        this.ctx = ctx;
    }

    final void onCall(Method method, Object[] args) {
        // For example, name "player" and method onPrepared give the event "player.onPrepared".
        String event = name + "." + method.getName();
        // Proxy machinery passes null args for a method with no parameters, which becomes an empty
        // list. Otherwise the array is copied into a new list that the receiver may change.
        List<Object> eventArgs = args != null ? new ArrayList<Object>(Arrays.asList(args)) : new ArrayList<Object>();
        if (direct) {
            ctx.getCallback().onEvent(event, eventArgs);
        } else {
            // The posted path requires the context's callback to be a BridgeEventListener. Any
            // other type throws ClassCastException here.
            ctx.post(new BridgeEventTask((BridgeEventListener) ctx.getCallback(), event, eventArgs));
        }
    }
}
