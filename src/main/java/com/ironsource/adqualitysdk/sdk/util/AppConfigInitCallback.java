/*
 * Holds the SdkInitTask it was created for; AppConfig.init receives one.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class AppConfigInitCallback {
    private SdkInitTask owner;

    AppConfigInitCallback(SdkInitTask outer) {
        owner = outer;
    }
}
