package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface Callback2 extends ViewEventRegistrar {
    MethodSpec.Options getMethodSpecOptions();

    @Deprecated
    Activity getCurrentActivity();

    MediaPlayer createMediaPlayer(VideoView videoView);

    Handler getHandler();

    <T> T getFieldValue(Class cls, Object target, FieldSpec fieldSpec, T defaultValue) throws Exception;

    String requestString(String text, String resourceId, ResponseCallback responseCallback);

    @Deprecated
    <T> Field findFieldOfType(Class cls, Class<T> type);

    Method findMethod(Class cls, MethodSpec methodSpec);

    List<Method> findInstanceMethods(Object target, MethodSpec methodSpec);

    List<String> split(String text, String separator);

    List<String> findMatches(String text, JSONArray patterns);

    JSONObject copyJson(JSONObject json);

    JSONObject copyJson(JSONObject json, boolean flag);

    void reportError(String tag, String name, String message, Throwable throwable);

    void reportError(String tag, String name, String message, Throwable throwable, JSONObject extra, boolean flag);

    View.OnTouchListener createTouchListener(View view);

    WebView findWebView(Activity activity, int id, String name);

    AppState getAppState();

    String getFieldString(Object target, String name);

    String getJsonString(JSONObject json, JSONArray path);

    Field findField(Class cls, String name);

    List<Field> findFields(Class cls, FieldSpec fieldSpec);

    boolean containsMatch(String text, JSONArray patterns);

    int getIntValue(String text, String name);

    View.OnClickListener createClickListener(View view);

    FieldSpec.Options getFieldSpecOptions();

    String findMatch(String text, JSONArray patterns);

    JSONObject transformJson(JSONObject json);

    void addEventData(EventData eventData);

    void mergeJson(JSONObject target, JSONObject source);

    void mergeJson(JSONObject target, JSONObject source, boolean flag);

    long getTimestamp();

    <E extends View> E findView(View root, Class<E> type, boolean flag);

    String getStaticFieldString(Class cls, String name);

    String getObjectString(Object target, JSONArray path);

    String findPattern(String text, JSONArray patterns);

    <T> Field findField(Class cls, FieldSpec fieldSpec);

    @Deprecated
    <T> Field findDeclaredFieldOfType(Class cls, Class<T> type);

    List<String> findAll(String text, String pattern);

    boolean isValid(JSONObject json);

    String normalize(String text);

    String getString(String text, String name);

    @Deprecated
    <T> Field findInstanceFieldOfType(Object target, Class<T> type);

    Method findInstanceMethod(Object target, MethodSpec methodSpec);

    List<Method> findMethods(Class cls, MethodSpec methodSpec);

    List<String> collectValues(Object target, List<String> names, int limit);

    JSONObject getConfig();

    void removeEventData(EventData eventData);

    boolean checkView(View view);

    Field[] getFields(Object target, boolean flag);
}
