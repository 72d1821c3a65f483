/*
 * isConnected asks the system ConnectivityManager on every call. After initialize registers a
 * broadcast receiver, every listener's onConnected runs on each connectivity broadcast that finds
 * the device online. The listener list is guarded by its own monitor, and delivery loops over a
 * copy taken under that lock, so a callback may add or remove listeners without a
 * ConcurrentModificationException.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows whether the device is online, and once initialized tells its callbacks when the connection comes back.
 */
public final class ConnectionManager {
    private final Context context;
    private final List<Callback> callbacks = new ArrayList<>();

    public ConnectionManager(Context context) {
        this.context = context;
    }

    /** Starts listening for connectivity changes. */
    public final void initialize() {
        // Each call registers another receiver, so calling initialize twice delivers every event
        // twice. Nothing in this class unregisters it.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that report a lost connection are ignored; only an online state
                // reaches the listeners.
                if (isConnected()) {
                    List<Callback> copy;
                    synchronized (callbacks) {
                        copy = new ArrayList<>(callbacks);
                    }
                    for (Callback callback : copy) {
                        callback.onConnected();
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A missing service or no active network counts as offline.
        return info != null && info.isConnected();
    }

    public final void addListener(Callback callback) {
        synchronized (callbacks) {
            // Duplicates are allowed: a listener added twice is called twice, and removeListener
            // drops one entry per call.
            callbacks.add(callback);
        }
    }

    public final void removeListener(Callback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }
}
