/*
 * Every method gets the WebView the event belongs to, so one implementation can watch several
 * views at once.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.webkit.WebView;

/**
 * Told of what happens in a tracked WebView: page loads, JS bridge messages, URL overrides and JS prompts.
 */
public interface BridgeCallback {
    void onPageLoaded(WebView webView);

    void onJsMessage(WebView webView, String prefix, String message);

    void onUrlOverride(WebView webView, String url, boolean hasChanged);

    void onUrlLoad(WebView webView, String url);
}
