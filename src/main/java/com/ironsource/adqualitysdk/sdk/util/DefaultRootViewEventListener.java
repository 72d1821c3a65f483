package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Forwards {@link JsonFieldWriter} calls to typed methods for a {@link WebView} and a related {@link View}.
 * <br>All typed methods do nothing unless overridden.
 */
public class DefaultRootViewEventListener implements JsonFieldWriter {


    public void onWebViewShown(JSONObject fullAccess,WebView construct, View secondaryView) {}


    public void onWebViewHidden(JSONObject fullAccess, WebView construct, View secondaryView) {
    }

    public void onWebViewTouched(JSONObject jSONObject, WebView construct, Object arg, View view) {
    }


    public void onWebViewScrolled(JSONObject builder, WebView construct, View view) {}


    public void onWebViewChanged(JSONObject jsonObject, WebView construct, View view) {}


    public void onWebViewFocused(JSONObject jsonObject, WebView construct, Object reference, View view) {}


    public void onWebViewSwiped(JSONObject jsonObject, WebView construct, Object arg, View view) {}


    public void onWebViewLongPressed(JSONObject fullAccess,WebView construct, View secondaryView) {}


    /**
     * The pairing differs from ViewTracker: putRaw calls onWebViewShown, putOptional calls
     * onWebViewChanged, putValue calls onWebViewLongPressed, putString calls onWebViewHidden,
     * putList calls onWebViewScrolled.
     */
    @Override
    public void putValue(JSONObject fullAccess, Object classObject, Object constructTree) {
        // A value that is not a WebView or a View throws ClassCastException, while null passes
        // through.
        onWebViewLongPressed(fullAccess, (WebView) classObject, (View) constructTree);

        return;
    }

    /**
     * The extra argument is passed on uncast: putValueWithArg to onWebViewFocused,
     * putOptionalWithArg to onWebViewSwiped, putListWithArg to onWebViewTouched.
     */
    @Override
    public void putValueWithArg(JSONObject fullAccess, Object construct, Object arg, Object secondaryView) {
        onWebViewFocused(fullAccess, (WebView) construct, arg, (View) secondaryView);

        return;
    }

    @Override
    public void putOptional(JSONObject jsonObject, Object construct, Object view) {
        onWebViewChanged(jsonObject, (WebView) construct, (View) view);
        return;
    }

    @Override
    public void putOptionalWithArg(JSONObject fullAccess, Object classObject, Object constructObject, Object constructTree) {
        onWebViewSwiped(fullAccess, (WebView) classObject, constructObject, (View) constructTree);

        return;
    }

    @Override
    public void putRaw(JSONObject fullAccess, Object construct, Object secondaryView) {
        onWebViewShown(fullAccess, (WebView) construct, (View) secondaryView);

        return;
    }

    @Override
    public void putString(JSONObject fullAccess, Object classObject, Object constructObject) {
        onWebViewHidden(fullAccess, (WebView) classObject, (View) constructObject);

        return;
    }

    @Override
    public void putList(JSONObject jsonObject, Object construct, Object view) {
        onWebViewScrolled(jsonObject, (WebView) construct, (View) view);

        return;
    }

    @Override
    public void putListWithArg(JSONObject jsonObject, Object construct, Object reference, Object view) {
        onWebViewTouched(jsonObject, (WebView) construct, reference, (View) view);

        return;
    }

}
