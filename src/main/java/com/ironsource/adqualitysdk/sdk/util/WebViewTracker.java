package com.ironsource.adqualitysdk.sdk.util;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * This object holds a reference to a {@link WebView} instance. It is responsible
 * for monitoring the state of associated webview, and notify interested listeners about important
 * bridge events.
 */
public class WebViewTracker implements BridgeCallback {

    private static Map<WebView, WebViewTracker> instances = new WeakHashMap<>();
    String urlPrefix;
    boolean interceptEnabled;

    WebViewHolder holder;

    private Set<BridgeCallback> listeners = new HashSet<>();

    /**
     * Create a new instance for this object. To obtain an object already associated with the provided
     * webview, consider using {@link #getInstance(WebView, String, boolean)} instead.
     * @param webView The {@link WebView} to use.
     */
    private WebViewTracker(WebView webView, String urlPrefix, boolean interceptEnabled) {
        this.urlPrefix = urlPrefix;
        holder = new WebViewHolder(webView);
        this.interceptEnabled = interceptEnabled;
        holder.setWebViewClient(new TrackingWebViewClient(this));
        holder.setWebChromeClient(new TrackingChromeClient(this));
    }

    /**
     * Get a suitable instance for holding the provided {@link WebView} object.
     * This method will check for pre-existing references and re-use it if available.
     * @param webView The {@link WebView} to acquire a reference to.
     */
    public static WebViewTracker getInstance (WebView webView, String urlPrefix, boolean enableIntercept) {
        WebViewTracker tracker = instances.get(webView);
        if (tracker == null) {
            tracker = new WebViewTracker(webView, urlPrefix, enableIntercept);
            instances.put(webView, tracker);
        }
        return tracker;
    }

    /**
     * Test whether the associated {@link WebView} is ready to use.
     */
    public final boolean isReady () {
        return holder.isHooked();
    }

    /**
     * Get the {@link WebView} associated with this object.
     */
    public final WebView getWebView () {
        return holder.getWebView();
    }

    /**
     * Get the {@link WebViewClientProvider} associated with this object.
     * @return The WebViewClientProvider associated with this object.
     */
    public final WebViewClientProvider getWebViewClientProvider() {
        return holder.getClientProvider();
    }

    /**
     * Attach a {@link TrackingWebViewClient} instance to the associated web view.
     */
    public final void attachPageListener() {
        holder.setWebViewClient(new TrackingWebViewClient(this));
    }

    /**
     * Attach a {@link TrackingChromeClient} instance to the associated web view.
     */
    public final void attachChromeListener () {
        holder.setWebChromeClient(new TrackingChromeClient(this));
    }

    /**
     * Add a {@link BridgeCallback} to this object for callback relay.
     * @param listener The {@link BridgeCallback} instance to add.
     */
    public final void addListener (BridgeCallback listener) {
        listeners.add(listener);
    }

    /**
     * Remove a previously-added {@link BridgeCallback} instance.
     * @param listener The {@link BridgeCallback} instance to remove.
     */
    public final void removeListener (BridgeCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public final void onPageLoaded (WebView webView) {
        for (BridgeCallback listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onPageLoaded(webView);
            }
        }
    }

    @Override
    public final void onJsMessage (WebView webView, String prefix, String message) {
        for (BridgeCallback listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onJsMessage(webView, prefix, message);
            }
        }
    }

    @Override
    public final void onUrlOverride (WebView webView, String url, boolean hasChanged) {
        for (BridgeCallback listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onUrlOverride(webView, url, hasChanged);
            }
        }
    }

    @Override
    public final void onUrlLoad (WebView webView, String url) {
        for (BridgeCallback listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onUrlLoad(webView, url);
            }
        }
    }
}
