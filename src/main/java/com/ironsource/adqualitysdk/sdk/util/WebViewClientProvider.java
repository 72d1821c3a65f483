package com.ironsource.adqualitysdk.sdk.util;

import android.webkit.WebViewClient;

/**
 * Gives the WebViewClient that the WebView had before the SDK's wrapper was installed.
 */

public interface WebViewClientProvider {
    WebViewClient getOriginalClient();
}
