package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;
import android.webkit.WebView;

/**
 * {@link WebViewMessageBridge} that resolves a {@link WebView} to the topmost {@link View}
 * reachable through {@link View#getParent()}.
 */
final class RootViewFinder extends WebViewMessageBridge {

    @Override
    final Object resolveState(WebView webView) {
        View parent = webView;
        // The loop stops at the first parent that is not a View, null included. A WebView with no
        // View parent is returned itself.
        while (parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return parent;

    }

}
