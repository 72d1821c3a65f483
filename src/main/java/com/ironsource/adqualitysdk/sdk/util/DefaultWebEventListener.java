/*
 * Adapts untyped JsonFieldWriter callbacks to typed handlers for a WebView shown in an Activity.
 * Each interface method casts its second argument to WebView and its last to Activity, then passes
 * the JSON object and any extra argument to one handler that does nothing by default. A subclass
 * overrides only the handlers it needs. Handler names do not match the interface method names, so
 * check which handler each method forwards to before overriding.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Default implementation of {@link JsonFieldWriter} for WebView targets.
 * <p>
 * Each interface method casts its arguments and forwards them to an empty handler.
 * Subclasses can override the handlers they need.
 */
public class DefaultWebEventListener implements JsonFieldWriter {

    @Override
    public void putValue(JSONObject json, Object webView, Object activity) {
        // A non-null argument of the wrong type throws ClassCastException at the cast, while null
        // passes through both casts unchanged.
        handlePageReady(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void putValueWithArg(JSONObject json, Object webView, Object extra, Object activity) {
        // putValueWithArg ends in the error handler, and extra is forwarded without a cast.
        handleErrorWithArg(json, (WebView) webView, extra, (Activity) activity);
    }

    @Override
    public void putOptional(JSONObject json, Object webView, Object activity) {
        // putOptional forwards to the load handler.
        handleLoad(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void putOptionalWithArg(JSONObject json, Object webView, Object extra, Object activity) {
        // putOptionalWithArg forwards to the close handler.
        handleCloseWithArg(json, (WebView) webView, extra, (Activity) activity);
    }

    @Override
    public void putRaw(JSONObject json, Object webView, Object activity) {
        // putRaw forwards to the error handler.
        handleError(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void putString(JSONObject json, Object webView, Object activity) {
        // putString forwards to the close handler.
        handleClose(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void putList(JSONObject json, Object webView, Object activity) {
        // putList forwards to the show handler.
        handleShow(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void putListWithArg(JSONObject json, Object webView, Object extra, Object activity) {
        // putListWithArg forwards to the load handler.
        handleLoadWithArg(json, (WebView) webView, extra, (Activity) activity);
    }

    public void handleLoad(JSONObject json, WebView webView, Activity activity) {}
    public void handleLoadWithArg(JSONObject json, WebView webView, Object extra, Activity activity) {}
    public void handlePageReady(JSONObject json, WebView webView, Activity activity) {}
    public void handleClose(JSONObject json, WebView webView, Activity activity) {}
    public void handleCloseWithArg(JSONObject json, WebView webView, Object extra, Activity activity) {}
    public void handleShow(JSONObject json, WebView webView, Activity activity) {}
    public void handleError(JSONObject json, WebView webView, Activity activity) {}
    public void handleErrorWithArg(JSONObject json, WebView webView, Object extra, Activity activity) {}
}
