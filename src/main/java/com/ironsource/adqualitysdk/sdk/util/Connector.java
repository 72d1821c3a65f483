/*
 * Holds one connector's AdComponent and two listener lists, all guarded by the object's monitor.
 * update stores the component, then tells the status listeners the id and the result listeners the
 * component, in that order. A result listener added after a component is set gets it at once, but
 * a late status listener does not. Listeners run while the monitor is held.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad network's connection: ready once its AdComponent is set.
 */
final class Connector {
    private final String id;
    private AdComponent component;
    private final List<ConnectorResultListener> resultListeners = new ArrayList<>();
    private final List<ConnectorStatusListener> statusListeners = new ArrayList<>();

    Connector(String id) {
        this.id = id;
    }

    synchronized boolean isReady() {
        return component != null;
    }

    synchronized String getToken() {
        // Null until update is first called.
        return component != null ? component.getToken() : null;
    }

    synchronized void addResultListener(ConnectorResultListener listener) {
        resultListeners.add(listener);
        if (component != null) {
            listener.onResult(component);
        }
    }

    synchronized void addStatusListener(ConnectorStatusListener listener) {
        statusListeners.add(listener);
    }

    /**
     * Calling update with null also notifies everyone, passes null to the result listeners and
     * makes isReady false.
     */
    synchronized void update(AdComponent adComponent) {
        component = adComponent;
        for (ConnectorStatusListener listener : statusListeners) {
            listener.onReady(id);
        }
        for (ConnectorResultListener listener : resultListeners) {
            listener.onResult(adComponent);
        }
    }

    interface ConnectorResultListener {
        void onResult(AdComponent component);
    }

    interface ConnectorStatusListener {
        void onReady(String connectorId);
    }
}
