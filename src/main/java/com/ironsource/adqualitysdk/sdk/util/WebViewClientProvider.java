package com.ironsource.adqualitysdk.sdk.util;

import android.webkit.WebViewClient;

/**
 * Supplies the WebViewClient to use.
 */

public interface WebViewClientProvider {
    WebViewClient createWebViewClient();
}
