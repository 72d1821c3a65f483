/*
 * Supplies SDK, app and user identity strings, a token, country and language, plus hooks for
 * bridge contexts, initialization and named event reports with parameter lists.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

public interface SessionProvider {
    String getSdkVersion();

    String getSdkName();

    String getAppKey();

    String getUserId();

    String getPackageName();

    String getToken();

    void createBridgeContexts();

    String getCountry();

    String getLanguage();

    void onInitialized();

    void reportEvent(String eventName, List<Object> params);
}
