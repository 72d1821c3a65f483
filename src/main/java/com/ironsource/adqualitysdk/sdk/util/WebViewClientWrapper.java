/*
 * Decorates a WebView's client. Page start and finish callbacks and both URL-override callbacks go
 * first to the tracking client, where any Throwable is reported and swallowed, then to the app's
 * client, or to WebViewClient's default when there is none. The other overridden callbacks skip
 * tracking and go only to the app's client or the default. Failures in the app's client are not
 * caught, so they behave as if the wrapper were absent. getOriginalClient lets other code unwrap
 * the app's client.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Installed on a WebView in place of the app's client: each callback goes to the SDK's tracking client first, then
 * to the app's own client (or to the default behaviour when it had none).
 */
public class WebViewClientWrapper extends WebViewClient implements WebViewClientProvider {
    private static final String TAG = "WebViewClientWrapper";

    /**
     * Null when the app had set no client, which is why every callback checks it before use.
     */
    private final WebViewClient original;
    private final WebViewClient tracking;

    public WebViewClientWrapper(WebViewClient original, WebViewClient tracking) {
        this.original = original;
        this.tracking = tracking;
    }

    @Override
    public WebViewClient getOriginalClient() {
        return original;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Tracking runs before the app's client, so it sees the event even when the app's client
        // then throws.
        try {
            tracking.onPageStarted(view, url, favicon);
        } catch (Throwable th) {
            // Catching Throwable, not just Exception, keeps even an Error in tracking from
            // skipping the app's callback below.
            ErrorReporter.report(TAG, "onPageStarted", th, false);
        }
        if (original != null) {
            original.onPageStarted(view, url, favicon);
        } else {
            // With no app client the WebViewClient default runs, just as on a WebView that was
            // never wrapped.
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            tracking.onPageFinished(view, url);
        } catch (Throwable th) {
            ErrorReporter.report(TAG, "onPageFinished", th, false);
        }
        if (original != null) {
            original.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        try {
            handled = tracking.shouldOverrideUrlLoading(view, url);
        } catch (Throwable th) {
            ErrorReporter.report(TAG, "shouldOverrideUrlLoading", th, false);
        }
        // Both clients are always asked, and the app's client comes first in the expression so
        // that || cannot skip its call; the load is overridden if either says so. For example,
        // tracking true and app false gives true; with no app client, the tracking answer alone
        // decides.
        return original != null ? original.shouldOverrideUrlLoading(view, url) || handled : handled;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean handled = false;
        try {
            handled = tracking.shouldOverrideUrlLoading(view, request);
        } catch (Throwable th) {
            ErrorReporter.report(TAG, "shouldOverrideUrlLoading", th, false);
        }
        // The same rule holds for the request form. An app client that overrides only the string
        // form is still reached, because WebViewClient's default request form forwards to the
        // string form.
        return original != null ? original.shouldOverrideUrlLoading(view, request) || handled : handled;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (original != null) {
            original.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null response, which the default gives, lets the WebView load the request itself; the
        // app's client's response is passed through unchanged.
        return original != null ? original.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (original != null) {
            original.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (original != null) {
            original.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SSL decision is left wholly to the app's client; the default cancels the load.
        if (original != null) {
            original.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The default returns false, which lets the platform end the app's process when the render
        // process dies, so the app's client's answer is what keeps it alive.
        return original != null ? original.onRenderProcessGone(view, detail) : super.onRenderProcessGone(view, detail);
    }
}
