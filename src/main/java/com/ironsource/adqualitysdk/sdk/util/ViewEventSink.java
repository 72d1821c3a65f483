/*
 * Builds a one-line script on each call; JSONObject.quote escapes the name into a valid JavaScript
 * string literal, so quotes or backslashes in it cannot break the script.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Tells the page inside a WebView that the named native bridge is attached to it, through a DOM event of that name.
 */
final class ViewEventSink {
    private final String bridgeName;

    ViewEventSink(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    void viewAdded(WebView webView) {
        // The null callback discards the script's result, and like other WebView calls this must
        // run on the WebView's thread.
        webView.evaluateJavascript("window.dispatchEvent(new Event(" + JSONObject.quote(bridgeName) + "));", null);
    }
}
