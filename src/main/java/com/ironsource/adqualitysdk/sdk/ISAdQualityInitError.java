/*
 * The reasons passed to adQualitySdkInitFailed when SDK start-up fails.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    EXCEPTION_ON_INIT,
    CONNECTOR_LOAD_TIMEOUT
}
