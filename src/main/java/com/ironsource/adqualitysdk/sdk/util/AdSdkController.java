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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdSdkController implements AppBridge {
    private Handler handler;
    private AppState tracker;
    private RequestLoader config;
    private CacheHolder reflectionHelper;

    public AdSdkController(Context context, RequestLoader config, EventDispatcher dispatcher) {
        HandlerThread thread = new HandlerThread(decode("",
                TextUtils.indexOf("", "") + 15).intern());
        thread.start();
        handler = new Handler(thread.getLooper());

        tracker = new AppState(context, handler, dispatcher);
        ErrorReporter.attach(tracker);

        this.config = config;
        reflectionHelper = new CacheHolder();

        methodHelper = new MethodFinder();
    }

    @Override
    public final AppState getAppState() {
        return tracker;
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
    public final WebView newWebView(Activity activity, int id, String tag) {
        List<WebView> collectedViews = new ArrayList<>();
        ViewFinder.collectViewsById(activity, WebView.class,
                id, tag, true, false, null, collectedViews);
        return collectedViews.size() > 0 ? (WebView) collectedViews.get(0) : null;
    }

    @Override
    public final JSONObject copyJson(JSONObject obj) {
        return EventStorage.copyJsonStripped(obj, false);
    }

    @Override
    public final JSONObject copyJson(JSONObject obj, boolean in) {
        return EventStorage.copyJsonStripped(obj, in);
    }

    @Override
    public final void mergeJson(JSONObject dst, JSONObject src) {
        EventStorage.mergeJsonStripped(dst, src, false);
    }

    @Override
    public final void mergeJson(JSONObject dst, JSONObject src, boolean in) {
        EventStorage.mergeJsonStripped(dst, src, in);
    }

    @Override
    public final Field[] listFields(Object obj, boolean in) {
        reflectionHelper.getMethodCache();
        return ReflectiveFieldFinder.getAllFields(obj.getClass(), in, -1, null);
    }

    @Override
    public final String transformText(String input) {
        return ResponseDecoder.encode(input, AppConfig.getInstance().getState().getEncodingKey());
    }

    @Override
    public final String stringFromObjectMember(Object in, String fieldName) {
        reflectionHelper.getMethodCache();
        return ReflectiveFieldFinder.findStringField(in, fieldName);
    }

    @Override
    public final String stringFromClassMember(Class cls, String constantName) {
        reflectionHelper.getMethodCache();
        return ReflectiveFieldFinder.findStringField(cls, constantName);
    }

    @Override
    public final Field lookupFieldByName(Class container, String typeName) {
        return reflectionHelper.getMethodCache().findFieldByTypeName(container, typeName);
    }

    @Override
    public final <T> Field lookupFieldOf(Object in, Class<T> cls) {
        return findFieldInternal(in.getClass(), cls);
    }

    @Override
    public final <T> Field lookupField(Class cls, Class<T> cls2) {
        return findFieldInternal(cls, cls2);
    }

    private <T> Field findFieldInternal(Class<?> container, Class<T> type) {
        return reflectionHelper.getMethodCache().findFieldOfType(container, type, true, 1, 1);
    }

    @Override
    public final <T> Field findDeclaredFieldOfType(Class container, Class<T> type) {
        return reflectionHelper.getMethodCache().findFieldOfType(container, type, true, 25, 0);
    }

    @Override
    public final <T> Field lookupField(Class container, ClassSpec spec) {
        return reflectionHelper.getMethodCache().findFieldByCriteria(container, spec);
    }

    @Override
    public final List<Field> lookupFields(Class container, ClassSpec spec) {
        return reflectionHelper.getMethodCache().listFieldsByCriteria(container, spec);
    }

    @Override
    public final ClassSpec.Builder getBuilder() {
        reflectionHelper.getMethodCache();
        return new ClassSpec.Builder();
    }

    @Override
    public final long getStartTime() {
        return ResponseDecoder.uptime();
    }

    @Override
    public final synchronized JSONObject getSettings() {
        TouchPoint deviceInfo;
        deviceInfo = SdkRegistry.getInstance().getLastTouch();
        return EventStorage.createReportJson(deviceInfo.getWidth(), deviceInfo.getHeight(), deviceInfo.getStartTime(),
                deviceInfo.getEndTime()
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
        return ResponseDecoder.countMatches(input, sub);
    }

    @Override
    public final <T> Accessor<T> requestAccessor(Object in, RequestConfig query) {
        return reflectionHelper.getFieldCache().inspect(in, query);
    }

    @Override
    public final boolean checkView(View view) {
        return reflectionHelper.getMethodCache().isViewVisible(view);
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
        reflectionHelper.getMethodCache();
        View.OnClickListener listener = PlayerListeners.getClickListener(view);
        // Already wrapped, nothing to do
        if (listener instanceof ClickListenerWrapper) {
            return;
        }
        view.setOnClickListener(new ClickListenerWrapper(listener, callback));
    }

    @Override
    public final void setTouchCallback(View view, TouchListenerProxy.TouchCallback callback) {
        reflectionHelper.getMethodCache();
        PlayerListeners.setTouchListener(view, callback);
    }

    @Override
    public final MediaPlayer createMediaPlayer(VideoView view) {
        return PlayerListeners.getMediaPlayer(view);
    }

    @Override
    public final void reportError(String first, String second, String third, Throwable error) {
        reportError(first, second, third, error, null, true);
    }

    @Override
    public final void reportError(String first, String second, String third, Throwable error, JSONObject extra, boolean flag) {
        ErrorReporter.report(first, second, third, error, extra, flag);
    }

    @Override
    public final String requestString(String url, String payload, ResponseCallback responseCallback) {
        return config.requestAd(url, payload, responseCallback);
    }

    @Override
    public final JSONObject transformJson(JSONObject obj) {
        return ResponseDecoder.cloneJson(obj);
    }

    @Override
    public final boolean isJsonEmpty(JSONObject obj) {
        return !ResponseDecoder.isJsonValid(obj);
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T getFieldValue(Class container, Object target, ClassSpec spec, T defaultValue) throws Exception {
        Field field = lookupField(container, spec);
        if (field == null) {
            return defaultValue;
        }
        return (T) field.get(target);
    }

    @Override
    public final List<String> collectItems(Object in, List<Object> names, int limit) {
        return reflectionHelper.getFieldCache().collectValues(in, names, limit);
    }

    @Override
    public final List<String> extractWithString(String text, String pattern) {
        return ResponseDecoder.splitValues(text, pattern);
    }

    @Override
    public final String formatWithArray(String text, JSONArray c) {
        return ResponseDecoder.joinValues(text, c);
    }

    @Override
    public final boolean containsValues(String text, JSONArray array) {
        return EventStorage.matchesAnyPattern(text, array);
    }

    @Override
    public final String stringFromObjectPath(Object in, JSONArray c) {
        reflectionHelper.getMethodCache();
        if (c != null) {
            for (int i = 0; ; i++) {
                if (i >= c.length()) {
                    break;
                } else {
                    String varName = ReflectiveFieldFinder.findStringField(in, c.optString(i));
                    if (varName != null) {
                        return varName;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final String mergeObject(JSONObject jO, JSONArray c) {
        return EventStorage.findFirstPresentKey(jO, c);
    }

    @Override
    public final List<String> extractWithArray(String input, JSONArray jA) {
        return ResponseDecoder.extractStrings(input, jA);
    }

    @Override
    public final String filterWithArray(String input, JSONArray jA) {
        return ResponseDecoder.formatList(input, jA);
    }

    @Override
    public final Method findMethodOf(Object in, MethodSpec spec) {
        return findMethod(in.getClass(), spec);
    }

    private MethodFinder methodHelper;

    @Override
    public final Method findMethod(Class cls, MethodSpec spec) {
        return methodHelper.findMethod(cls, spec);
    }

    @Override
    public final List<Method> findMethodsOf(Object in, MethodSpec spec) {
        return findMethods(in.getClass(), spec);
    }

    @Override
    public final List<Method> findMethods(Class cls, MethodSpec spec) {
        return methodHelper.findMethods(cls, spec);
    }

    @Override
    public final void setSeekCompleteCallback(MediaPlayer mediaPlayer, SeekCompleteListenerProxy.SeekCompleteCallback completionListenerProxy) {
        PlayerListeners.setSeekCompleteListener(mediaPlayer, completionListenerProxy
        );
    }

    @Override
    public final void setCompletionCallback(MediaPlayer mediaPlayer, CompletionListenerProxy.CompletionCallback completionListenerProxy2) {
        PlayerListeners.setCompletionListener(mediaPlayer, completionListenerProxy2
        );
    }

    @Override
    public final void setPreparedCallback(MediaPlayer mediaPlayer, PreparedListenerProxy.PreparedCallback preparedListenerProxy2) {
        PlayerListeners.setPreparedListener(mediaPlayer, preparedListenerProxy2
        );
    }

    @Override
    public final void setInfoCallback(MediaPlayer mediaPlayer, MediaInfoListenerWrapper.MediaInfoCallback mediaInfoListenerProxy2
    ) {
        PlayerListeners.setInfoListener(mediaPlayer, mediaInfoListenerProxy2
        );
    }

    @Override
    public final String resolveString(AdRequest.StringPair keyValuePair, ResponseCallback
            responseCallback) {
        return config.loadRequest(keyValuePair, responseCallback
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <E extends View> E findChildView(View rootView, Class<E> viewType, boolean rv_only) {
        List<E> collectedViews = new ArrayList<>();
        ViewFinder.collectViews(rootView, viewType, true,
                rv_only, null, collectedViews);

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
        return activity.findViewById(android.R.id.content);
    }

    // Decrypts an obfuscated string with a 16-round TEA-like cipher
    private static String decode(String encoded, int length) {
        if (encoded == null || encoded.length() == 0) return "";
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String str;
        synchronized (StringCipherState.lock) {
            char[] output = new char[input.length];
            StringCipherState.position = 0;
            char[] block = new char[2];
            while (StringCipherState.position < input.length) {
                block[0] = input[StringCipherState.position];
                block[1] = input[StringCipherState.position + 1];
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
            str = new String(output, 0, length);
        }
        return str;
    }

    // Cipher key words
    private static char k1 = '\u64e9';
    private static char k0 = '\u9a32';
    private static char k2 = '\uc81e';
    private static char k3 = '\ub2aa';

}
