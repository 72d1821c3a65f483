/*
 * Deferred task that attaches a result listener to the connector registered under a given id,
 * looking the connector up in the registry's map when it runs rather than when it is built.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.Map;

final class ConnectorCallbackTask extends Task {
    private ConnectorRegistry registry;
    private String connectorId;
    private Connector.ConnectorResultListener listener;

    ConnectorCallbackTask(
            ConnectorRegistry connectorRegistry, String connectorId,
            Connector.ConnectorResultListener listener) {
        this.registry = connectorRegistry;
        this.connectorId = connectorId;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        Map<String, Connector> connectorMap = this.registry.connectors;
        Connector connector = null;
        // The map is null after ConnectorClearTask has run, and an unknown id yields null; either
        // way the listener is dropped without error.
        if (connectorMap != null) {
            connector = connectorMap.get(this.connectorId);
        }

        if (connector != null) {
            connector.addResultListener(this.listener);
        }
    }
}
