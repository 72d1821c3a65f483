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

public final class AdSdkController implements Callback2 {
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
    public final AppState getAppInfo() {
        return tracker;
    }

    @Override
    public final void dispatchEvent(EventData event) {
        ViewTreeRegistry.getInstance().dispatch(event);
    }

    @Override
    public final void notifyListener(EventData eventData) {
        ViewTreeRegistry.getInstance().notifyEvent(eventData);
    }

    @Override
    @Deprecated
    public final Activity getCurrentActivity() {
        return ActivityLifecycleRegistry.getInstance().getCurrentActivity();
    }

    @Override
    public final WebView createWebView(Activity activity, int id, String tag) {
        List<View> collectedViews = new ArrayList<>();
        ViewFinder.findViews(activity, WebView.class,
                id, tag, true, false, null, collectedViews);
        return collectedViews.size() > 0 ? (WebView) collectedViews.get(0) : null;
    }

    @Override
    public final JSONObject normalizeJson(JSONObject obj) {
        return EventStorage.copyJsonStripped(obj, false);
    }

    @Override
    public final JSONObject cloneJsonFiltered(JSONObject obj, boolean in) {
        return EventStorage.copyJsonStripped(obj, in);
    }

    @Override
    public final void mergeJson(JSONObject dst, JSONObject src) {
        EventStorage.mergeJsonStripped(dst, src, false);
    }

    @Override
    public final void mergeJsonOption(JSONObject dst, JSONObject src, boolean in) {
        EventStorage.mergeJsonStripped(dst, src, in);
    }

    @Override
    public final Field[] getDeclaredFields(Object obj, boolean in) {
        reflectionHelper.getMethodCache();
        return ReflectiveFieldFinder.getAllFields(obj.getClass(), in, -1, null);
    }

    @Override
    public final String encodeValue(String input) {
        return ResponseDecoder.encode(input, SdkManager.getInstance().getSettings().getEncodingKey());
    }

    @Override
    public final String readStringField(Object in, String fieldName) {
        reflectionHelper.getMethodCache();
        return ReflectiveFieldFinder.findStringField(in, fieldName);
    }

    @Override
    public final String readClassName(Class<?> cls, String constantName) {
        reflectionHelper.getMethodCache();
        return ReflectiveFieldFinder.findStringField(cls, constantName);
    }

    @Override
    public final Field findField(Class<?> container, String typeName) {
        return reflectionHelper.getMethodCache().findFieldByTypeName(container, typeName);
    }

    @Override
    public final <T> Field findDeclaredField(Object in, Class<T> cls) {
        return findFieldInternal(in.getClass(), cls);
    }

    @Override
    public final <T> Field findFieldByClass(Class<?> cls, Class<T> cls2) {
        return findFieldInternal(cls, cls2);
    }

    private <T> Field findFieldInternal(Class<?> container, Class<T> type) {
        return reflectionHelper.getMethodCache().findFieldOfType(container, type, true, 1, 1);
    }

    @Override
    public final <T> Field findFieldByType(Class<?> container, Class<T> type) {
        return reflectionHelper.getMethodCache().findFieldOfType(container, type, true, 25, 0);
    }

    @Override
    public final <T> Field findFieldByFilter(Class<?> container, ClassSpec spec) {
        return reflectionHelper.getMethodCache().findFieldByCriteria(container, spec);
    }

    @Override
    public final List<Field> findFields(Class<?> container, ClassSpec spec) {
        return reflectionHelper.getMethodCache().listFieldsByCriteria(container, spec);
    }

    @Override
    public final ClassSpec.Builder getFilterOptions() {
        reflectionHelper.getMethodCache();
        return new ClassSpec.Builder();
    }

    @Override
    public final long getElapsedTime() {
        return ResponseDecoder.getElapsedTime();
    }

    @Override
    public final synchronized JSONObject buildPayload() {
        DeviceInfo deviceInfo;
        deviceInfo = SdkRegistry.getInstance().getDeviceInfo();
        return EventStorage.createReportJson(deviceInfo.getDeviceData(), deviceInfo.getAppData(), deviceInfo.getSdkData(),
                deviceInfo.getUserData()
        );
    }

    @Override
    public final String joinPath(String base, String segment) {
        return ResponseDecoder.joinPath(base, segment);
    }

    @Override
    public final List<String> splitString(String content, String delimiter) {
        return ResponseDecoder.split(content, delimiter);
    }

    @Override
    public final int countMatches(String input, String sub) {
        return ResponseDecoder.countMatches(input, sub);
    }

    @Override
    public final <T> ReflectionResult<T> inspectObject(Object in, ReflectionQuery query) {
        return reflectionHelper.getObjectInspector().inspect(in, query);
    }

