/*
 * Implements JsonFieldWriter as an adapter. Each of its eight methods casts webView and rootView
 * and calls exactly one typed hook, passing the JSON object on as given. A subclass overrides only
 * the hooks it needs, and the writer methods can stay untouched.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Forwards {@link JsonFieldWriter} calls to typed methods for a {@link WebView} and a related {@link View}.
 * <br>All typed methods do nothing unless overridden.
 */
public class DefaultRootViewEventListener implements JsonFieldWriter {


    public void onWebViewShown(JSONObject json, WebView webView, View rootView) {}


    public void onWebViewHidden(JSONObject json, WebView webView, View rootView) {
    }

    public void onWebViewTouched(JSONObject json, WebView webView, Object extra, View rootView) {
    }


    public void onWebViewScrolled(JSONObject json, WebView webView, View rootView) {}


    public void onWebViewChanged(JSONObject json, WebView webView, View rootView) {}


    public void onWebViewFocused(JSONObject json, WebView webView, Object extra, View rootView) {}


    public void onWebViewSwiped(JSONObject json, WebView webView, Object extra, View rootView) {}


    public void onWebViewLongPressed(JSONObject json, WebView webView, View rootView) {}


    /**
     * The pairing differs from ViewTracker: putRaw calls onWebViewShown, putOptional calls
     * onWebViewChanged, putValue calls onWebViewLongPressed, putString calls onWebViewHidden,
     * putList calls onWebViewScrolled.
     */
    @Override
    public void putValue(JSONObject json, Object webView, Object rootView) {
        // A value that is not a WebView or a View throws ClassCastException, while null passes
        // through.
        onWebViewLongPressed(json, (WebView) webView, (View) rootView);

        return;
    }

    /**
     * The extra argument is passed on uncast: putValueWithArg to onWebViewFocused,
     * putOptionalWithArg to onWebViewSwiped, putListWithArg to onWebViewTouched.
     */
    @Override
    public void putValueWithArg(JSONObject json, Object webView, Object extra, Object rootView) {
        // Both casts run before the hook, so a webView that is not a WebView throws
        // ClassCastException even when onWebViewFocused is not overridden.
        onWebViewFocused(json, (WebView) webView, extra, (View) rootView);

        return;
    }

    @Override
    public void putOptional(JSONObject json, Object webView, Object rootView) {
        // A subclass handles putOptional by overriding onWebViewChanged. With the default hook the
        // call only performs the casts.
        onWebViewChanged(json, (WebView) webView, (View) rootView);
        return;
    }

    @Override
    public void putOptionalWithArg(JSONObject json, Object webView, Object extra, Object rootView) {
        // putOptionalWithArg ends in onWebViewSwiped, with extra forwarded in the hook's third
        // position.
        onWebViewSwiped(json, (WebView) webView, extra, (View) rootView);

        return;
    }

    @Override
    public void putRaw(JSONObject json, Object webView, Object rootView) {
        // putRaw is the only way into onWebViewShown; a null view reaches the hook as null.
        onWebViewShown(json, (WebView) webView, (View) rootView);

        return;
    }

    @Override
    public void putString(JSONObject json, Object webView, Object rootView) {
        // putString reaches onWebViewHidden, whose default body is empty.
        onWebViewHidden(json, (WebView) webView, (View) rootView);

        return;
    }

    @Override
    public void putList(JSONObject json, Object webView, Object rootView) {
        // putList goes to onWebViewScrolled, with the same casts as the other methods that take
        // only the two views.
        onWebViewScrolled(json, (WebView) webView, (View) rootView);

        return;
    }

    @Override
    public void putListWithArg(JSONObject json, Object webView, Object extra, Object rootView) {
        // The with-argument list variant reaches onWebViewTouched, a different hook from the one
        // plain putList reaches.
        onWebViewTouched(json, (WebView) webView, extra, (View) rootView);

        return;
    }

}
