/*
 * Static script-callable helpers that read their inputs by position from an argument list, using
 * getArg with the expected class. Receiver registration is handed to ReflectionHelper, acting on
 * the registrar derived from the given Context.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import java.util.List;

public final class ReceiverFunctions extends BaseHandler {
    public static Object getApplicationContext(List<Object> args) {
        // Returns whatever ReflectionHelper.getRegistrar gives for the Context at index 0.
        return ReflectionHelper.getRegistrar(getArg(args, 0, Context.class));
    }

    public static Object registerReceiver(List<Object> args) {
        Context context = getArg(args, 0, Context.class);
        BroadcastReceiver receiver = getArg(args, 1, BroadcastReceiver.class);
        IntentFilter filter = getArg(args, 2, IntentFilter.class);
        // Arguments are expected in the order context, receiver, filter; null is returned because
        // there is no result.
        ReflectionHelper.registerReceiver(ReflectionHelper.getRegistrar(context), receiver, filter);
        return null;
    }

    public static Object unregisterReceiver(List<Object> args) {
        Context context = getArg(args, 0, Context.class);
        BroadcastReceiver receiver = getArg(args, 1, BroadcastReceiver.class);
        // The receiver is removed from the same registrar that registerReceiver would use for this
        // Context.
        ReflectionHelper.unregisterReceiver(ReflectionHelper.getRegistrar(context), receiver);
        return null;
    }

    public static Object getPairFirst(List<Object> args) {
        // Reads the Pair at index 0; getPairSecond reads the other half of the same argument.
        return getArg(args, 0, Pair.class).first;
    }

    public static Object getPairSecond(List<Object> args) {
        return getArg(args, 0, Pair.class).second;
    }
}
