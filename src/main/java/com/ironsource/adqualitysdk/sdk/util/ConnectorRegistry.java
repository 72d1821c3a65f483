package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of connectors keyed by connector id.
 */
public final class ConnectorRegistry {
    /**
     * Registered connectors keyed by connector id.
     */
    Map<String, Connector> connectors;

    {
        this.connectors = new HashMap<>();
    }

    /**
     * Adds a connector by id.
     *
     * @param connectorId connector id to register
     */
    final void addConnector(final String connectorId) {
        connectors.put(connectorId, new Connector(connectorId));
    }

    /**
     * Checks the registered connectors on a snapshot of the map.
     *
     * @return false if any connector's isReady() is false, otherwise true
     */
    public final synchronized boolean isAllReady() {
        if (connectors == null) {
            return true;
        }
        for (final Connector connector : new ArrayList<>(connectors.values())) {
            if (!connector.isReady()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the token of the given connector, or null if it isn't registered.
     *
     * @param connectorId connector id
     * @return connector token or null
     */
    final String getConnectorToken(final String connectorId) {
        Connector connector = null;
        if (connectors != null) {
            connector = connectors.get(connectorId);
        }
        String token;
        if (connector != null) {
            token = connector.getToken();
        } else {
            token = null;
        }
        return token;
    }

    public interface ConnectorCallback {
    }
}
