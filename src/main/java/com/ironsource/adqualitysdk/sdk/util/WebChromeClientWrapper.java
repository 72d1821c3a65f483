/*
 * Wraps an app's WebChromeClient so the SDK's tracking client sees each WebView callback before
 * the app's client handles it. Every override follows the same order. First it calls tracking,
 * catching and reporting anything it throws. Then it calls original, or the superclass default
 * when original is null, and only that second call supplies any return value. Report labels and
 * the two names accepted by invokeMethod come from decode, which reads slices of a static table
 * built once in the static initializer and guarded by a shared lock. invokeMethod lets script code
 * fetch either wrapped client by name.
 */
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
 * Installed on a WebView in place of the app's chrome client: forwards every callback to the SDK's tracking client
 * first (failures are reported), then to the app's original client, or to the default implementation when there is
 * none.
 */
public class WebChromeClientWrapper extends WebChromeClient implements ConnectorRegistry.ConnectorCallback, ScriptMethodInvoker {
    /**
     * Table that decode slices. It is filled once by the static initializer, and decode reads
     * positions offset through offset+length-1 of it.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by the character position inside decode, so position 0 contributes nothing and
     * later positions mix in multiples of this value.
     */
    private static long decodeKey;
    /**
     * The app's own client, which may be null. When it is null, each callback falls back to
     * WebChromeClient's built-in implementation through super.
     */
    private WebChromeClient original;
    /**
     * Called in every callback without a null check. If it were null, each call would throw
     * NullPointerException, the surrounding catch would report it, and the app-side call would
     * still run.
     */
    private WebChromeClient tracking;

    static {
        try {
            char[] chars = new char[0];
            // asCharBuffer reads two bytes per char in big-endian order by default, and get copies
            // exactly as many chars as the destination array holds.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, chars.length);
            encodedChars = chars;
            decodeKey = 241900035827338452L;
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler. Anything
            // other than an Error thrown here surfaces as ExceptionInInitializerError, which
            // leaves the class unusable.
            throw sneakyThrow(th);
        }
    }

    /**
     * Stores both references as given, without copying or validating them; either may later be
     * swapped only through code that has access to these fields.
     */
    public WebChromeClientWrapper(WebChromeClient original, WebChromeClient tracking) {
        this.original = original;
        this.tracking = tracking;
    }

    private WebChromeClient getOriginal() {
        return original;
    }
    
