package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Forwards every callback to the fallback client first (failures are reported), then to the
 * wrapped client, or to the default implementation when there is no wrapped client.
 */
public class WebChromeClientWrapper extends WebChromeClient implements ConnectorRegistry.ConnectorCallback, ScriptMethodInvoker {
    private static char[] encodedChars;
    private static long decodeKey;
    private WebChromeClient wrapped;
    private WebChromeClient fallback;

    static {
        try {
            char[] chars = new char[0];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, chars.length);
            encodedChars = chars;
            decodeKey = 241900035827338452L;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public WebChromeClientWrapper(WebChromeClient wrapped, WebChromeClient fallback) {
        this.wrapped = wrapped;
        this.fallback = fallback;
    }

    private WebChromeClient getWrapped() {
        return wrapped;
    }
    
    private Object getFallback() {
        return fallback;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        try {
            fallback.onProgressChanged(view, newProgress);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(24, (char) 49914, 38).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        try {
            fallback.onReceivedTitle(view, title);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(62, (char) 22327, 36).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(final WebView view, final Bitmap icon) {
        try {
            fallback.onReceivedIcon(view, icon);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(98, (char) 0, 35).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(final WebView view, final String url, final boolean precomposed) {
        try {
            fallback.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(133, (char) 16638, 43).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        try {
            fallback.onShowCustomView(view, callback);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(176, (char) 46976, 37).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    @Deprecated
    public void onShowCustomView(final View view, final int requestedOrientation, final CustomViewCallback callback) {
        try {
            fallback.onShowCustomView(view, requestedOrientation, callback);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(176, (char) 46976, 37).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        try {
            fallback.onHideCustomView();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(213, (char) 0, 37).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        try {
            fallback.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(250, (char) 0, 35).intern(), th, false);
        }
        return wrapped != null ? wrapped.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(final WebView view) {
        try {
            fallback.onRequestFocus(view);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(285, (char) 0, 35).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(final WebView window) {
        try {
            fallback.onCloseWindow(window);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(320, (char) 0, 34).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        try {
            fallback.onJsAlert(view, url, message, result);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(354, (char) 33724, 30).intern(), th, false);
        }
        return wrapped != null ? wrapped.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
        try {
            fallback.onJsConfirm(view, url, message, result);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(384, (char) 0, 32).intern(), th, false);
        }
        return wrapped != null ? wrapped.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
        try {
            fallback.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(416, (char) 21399, 31).intern(), th, false);
        }
        return wrapped != null ? wrapped.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(final WebView view, final String url, final String message, final JsResult result) {
        try {
            fallback.onJsBeforeUnload(view, url, message, result);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(447, (char) 4658, 37).intern(), th, false);
        }
        return wrapped != null ? wrapped.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    @Deprecated
    public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
        try {
            fallback.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(484, (char) 26541, 44).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(final long requiredStorage, final long quota, final WebStorage.QuotaUpdater quotaUpdater) {
        try {
            fallback.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(528, (char) 62439, 45).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        try {
            fallback.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(573, (char) 0, 55).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        try {
            fallback.onGeolocationPermissionsHidePrompt();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(628, (char) 0, 55).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        try {
            fallback.onPermissionRequest(request);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(683, (char) 0, 40).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(final PermissionRequest request) {
        try {
            fallback.onPermissionRequestCanceled(request);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(723, (char) 64483, 48).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    @Deprecated
    public boolean onJsTimeout() {
        try {
            fallback.onJsTimeout();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(771, (char) 0, 32).intern(), th, false);
        }
        return wrapped != null ? wrapped.onJsTimeout() : super.onJsTimeout();
    }

    @Override
    @Deprecated
    public void onConsoleMessage(final String message, final int lineNumber, final String sourceID) {
        try {
            fallback.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(803, (char) 0, 37).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        try {
            fallback.onConsoleMessage(consoleMessage);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(803, (char) 0, 37).intern(), th, false);
        }
        if (wrapped != null) {
            return wrapped.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        try {
            fallback.getDefaultVideoPoster();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(840, (char) 63110, 42).intern(), th, false);
        }
        return wrapped != null ? wrapped.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        try {
            fallback.getVideoLoadingProgressView();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(882, (char) 0, 48).intern(), th, false);
        }
        return wrapped != null ? wrapped.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(final ValueCallback<String[]> callback) {
        try {
            fallback.getVisitedHistory(callback);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(930, (char) 0, 38).intern(), th, false);
        }
        if (wrapped != null) {
            wrapped.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
        try {
            fallback.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(968, (char) 25818, 38).intern(), th, false);
        }
        return wrapped != null ? wrapped.onShowFileChooser(webView, filePathCallback, fileChooserParams) : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public final Object invokeMethod(final String methodName, final List<Object> listOfArguments, final ScriptContext scriptContext, final ScopeMap scopeMap) {
        // Exposes either client by name; unknown names yield null
        switch (methodName.hashCode()) {
            case 1395849045: {
                if (methodName.equals(decode(1031, (char) 0, 20).intern())) {
                    return getFallback();
                }
                break;
            }
            case 1442029578: {
                if (methodName.equals(decode(1006, (char) 0, 25).intern())) {
                    return getWrapped();
                }
                break;
            }
        }
        return null;
    }

    // Decodes a slice of the encoded table by XOR with a position-dependent key
    private static String decode(int offset, char key, int length) {
        if (encodedChars == null || encodedChars.length == 0) return "";
        String result;
        synchronized (DecoderState.lock) {
            char[] chars = new char[length];
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                chars[DecoderState.index] = (char) (int) (encodedChars[DecoderState.index + offset] ^ DecoderState.index * decodeKey ^ key);
                DecoderState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
