package com.ironsource.adqualitysdk.sdk.util;

/**
 * Clears all connectors from the registry and drops its map.
 */
final class ConnectorClearTask extends Task {
    private final ConnectorRegistry registry;

    ConnectorClearTask(
            ConnectorRegistry connectorRegistry) {
        this.registry = connectorRegistry;
    }

    @Override
    public final void execute() {
        registry.connectors.clear();
        registry.connectors = null;
    }
}