    @Override
    public final boolean isInspectableView(View view) {
        return reflectionHelper.getMethodCache().isInspectable(view);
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
    public final void wrapClickListener(View view, ClickListenerProxy.ClickCallback callback) {
        reflectionHelper.getMethodCache();
        View.OnClickListener listener = PlayerListeners.getClickListener(view);
        // Already wrapped, nothing to do
        if (listener instanceof ClickListenerProxy) {
            return;
        }
        view.setOnClickListener(new ClickListenerProxy(listener, callback));
    }

    @Override
    public final void attachViewCallback(View view, ViewListenerProxy.ViewCallback callback) {
        reflectionHelper.getMethodCache();
        PlayerListeners.setViewCallback(view, callback);
    }

    @Override
    public final MediaPlayer getMediaPlayer(VideoView view) {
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
    public final String sendRequest(String url, String payload, ResponseCallback responseCallback) {
        return config.sendRequest(url, payload, responseCallback);
    }

    @Override
    public final JSONObject cloneJson(JSONObject obj) {
        return ResponseDecoder.cloneJson(obj);
    }

    @Override
    public final boolean isJsonValid(JSONObject obj) {
        return ResponseDecoder.isJsonValid(obj);
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T readFieldValue(Class<?> container, Object target, ClassSpec spec, T defaultValue) throws Exception {
        Field field = findFieldByFilter(container, spec);
        if (field == null) {
            return defaultValue;
        }
        return (T) field.get(target);
    }

    @Override
    public final List<String> collectValues(Object in, List<String> names, int limit) {
        return reflectionHelper.getObjectInspector().collectValues(in, names, limit);
    }

    @Override
    public final List<String> splitValues(String text, String pattern) {
        return ResponseDecoder.splitValues(text, pattern);
    }

    @Override
    public final String joinValues(String text, JSONArray c) {
        return ResponseDecoder.joinValues(text, c);
    }

    @Override
    public final boolean containsValue(String text, JSONArray array) {
        return EventStorage.matchesAnyPattern(text, array);
    }

    @Override
    public final String formatValue(Object in, JSONArray c) {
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
    public final String selectJsonValue(JSONObject jO, JSONArray c) {
        return EventStorage.findFirstPresentKey(jO, c);
    }

    @Override
    public final List<String> extractStrings(String input, JSONArray jA) {
        return ResponseDecoder.extractStrings(input, jA);
    }

    @Override
    public final String formatJsonList(String input, JSONArray jA) {
        return ResponseDecoder.formatList(input, jA);
    }

    @Override
    public final Method findDeclaredMethod(Object in, MethodSpec spec) {
        return findMethod(in.getClass(), spec);
    }

    private MethodFinder methodHelper;

    @Override
    public final Method findMethod(Class<?> cls, MethodSpec spec) {
        return methodHelper.findMethod(cls, spec);
    }

    @Override
    public final List<Method> findMethods(Object in, MethodSpec spec) {
        return findAllMethods(in.getClass(), spec);
    }

    @Override
    public final List<Method> findAllMethods(Class<?> cls, MethodSpec spec) {
        return methodHelper.findMethods(cls, spec);
    }

    @Override
    public final void setCompletionListener(MediaPlayer mediaPlayer, SeekCompleteListenerProxy.SeekCompleteCallback completionListenerProxy) {
        PlayerListeners.setSeekCompleteListener(mediaPlayer, completionListenerProxy
        );
    }

    @Override
    public final void setErrorListener(MediaPlayer mediaPlayer, CompletionListenerProxy.CompletionCallback completionListenerProxy2) {
        PlayerListeners.setCompletionListener(mediaPlayer, completionListenerProxy2
        );
    }

    @Override
    public final void setPreparedListener(MediaPlayer mediaPlayer, PreparedListenerProxy.PreparedCallback preparedListenerProxy2) {
        PlayerListeners.setPreparedListener(mediaPlayer, preparedListenerProxy2
        );
    }

    @Override
    public final void setPlaybackListener(MediaPlayer mediaPlayer, MediaInfoListenerWrapper.MediaInfoCallback mediaInfoListenerProxy2
    ) {
        PlayerListeners.setInfoListener(mediaPlayer, mediaInfoListenerProxy2
        );
    }

    @Override
    public final String formatUrl(AdRequest.StringPair keyValuePair, ResponseCallback
            responseCallback) {
        return config.loadRequest(keyValuePair, responseCallback
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <E extends View> E findViewOfType(View rootView, Class<E> viewType, boolean rv_only) {
        List<View> collectedViews = new ArrayList<>();
        ViewFinder.collectViews(rootView, viewType, true,
                rv_only, null, collectedViews);

        if (!collectedViews.isEmpty()) {
            return (E) collectedViews.get(0);
        }
        return null;
    }

    @Override
    public final MethodSpec.Builder getEventTracker() {
        return new MethodSpec.Builder();
    }

    @Override
    public final View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    // Decrypts an obfuscated string with a 16-round TEA-like cipher
    private static String decode(String encoded, int length) {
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
