/*
 * Deferred task that passes an AdComponent to the connector registered under a given id, looking
 * the connector up in the registry's map at execute time.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.Map;

final class ConnectorUpdateTask extends Task {
    private ConnectorRegistry registry;
    private String connectorId;
    private AdComponent component;
    private boolean force;

    ConnectorUpdateTask(ConnectorRegistry connectorRegistry,
                        String connectorId, AdComponent adComponent, boolean force) {
        this.registry = connectorRegistry;
        this.connectorId = connectorId;
        this.component = adComponent;
        this.force = force;
    }

    @Override
    public final void execute() {
        Map<String, Connector> connectorMap = this.registry.connectors;
        Connector connector = null;
        if (connectorMap != null) {
            connector = connectorMap.get(this.connectorId);
        }

        // If the map was cleared to null or no connector has this id, the update is skipped
        // without error.
        if (connector != null) {
            connector.update(this.component);
        }
    }
}
