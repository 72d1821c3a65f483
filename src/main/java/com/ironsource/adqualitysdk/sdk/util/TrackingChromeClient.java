package com.ironsource.adqualitysdk.sdk.util;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Used in order to track {@link android.webkit.WebView} prompts and load progress for a given
 * {@link WebView} through its {@link WebViewTracker}.
 */
final class TrackingChromeClient extends WebChromeClient {

    TrackingChromeClient(WebViewTracker owner) {
        this.owner = owner;
    }

    /**
     * The {@link WebViewTracker} owner object associated with this instance.
     */
    private WebViewTracker owner;

    /**
     * A flag indicating whether a page had finished loading.
     */
    private boolean progressDone = false;

    /**
     * Overriden from super class in order to relay prompt messages to the owner.
     */
    @Override
    public final boolean onJsPrompt (WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        owner.onUrlLoad(webView, message);
        return false;
    }

    /**
     * Overriden from super class. Allows for tracking of page load progress.
     */
    @Override
    public final void onProgressChanged (WebView webView, int newProgress) {
        if (newProgress == 100 && !progressDone) {
            progressDone = true;
            owner.onPageLoaded(webView);
        }
    }

}
