/*
 * The single interface through which scripts and network modules reach the host SDK: reflection
 * lookups of fields and methods, text and JSON helpers, views and their listeners, error reports,
 * event tasks, settings and app state. ApiModule holds one and hands it out through getBridge. It
 * extends ViewEventRegistrar, so view event registration goes through the same object.
 */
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

public interface AppBridge extends ViewEventRegistrar {
    /**
     * Builds the MethodSpec that findMethod, findMethods, findMethodOf and findMethodsOf take.
     */
    MethodSpec.Builder getMethodBuilder();

    /**
     * Deprecated; ActivityLifecycleRegistry also exposes the current activity.
     */
    @Deprecated
    Activity getCurrentActivity();

    MediaPlayer createMediaPlayer(VideoView videoView);

    Handler getHandler();

    <T> T getFieldValue(Class cls, Object target, ClassSpec fieldSpec, T defaultValue) throws Exception;

    String requestString(String text, String resourceId, ResponseCallback responseCallback);

    /**
     * The lookups by Class type are deprecated; the ClassSpec and name-based lookups are not.
     */
    @Deprecated
    <T> Field lookupField(Class cls, Class<T> type);

    Method findMethod(Class cls, MethodSpec methodSpec);

    List<Method> findMethodsOf(Object target, MethodSpec methodSpec);

    List<String> splitText(String text, String separator);

    List<String> extractWithArray(String text, JSONArray patterns);

    JSONObject copyJson(JSONObject json);

    JSONObject copyJson(JSONObject json, boolean flag);

    /**
     * The longer overload adds extra JSON and a flag to the report.
     */
    void reportError(String tag, String name, String message, Throwable throwable);

    void reportError(String tag, String name, String message, Throwable throwable, JSONObject extra, boolean flag);

    View.OnTouchListener getTouchListener(View view);

    WebView newWebView(Activity activity, int id, String name);

    /**
     * Bundles the SDK's context, its handler and the EventDispatcher.
     */
    AppState getAppState();

    String stringFromObjectMember(Object target, String name);

    String mergeObject(JSONObject json, JSONArray path);

    Field lookupFieldByName(Class cls, String name);

    List<Field> lookupFields(Class cls, ClassSpec fieldSpec);

    boolean containsValues(String text, JSONArray patterns);

    int indexOfText(String text, String name);

    View.OnClickListener getClickListener(View view);

    /**
     * Builds the ClassSpec that getFieldValue, lookupField and lookupFields take.
     */
    ClassSpec.Builder getBuilder();

    String formatWithArray(String text, JSONArray patterns);

    JSONObject transformJson(JSONObject json);

    /**
     * addTask and removeTask both take an EventData.
     */
    void addTask(EventData eventData);

    void mergeJson(JSONObject target, JSONObject source);

    void mergeJson(JSONObject target, JSONObject source, boolean flag);

    long getStartTime();

    <E extends View> E findChildView(View root, Class<E> type, boolean flag);

    String stringFromClassMember(Class cls, String name);

    String stringFromObjectPath(Object target, JSONArray path);

    String filterWithArray(String text, JSONArray patterns);

    <T> Field lookupField(Class cls, ClassSpec fieldSpec);

    @Deprecated
    <T> Field findDeclaredFieldOfType(Class cls, Class<T> type);

    List<String> extractWithString(String text, String pattern);

    boolean isJsonEmpty(JSONObject json);

    String transformText(String text);

    String combineText(String text, String name);

    @Deprecated
    <T> Field lookupFieldOf(Object target, Class<T> type);

    Method findMethodOf(Object target, MethodSpec methodSpec);

    List<Method> findMethods(Class cls, MethodSpec methodSpec);

    List<String> collectItems(Object target, List<Object> names, int limit);

    JSONObject getSettings();

    void removeTask(EventData eventData);

    boolean checkView(View view);

    Field[] listFields(Object target, boolean flag);

    Object resolve(String name);
}
