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
    public void putValue(JSONObject jsonObject, Object param1, Object param2) {
        handlePageReady(jsonObject, (WebView) param1, (Activity) param2);
    }

    @Override
    public void putValueWithArg(JSONObject jsonObject, Object param1, Object param2, Object param3) {
        handleErrorWithArg(jsonObject, (WebView) param1, param2, (Activity) param3);
    }

    @Override
    public void putOptional(JSONObject jsonObject, Object param1, Object param2) {
        handleLoad(jsonObject, (WebView) param1, (Activity) param2);
    }

    @Override
    public void putOptionalWithArg(JSONObject jsonObject, Object param1, Object param2, Object param3) {
        handleCloseWithArg(jsonObject, (WebView) param1, param2, (Activity) param3);
    }

    @Override
    public void putRaw(JSONObject jsonObject, Object param1, Object param2) {
        handleError(jsonObject, (WebView) param1, (Activity) param2);
    }

    @Override
    public void putString(JSONObject jsonObject, Object param1, Object param2) {
        handleClose(jsonObject, (WebView) param1, (Activity) param2);
    }

    @Override
    public void putList(JSONObject jsonObject, Object param1, Object param2) {
        handleShow(jsonObject, (WebView) param1, (Activity) param2);
    }

    @Override
    public void putListWithArg(JSONObject jsonObject, Object param1, Object param2, Object param3) {
        handleLoadWithArg(jsonObject, (WebView) param1, param2, (Activity) param3);
    }

    public void handleLoad(JSONObject json, WebView webView, Activity activity) {}
    public void handleLoadWithArg(JSONObject json, WebView webView, Object arg, Activity activity) {}
    public void handlePageReady(JSONObject json, WebView webView, Activity activity) {}
    public void handleClose(JSONObject json, WebView webView, Activity activity) {}
    public void handleCloseWithArg(JSONObject json, WebView webView, Object arg, Activity activity) {}
    public void handleShow(JSONObject json, WebView webView, Activity activity) {}
    public void handleError(JSONObject json, WebView webView, Activity activity) {}
    public void handleErrorWithArg(JSONObject json, WebView webView, Object arg, Activity activity) {}
}
