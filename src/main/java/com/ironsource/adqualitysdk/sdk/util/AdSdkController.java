/*
 * Acts as the app-facing bridge that inspection code calls for reflection lookups, view searches,
 * listener hooks, JSON and string helpers, error reporting and network requests, and hands nearly
 * every call to a static helper or a cached finder. The constructor must run first: it starts a
 * dedicated background looper, builds the shared AppState on that looper's handler, registers that
 * state with ErrorReporter, and sets up the field caches and method finder that later lookups
 * depend on. Callers posting work through getHandler run on that single background thread, so such
 * tasks execute one at a time in posting order.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdSdkController implements AppBridge {
    /**
     * Bound to the looper of the background thread started in the constructor; it is shared with
     * AppState and exposed through getHandler.
     */
    private Handler handler;
    private AppState appState;
    private RequestLoader requestLoader;
    /**
     * Holds the field finder and field cache; every reflective field lookup below goes through
     * this one instance, so results cached by one call are visible to later calls.
     */
    private CacheHolder caches;

    public AdSdkController(Context context, RequestLoader requestLoader, EventDispatcher dispatcher) {
        HandlerThread thread = new HandlerThread(decode("",
                TextUtils.indexOf("", "") + 15).intern());
        // The thread must be started before getLooper is called, since the looper only exists once
        // the thread is running.
        thread.start();
        handler = new Handler(thread.getLooper());

        // AppState receives the same handler, so its work and any tasks posted via getHandler
        // share the one background thread.
        appState = new AppState(context, handler, dispatcher);
        // Runs after AppState is built so the reporter never sees a half-constructed state.
        ErrorReporter.attach(appState);

        this.requestLoader = requestLoader;
        caches = new CacheHolder();

        // Assigned here even though the field is declared further down; findMethod and findMethods
        // rely on it being non-null.
        methodFinder = new MethodFinder();
    }

    @Override
    public final AppState getAppState() {
        return appState;
    }

    @Override
    public final void addTask(EventData event) {
        ViewTreeRegistry.getInstance().register(event);
    }

    @Override
    public final void removeTask(EventData eventData) {
        ViewTreeRegistry.getInstance().unregister(eventData);
    }

    @Override
    @Deprecated
    public final Activity getCurrentActivity() {
        return ActivityLifecycleRegistry.getInstance().getCurrentActivity();
    }

    @Override
    public final WebView newWebView(Activity activity, int id, String classNamePrefix) {
        // Despite the name, nothing is constructed: matching WebViews under the activity are
        // collected by id and class-name prefix, and the first one found is returned, or null when
        // none match.
        List<WebView> collectedViews = new ArrayList<>();
        ViewFinder.collectViewsById(activity, WebView.class,
                id, classNamePrefix, true, false, null, collectedViews);
        return collectedViews.size() > 0 ? collectedViews.get(0) : null;
    }

    @Override
    public final JSONObject copyJson(JSONObject json) {
        // Single-argument form keeps reserved keys by passing false.
        return EventStorage.copyJsonStripped(json, false);
    }

    @Override
    public final JSONObject copyJson(JSONObject json, boolean removeReserved) {
        return EventStorage.copyJsonStripped(json, removeReserved);
    }

    @Override
    public final void mergeJson(JSONObject target, JSONObject source) {
        // Same default as copyJson: removeReserved is false.
        EventStorage.mergeJsonStripped(target, source, false);
    }

    @Override
    public final void mergeJson(JSONObject target, JSONObject source, boolean removeReserved) {
        EventStorage.mergeJsonStripped(target, source, removeReserved);
    }

    @Override
    public final Field[] listFields(Object target, boolean includeSuperclasses) {
        caches.getFieldFinder();
        // Fields come from the target's runtime class, so a null target throws before any lookup
        // happens.
        return ReflectiveFieldFinder.getAllFields(target.getClass(), includeSuperclasses, -1, null);
    }

    @Override
    public final String transformText(String input) {
        // The hash is keyed with the encoding key read from the current AppConfig state at call
        // time, so a changed key changes the output for the same input.
        return ResponseDecoder.sha256Hex(input, AppConfig.getInstance().getState().getEncodingKey());
    }

    @Override
    public final String stringFromObjectMember(Object target, String pattern) {
        caches.getFieldFinder();
        return ReflectiveFieldFinder.findStringField(target, pattern);
    }

    @Override
    public final String stringFromClassMember(Class cls, String pattern) {
        caches.getFieldFinder();
        return ReflectiveFieldFinder.findStringField(cls, pattern);
    }

    @Override
    public final Field lookupFieldByName(Class container, String typePrefix) {
        return caches.getFieldFinder().findFieldByTypeName(container, typePrefix);
    }

    @Override
    public final <T> Field lookupFieldOf(Object target, Class<T> type) {
        return findFieldInternal(target.getClass(), type);
    }

    @Override
    public final <T> Field lookupField(Class container, Class<T> type) {
        return findFieldInternal(container, type);
    }

    private <T> Field findFieldInternal(Class<?> container, Class<T> type) {
        // Shared by lookupFieldOf and lookupField; it passes only the PUBLIC modifier mask and a
        // final argument of 1, whereas findDeclaredFieldOfType passes PUBLIC, STATIC and FINAL
        // with 0.
        return caches.getFieldFinder().findFieldOfType(container, type, true, Modifier.PUBLIC, 1);
    }

    @Override
    public final <T> Field findDeclaredFieldOfType(Class container, Class<T> type) {
        return caches.getFieldFinder().findFieldOfType(container, type, true, Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL, 0);
    }

    @Override
    public final <T> Field lookupField(Class container, ClassSpec spec) {
        return caches.getFieldFinder().findFieldByCriteria(container, spec);
    }

    @Override
    public final List<Field> lookupFields(Class container, ClassSpec spec) {
        return caches.getFieldFinder().listFieldsByCriteria(container, spec);
    }

    @Override
    public final ClassSpec.Builder getBuilder() {
        caches.getFieldFinder();
        return new ClassSpec.Builder();
    }

    @Override
    public final long getStartTime() {
        return ResponseDecoder.uptime();
    }

    @Override
    public final synchronized JSONObject getSettings() {
        TouchPoint lastTouch;
        // The returned JSON is built from the registry's most recent touch point, with its x, y,
        // timestamp and elapsed time, rather than from any stored settings.
        lastTouch = SdkRegistry.getInstance().getLastTouch();
        return EventStorage.createTouchJson(lastTouch.getX(), lastTouch.getY(), lastTouch.getTimestamp(),
                lastTouch.getElapsedTime()
        );
    }

    @Override
    public final String combineText(String base, String segment) {
        return ResponseDecoder.joinPath(base, segment);
    }

    @Override
    public final List<String> splitText(String content, String delimiter) {
        return ResponseDecoder.split(content, delimiter);
    }

    @Override
    public final int indexOfText(String input, String sub) {
        // Returns the count produced by countMatches, not a position within the text.
        return ResponseDecoder.countMatches(input, sub);
    }

    @Override
    public final <T> Accessor<T> requestAccessor(Object target, RequestConfig query) {
        // The accessor is produced by the cached field inspector, so repeated requests for the
        // same target and config may reuse earlier work.
        return caches.getFieldCache().inspect(target, query);
    }

    @Override
    public final boolean checkView(View view) {
        return caches.getFieldFinder().isViewVisible(view);
    }

    @Override
    public final View.OnClickListener getClickListener(View view) {
        return PlayerListeners.getClickListener(view);
    }

    @Override
    public final View.OnTouchListener getTouchListener(View view) {
        return PlayerListeners.getTouchListener(view);
    }

    @Override
    public final void setClickCallback(View view, ClickListenerWrapper.ClickCallback callback) {
        caches.getFieldFinder();
        // The current listener may be null; the wrapper is then built around null and only the
        // callback side has work to do.
        View.OnClickListener listener = PlayerListeners.getClickListener(view);
        // Already wrapped, nothing to do
        if (listener instanceof ClickListenerWrapper) {
            return;
        }
        // Replaces the view's listener with one wrapper holding the previous listener and the
        // callback; because of the check above, repeated calls never nest wrappers, and a second
        // callback is not installed.
        view.setOnClickListener(new ClickListenerWrapper(listener, callback));
    }

    @Override
    public final void setTouchCallback(View view, TouchListenerProxy.TouchCallback callback) {
        caches.getFieldFinder();
        PlayerListeners.setTouchListener(view, callback);
    }

    @Override
    public final MediaPlayer createMediaPlayer(VideoView view) {
        return PlayerListeners.getMediaPlayer(view);
    }

    @Override
    public final void reportError(String tag, String message, String id, Throwable error) {
        // Defaults to no extra JSON and printLog set to true.
        reportError(tag, message, id, error, null, true);
    }

    @Override
    public final void reportError(String tag, String message, String id, Throwable error, JSONObject extra, boolean printLog) {
        ErrorReporter.report(tag, message, id, error, extra, printLog);
    }

    @Override
    public final String requestString(String url, String payload, ResponseCallback responseCallback) {
        return requestLoader.requestByKey(url, payload, responseCallback);
    }

    @Override
    public final JSONObject transformJson(JSONObject json) {
        return ResponseDecoder.cloneJson(json);
    }

    @Override
    public final boolean isJsonEmpty(JSONObject json) {
        // Inverts the validity check, so any JSON that isJsonValid rejects counts as empty.
        return !ResponseDecoder.isJsonValid(json);
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T getFieldValue(Class container, Object target, ClassSpec spec, T defaultValue) throws Exception {
        // Resolves the field through the ClassSpec lookup on the container class, so the field may
        // belong to a different class than target's runtime type.
        Field field = lookupField(container, spec);
        if (field == null) {
            // A missing field is not an error; the caller's default comes back unchanged.
            return defaultValue;
        }
        // The cast is unchecked, so a value of the wrong type only fails where the caller uses it;
        // access failures from Field.get propagate as exceptions.
        return (T) field.get(target);
    }

    @Override
    public final List<String> collectItems(Object target, List<Object> classNames, int depth) {
        return caches.getFieldCache().collectValues(target, classNames, depth);
    }

    @Override
    public final List<String> extractWithString(String text, String pattern) {
        return ResponseDecoder.splitValues(text, pattern);
    }

    @Override
    public final String formatWithArray(String separator, JSONArray values) {
        return ResponseDecoder.joinValues(separator, values);
    }

    @Override
    public final boolean containsValues(String text, JSONArray patterns) {
        return EventStorage.matchesAnyPattern(text, patterns);
    }

    @Override
    public final String stringFromObjectPath(Object target, JSONArray patterns) {
        caches.getFieldFinder();
        // A null pattern array, an empty one, or one where no pattern matches all yield null.
        if (patterns != null) {
            for (int i = 0; ; i++) {
                if (i >= patterns.length()) {
                    break;
                } else {
                    // Patterns are tried in array order and the first non-null string wins; for
                    // example with ["a","b"], if "a" finds nothing and "b" finds "x", the result
                    // is "x" and no later pattern is tried.
                    String value = ReflectiveFieldFinder.findStringField(target, patterns.optString(i));
                    if (value != null) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final String mergeObject(JSONObject json, JSONArray keys) {
        return EventStorage.findFirstPresentKey(json, keys);
    }

    @Override
    public final List<String> extractWithArray(String text, JSONArray patterns) {
        return ResponseDecoder.extractStrings(text, patterns);
    }

    @Override
    public final String filterWithArray(String format, JSONArray values) {
        return ResponseDecoder.formatList(format, values);
    }

    @Override
    public final Method findMethodOf(Object target, MethodSpec spec) {
        // Searches the target's runtime class, so a null target throws.
        return findMethod(target.getClass(), spec);
    }

    private MethodFinder methodFinder;

    @Override
    public final Method findMethod(Class cls, MethodSpec spec) {
        return methodFinder.findMethod(cls, spec);
    }

    @Override
    public final List<Method> findMethodsOf(Object target, MethodSpec spec) {
        return findMethods(target.getClass(), spec);
    }

    @Override
    public final List<Method> findMethods(Class cls, MethodSpec spec) {
        return methodFinder.findMethods(cls, spec);
    }

    @Override
    public final void setSeekCompleteCallback(MediaPlayer mediaPlayer, SeekCompleteListenerProxy.SeekCompleteCallback callback) {
        PlayerListeners.setSeekCompleteListener(mediaPlayer, callback
        );
    }

    @Override
    public final void setCompletionCallback(MediaPlayer mediaPlayer, CompletionListenerProxy.CompletionCallback callback) {
        PlayerListeners.setCompletionListener(mediaPlayer, callback
        );
    }

    @Override
    public final void setPreparedCallback(MediaPlayer mediaPlayer, PreparedListenerProxy.PreparedCallback callback) {
        PlayerListeners.setPreparedListener(mediaPlayer, callback
        );
    }

    @Override
    public final void setInfoCallback(MediaPlayer mediaPlayer, MediaInfoListenerWrapper.MediaInfoCallback callback
    ) {
        PlayerListeners.setInfoListener(mediaPlayer, callback
        );
    }

    @Override
    public final String resolveString(AdRequest.StringPair keyValuePair, ResponseCallback
            responseCallback) {
        return requestLoader.loadRequest(keyValuePair, responseCallback
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <E extends View> E findChildView(View rootView, Class<E> viewType, boolean recursive) {
        List<E> collectedViews = new ArrayList<>();
        // The first match in the order ViewFinder collects is returned; recursive controls whether
        // the search goes below direct children.
        ViewFinder.collectViews(rootView, viewType, true,
                recursive, null, collectedViews);

        if (!collectedViews.isEmpty()) {
            return (E) collectedViews.get(0);
        }
        return null;
    }

    @Override
    public final Object resolve(String name) {
        return ReflectionUtils.loadClass(name, false);
    }

    @Override
    public final MethodSpec.Builder getMethodBuilder() {
        return new MethodSpec.Builder();
    }

    @Override
    public final View getActivityRootView(Activity activity) {
        // android.R.id.content is the framework container that holds the activity's own layout, so
        // the result is the parent of whatever was passed to setContentView.
        return activity.findViewById(android.R.id.content);
    }

    // Decrypts an obfuscated string with a 16-round TEA-like cipher
    private static String decode(String encoded, int length) {
        // Null or empty input short-circuits before the lock is taken.
        if (encoded == null || encoded.length() == 0) return "";
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String str;
        // The cursor lives in shared static state, so the lock keeps concurrent calls from moving
        // each other's position.
        synchronized (StringCipherState.lock) {
            char[] output = new char[input.length];
            StringCipherState.position = 0;
            char[] block = new char[2];
            // Input is consumed two chars at a time, so its length is expected to be even.
            while (StringCipherState.position < input.length) {
                block[0] = input[StringCipherState.position];
                block[1] = input[StringCipherState.position + 1];
                // Each pair runs 16 rounds; the first half is updated with k2 and k3, the second
                // with k0 and k1, and sum drops by a fixed step every round.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + k2 ^ (block[0] >>> 5) + k3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + k0 ^ (block[1] >>> 5) + k1;
                    sum -= 40503;
                }
                output[StringCipherState.position] = block[0];
                output[StringCipherState.position + 1] = block[1];
                StringCipherState.position += 2;
            }
            // Only the first length chars of the output are kept, which lets trailing padding in
            // the last pair be dropped.
            str = new String(output, 0, length);
        }
        return str;
    }

    // Cipher key words
    private static char k1 = '\u64e9';
    /**
     * Read by decode: k0 and k1 feed the update of the first char of each pair, k2 and k3 the
     * second.
     */
    private static char k0 = '\u9a32';
    private static char k2 = '\uc81e';
    private static char k3 = '\ub2aa';

}
