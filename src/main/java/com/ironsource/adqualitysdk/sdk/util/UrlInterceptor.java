/*
 * Static helpers around a WebView: two getters that return the clients currently set on it, and
 * interceptUrl, which hands a URL to the system as an ACTION_VIEW intent; the WebView client
 * getters exist only from API level 26.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reads the clients installed on a WebView, and opens URLs outside it as a WebView without a client of its own does.
 */
public final class UrlInterceptor {
    private UrlInterceptor() {
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        return webView.getWebViewClient();
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        return webView.getWebChromeClient();
    }

    /**
     * Opens the URL in the app that handles it (the browser); true when it was opened there.
     */
    public static boolean interceptUrl(WebView webView, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the WebView's context need not be an Activity, and starting
        // an activity from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webView.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
