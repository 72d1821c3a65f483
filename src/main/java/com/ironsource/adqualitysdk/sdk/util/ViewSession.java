/*
 * Only resolveState is overridden; everything else comes from WebViewMessageBridge, which passes
 * each WebView here and gets back its host Activity through ViewFinder.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.webkit.WebView;

/**
 * {@link WebViewMessageBridge} whose events carry the activity that shows the WebView.
 */
final class ViewSession extends WebViewMessageBridge<Activity> {

    @Override
    final Activity resolveState(WebView webView) {
        return ViewFinder.findActivity(webView);
    }
}
