package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

/**
 * Used to track {@link WebViewClient#shouldOverrideUrlLoading} triggers for a given
 * {@link WebView} through its {@link WebViewTracker}.
 */
final class TrackingWebViewClient extends WebViewClient {

    TrackingWebViewClient(WebViewTracker owner) {
        this.owner = owner;
    }

    /**
     * The {@link WebViewTracker} owner object associated with this instance.
     */
    private WebViewTracker owner;

    /**
     * A flag indicating whether this client is currently rendering a page.
     */
    private boolean loading = false;

    /**
     * A flag indicating whether a page has finished rendering or a url override has occurred.
     */
    private boolean pageFinished = false;

    /**
     * The associated WebView's original url.
     */
    private String originalUrl = null;

    /**
     * Overriden from super class. Called when {@link android.webkit.WebView} starts to render a new page.
     */
    @Override
    public final void onPageStarted (WebView webView, String url, Bitmap favicon) {
        owner.onPageLoaded(webView);
        loading = true;
    }

    /**
     * Overriden from super class. Called when {@link android.webkit.WebView} has finished rendering a page.
     */
    @Override
    public final void onPageFinished (WebView webView, String url) {
        owner.onPageLoaded(webView);
        loading = false;
        pageFinished = true;
        if (originalUrl == null) {
            originalUrl = webView.getOriginalUrl();
        }
    }

    /**
     * Conditionally overriden from super class. Allows for detection of overridden url loads.
     */
    @Override
    public final boolean shouldOverrideUrlLoading (WebView webView, String url) {
        if (handleBridgeUrl(webView, url)) {
            return true;
        }
        if (originalUrl == null) {
            originalUrl = webView.getOriginalUrl();
        }
        owner.onUrlOverride(webView, url, hasUrlChanged(webView));
        pageFinished = true;
        loading = false;
        return hasCustomClient() || !owner.interceptEnabled ? false : UrlInterceptor.interceptUrl(webView, url);
    }

    /**
     * Overriden from super class. Secondary method to allow for detection of overridden url loads.
     */
    @Override
    @RequiresApi (api = Build.VERSION_CODES.N)
    public final boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    /**
     * Check whether a {@link WebViewClient} of a class other than {@link WebViewClient} itself
     * is provided for the associated web view.
     */
    private boolean hasCustomClient () {
        WebViewClientProvider provider = owner.holder.getClientProvider();
        return provider.getOriginalClient() != null && !provider.getOriginalClient().getClass().equals(WebViewClient.class);
    }

    /**
     * Heuristic method used to determine whether a url change has occurred.
     */
    private boolean hasUrlChanged (WebView webView) {
        return (loading && pageFinished) ||
                ((webView.getOriginalUrl() != null) && (originalUrl != null) && (!webView.getOriginalUrl().equals(originalUrl)));
    }

    /**
     * Check whether the provided url matches THIS object's bridge prefix string, indicating an attempt
     * by the JS bridge to communicate with the Java bridge.
     */
    private boolean handleBridgeUrl (WebView webView, String url) {
        if (url.startsWith(owner.urlPrefix)) {
            originalUrl = webView.getOriginalUrl();
            String message = url.substring(owner.urlPrefix.length());
            owner.onJsMessage(webView, owner.urlPrefix, message);
            return true;
        }
        return false;
    }

}
