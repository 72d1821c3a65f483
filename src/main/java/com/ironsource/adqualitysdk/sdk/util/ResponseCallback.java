/*
 * A one-method callback through which a finished request's outcome reaches whoever started it.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Gets the value a request to the back end returned.
 */
public interface ResponseCallback {
    void onResponse(String response);
}
