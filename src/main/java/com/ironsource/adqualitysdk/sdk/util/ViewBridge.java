/*
 * Thin entry points that read an Activity or View and related values from fixed argument positions
 * and forward them to the matching bridge method.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

/**
 * Bridge specific operations used for dealing with Java views.
 */
public final class ViewBridge extends BaseHandler {

    public static WebView createWebView(BridgeContext bridgeContext, List<Object> args) {
        Activity activity = getArg(args, 0, Activity.class);
        int viewId = getArg(args, 1, Integer.class);
        String classNamePrefix = getArg(args, 2, String.class);
        return bridgeContext.getBridge().newWebView(activity, viewId, classNamePrefix);
    }

    public static boolean isViewVisible(BridgeContext bridgeContext, List<Object> args) {
        View view = getArg(args, 0, View.class);
        return bridgeContext.getBridge().checkView(view);
    }

    public static <E extends View> E findViewByClass(BridgeContext bridgeContext, List<Object> args) {
        View parent = getArg(args, 0, View.class);
        // The cast is unchecked, so E is set by the caller's expected type and not by the Class
        // passed in. A mismatch shows up as a ClassCastException where the result is used.
        @SuppressWarnings("unchecked")
        Class<E> viewClass = (Class<E>) getArg(args, 1, Class.class);
        boolean recursive = getArg(args, 2, Boolean.class);
        return bridgeContext.getBridge().findChildView(parent, viewClass, recursive);
    }

    public static View getRootView(BridgeContext bridgeContext, List<Object> args) {
        Activity activity = getArg(args, 0, Activity.class);
        return bridgeContext.getBridge().getActivityRootView(activity);
    }

}