    /**
     * Typed as Object because its only caller, invokeMethod, returns opaque values to script code.
     */
    private Object getTracking() {
        return tracking;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // The tracking call runs first and is isolated: whatever it throws is reported and
        // swallowed so the app's client still gets the event. The app-side call below is not
        // guarded, so its exceptions reach the WebView's caller.
        try {
            tracking.onProgressChanged(view, newProgress);
        } catch (Throwable th) {
            // The first argument is shared by every report in this class, the second names the
            // failing callback, and the trailing flag is false in every report here.
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(24, (char) 49914, 38).intern(), th, false);
        }
        // Exactly one of original or super handles the event, so the default behaviour never runs
        // on top of the app's client.
        if (original != null) {
            original.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        try {
            tracking.onReceivedTitle(view, title);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(62, (char) 22327, 36).intern(), th, false);
        }
        if (original != null) {
            original.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(final WebView view, final Bitmap icon) {
        try {
            tracking.onReceivedIcon(view, icon);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(98, (char) 0, 35).intern(), th, false);
        }
        if (original != null) {
            original.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(final WebView view, final String url, final boolean precomposed) {
        try {
            tracking.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(133, (char) 16638, 43).intern(), th, false);
        }
        if (original != null) {
            original.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        try {
            tracking.onShowCustomView(view, callback);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(176, (char) 46976, 37).intern(), th, false);
        }
        if (original != null) {
            original.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    @Deprecated
    public void onShowCustomView(final View view, final int requestedOrientation, final CustomViewCallback callback) {
        try {
            tracking.onShowCustomView(view, requestedOrientation, callback);
        } catch (Throwable th) {
            // Reports under the same label as the two-argument overload, so failures from the two
            // overloads cannot be told apart in reports.
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(176, (char) 46976, 37).intern(), th, false);
        }
        if (original != null) {
            original.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        try {
            tracking.onHideCustomView();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(213, (char) 0, 37).intern(), th, false);
        }
        if (original != null) {
            original.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        try {
            // Any boolean tracking returns is discarded; it only observes the request.
            tracking.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(250, (char) 0, 35).intern(), th, false);
        }
        // Whether a new window is created is decided solely by original or the default, so
        // tracking cannot claim the request.
        return original != null ? original.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(final WebView view) {
        try {
            tracking.onRequestFocus(view);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(285, (char) 0, 35).intern(), th, false);
        }
        if (original != null) {
            original.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(final WebView window) {
        try {
            tracking.onCloseWindow(window);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(320, (char) 0, 34).intern(), th, false);
        }
        if (original != null) {
            original.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        try {
            // As with the other JavaScript dialogs, tracking's return value is ignored, and the
            // handled-or-not answer the WebView acts on comes only from the line below.
            tracking.onJsAlert(view, url, message, result);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(354, (char) 33724, 30).intern(), th, false);
        }
        return original != null ? original.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
        try {
            tracking.onJsConfirm(view, url, message, result);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(384, (char) 0, 32).intern(), th, false);
        }
        return original != null ? original.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
        try {
            tracking.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(416, (char) 21399, 31).intern(), th, false);
        }
        return original != null ? original.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(final WebView view, final String url, final String message, final JsResult result) {
        try {
            tracking.onJsBeforeUnload(view, url, message, result);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(447, (char) 4658, 37).intern(), th, false);
        }
        return original != null ? original.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    @Deprecated
    public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
        try {
            // Deprecated callbacks are forwarded the same way, so an app client that still
            // overrides them keeps receiving them.
            tracking.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(484, (char) 26541, 44).intern(), th, false);
        }
        if (original != null) {
            original.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(final long requiredStorage, final long quota, final WebStorage.QuotaUpdater quotaUpdater) {
        try {
            tracking.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(528, (char) 62439, 45).intern(), th, false);
        }
        if (original != null) {
            original.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        try {
            tracking.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable th) {
            // Tracking sees the same callback object as the app. Whichever of them answers it
            // determines the permission granted.
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(573, (char) 0, 55).intern(), th, false);
        }
        if (original != null) {
            original.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        try {
            tracking.onGeolocationPermissionsHidePrompt();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(628, (char) 0, 55).intern(), th, false);
        }
        if (original != null) {
            original.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        try {
            tracking.onPermissionRequest(request);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(683, (char) 0, 40).intern(), th, false);
        }
        if (original != null) {
            original.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(final PermissionRequest request) {
        try {
            tracking.onPermissionRequestCanceled(request);
        } catch (Throwable th) {
            // Uses its own label, separate from onPermissionRequest, so cancellations and requests
            // are reported apart.
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(723, (char) 64483, 48).intern(), th, false);
        }
        if (original != null) {
            original.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    @Deprecated
    public boolean onJsTimeout() {
        try {
            tracking.onJsTimeout();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(771, (char) 0, 32).intern(), th, false);
        }
        // The timeout verdict comes only from original or the default; tracking's answer is
        // dropped.
        return original != null ? original.onJsTimeout() : super.onJsTimeout();
    }

    @Override
    @Deprecated
    public void onConsoleMessage(final String message, final int lineNumber, final String sourceID) {
        try {
            tracking.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(803, (char) 0, 37).intern(), th, false);
        }
        if (original != null) {
            original.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        try {
            tracking.onConsoleMessage(consoleMessage);
        } catch (Throwable th) {
            // Shares its label with the deprecated three-argument overload above.
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(803, (char) 0, 37).intern(), th, false);
        }
        // Written as an early return rather than a ternary, but it behaves the same way as the
        // other boolean callbacks.
        if (original != null) {
            return original.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        try {
            // The Bitmap tracking returns is discarded; only original's or the default's poster is
            // used.
            tracking.getDefaultVideoPoster();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(840, (char) 63110, 42).intern(), th, false);
        }
        return original != null ? original.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        try {
            // The View tracking returns is discarded, so it is never attached; the view shown
            // comes from the line below.
            tracking.getVideoLoadingProgressView();
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(882, (char) 0, 48).intern(), th, false);
        }
        return original != null ? original.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(final ValueCallback<String[]> callback) {
        try {
            tracking.getVisitedHistory(callback);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(930, (char) 0, 38).intern(), th, false);
        }
        if (original != null) {
            original.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
        try {
            // Tracking receives the same filePathCallback as the app. Because only original's or
            // the default's result is returned, that result alone decides who answers the chooser.
            tracking.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } catch (Throwable th) {
            ErrorReporter.report(decode(0, (char) 37740, 24).intern(), decode(968, (char) 25818, 38).intern(), th, false);
        }
        return original != null ? original.onShowFileChooser(webView, filePathCallback, fileChooserParams) : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public final Object invokeMethod(final String methodName, final List<Object> listOfArguments, final ScriptContext scriptContext, final ScopeMap scopeMap) {
        // Exposes either client by name; unknown names yield null
        switch (methodName.hashCode()) {
            // Case labels are String hash codes. Because different strings can share a hash,
            // equals confirms the exact name, and a mismatch breaks out to the null return. A null
            // methodName throws NullPointerException at hashCode.
            case 1395849045: {
                if (methodName.equals(decode(1031, (char) 0, 20).intern())) {
                    return getTracking();
                }
                break;
            }
            case 1442029578: {
                if (methodName.equals(decode(1006, (char) 0, 25).intern())) {
                    return getOriginal();
                }
                break;
            }
        }
        return null;
    }

    // Decodes a slice of the encoded table by XOR with a position-dependent key
    private static String decode(int offset, char key, int length) {
        // Skips decoding entirely, without taking the lock, when the table is missing or holds no
        // characters.
        if (encodedChars == null || encodedChars.length == 0) return "";
        String result;
        // DecoderState.index is shared static state. The lock serializes every decode so
        // concurrent callers cannot advance each other's index mid-loop.
        synchronized (DecoderState.lock) {
            char[] chars = new char[length];
            // Reset on every call because the counter outlives the call; a stale value would skip
            // leading characters.
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                // Multiplication binds tighter than XOR, so index*decodeKey is computed as a long
                // first, and the casts keep only the low 16 bits. At index 0 the product is 0, so
                // the output is encodedChars[offset]^key; at index 1 it is
                // encodedChars[offset+1]^decodeKey^key, truncated. offset+length beyond the table
                // throws ArrayIndexOutOfBoundsException.
                chars[DecoderState.index] = (char) (int) (encodedChars[DecoderState.index + offset] ^ DecoderState.index * decodeKey ^ key);
                DecoderState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is rethrown unchanged
        // whether checked or not. The method never returns normally.
        throw (T) thrown;
    }
}
