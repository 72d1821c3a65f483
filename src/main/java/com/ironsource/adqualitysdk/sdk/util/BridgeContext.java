/*
 * Each BridgeContext owns a root scope, filled with the built-ins at construction, and every
 * script function it runs gets a child of that scope. Session events arrive through Observer and
 * go to the BridgeEventListener made in the constructor. fireEvent looks up the configuration's
 * declared handler and runs it against the root scope. Scripts reach the platform through
 * getBridge. They schedule work on this configuration's main-thread handler or on the shared
 * global one, and keep per-configuration JSON through getJson and setJson.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The script runtime of one configuration of a network: its functions, its root scope holding the
 * built-ins, its tasks and its events. The session tells it of its start and events as an
 * {@link Observer}; each event is handed to the handler the configuration declares for its name.
 */
public final class BridgeContext implements Observer {

    /** Runs the tasks the scripts schedule for every configuration. */
    private static final Handler globalHandler = new Handler(Looper.getMainLooper());

    private final AdComponent component;
    private final SessionTokenState sessionState;
    private final ApiModule module;
    private final Scope scope;
    private final String settingsKey;
    /**
     * Parent of every frame a Call creates from fireEvent. It holds the bundle objects under their
     * names and the module entry under Module.
     */
    private final ScopeMap rootScope;
    /**
     * Created last, in the constructor body, after every field initializer has run, so the
     * listener receives a fully set context.
     */
    private final ScriptContext callback;
    /** Runs the tasks the scripts of this configuration schedule. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor in registerCallback, not by the context's lock.
     */
    private final List<JsonCallback> callbacks = new ArrayList<>();
    /**
     * Starts empty and is replaced whole by setJson. Both accessors synchronize on the context, so
     * a reader sees the latest object.
     */
    private JSONObject json = new JSONObject();

    public BridgeContext(AdComponent component, SessionTokenState sessionState, ApiModule module, Scope scope, String settingsKey) {
        this.component = component;
        this.sessionState = sessionState;
        this.module = module;
        this.scope = scope;
        this.settingsKey = settingsKey;
        this.rootScope = new ScopeMap();
        // The root scope must exist before install fills it, and install needs the module for the
        // Module entry.
        BuiltinFunctions.install(this.rootScope, module);
        this.callback = new BridgeEventListener(this);
    }

    @Override
    public final void onPrepare() {
        // Each lifecycle call passes a fresh empty list, so no two calls share one argument list.
        this.callback.onEvent("onPrepare", new ArrayList<Object>());
    }

    @Override
    public final void onStart() {
        this.callback.onEvent("onStart", new ArrayList<Object>());
    }

    @Override
    public final void onRefresh() {
        this.callback.onEvent("onRefresh", new ArrayList<Object>());
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        this.callback.onEvent(name, args);
    }

    /** The log tag of this configuration's scripts: its name. */
    public final String getTag() {
        return this.scope.getName();
    }

    /** The configuration's script function of that name; the nearest configuration wins. */
    public final Call findCall(String name) {
        return this.scope.findFunction(name);
    }

    public final ScriptContext getCallback() {
        return this.callback;
    }

    public final AdComponent getComponent() {
        return this.component;
    }

    public final Context getContext() {
        return this.component.getContext();
    }

    /** The SDK's controller: reflection, JSON and text helpers and the view and player hooks. */
    public final AppBridge getBridge() {
        return this.module.getBridge();
    }

    /** Sends a script's event to the back end. */
    public final void dispatchEvent(String name, JSONObject data) {
        // Goes through the process-wide Config instance, not this configuration, so the events of
        // every configuration share one dispatcher.
        Config.getEventDispatcher(Config.getInstance()).dispatch(name, data);
    }

    public final void registerCallback(JsonCallback jsonCallback) {
        synchronized (this.callbacks) {
            this.callbacks.add(jsonCallback);
        }
    }

    public final synchronized JSONObject getJson() {
        return this.json;
    }

    public final synchronized void setJson(JSONObject json) {
        this.json = json;
    }

    /** Reads a field through the controller; a failure is reported and gives the default. */
    public final Object getFieldValue(Class cls, Object target, ClassSpec spec, Object defaultValue) {
        // Any Exception from the controller, checked or not, is reported and swallowed. The caller
        // cannot tell a failure apart from a field that held the default.
        try {
            return getBridge().getFieldValue(cls, target, spec, defaultValue);
        } catch (Exception e) {
            ErrorReporter.report(getTag(), "field read failed", e, false);
            return defaultValue;
        }
    }

    public final MediaPlayer createMediaPlayer(VideoView videoView) {
        return getBridge().createMediaPlayer(videoView);
    }

    /** Runs a script callback on the scripts' background thread. */
    public final void post(CallbackTask task) {
        // Unlike postTask, this runs on the background executor and not on the main-thread
        // handler.
        BackgroundExecutor.execute(task);
    }

    public final void postTask(Runnable task) {
        // A task posted here can only be removed through removeTask on this same context, because
        // each context has its own handler.
        this.handler.post(task);
    }

    public final void postTaskDelayed(Runnable task, long delay) {
        this.handler.postDelayed(task, delay);
    }

    public final void removeTask(Runnable task) {
        this.handler.removeCallbacks(task);
    }

    public static void scheduleGlobalTask(Runnable task, long delay) {
        globalHandler.postDelayed(task, delay);
    }

    /** Runs the task at once, in place of a later run scheduled for it. */
    public static void dismissGlobalTask(Runnable task) {
        // Removing the task first keeps it from running twice: once now and once more when its
        // delay ends.
        globalHandler.removeCallbacks(task);
        globalHandler.post(task);
    }

    public static void cancelGlobalTask(Runnable task) {
        globalHandler.removeCallbacks(task);
    }

    /** Runs the job on the main thread or on the SDK's background thread. */
    public final void schedule(Job job, boolean main) {
        if (main) {
            MainThreadExecutor.post(job);
        } else {
            BackgroundExecutor.execute(job);
        }
    }

    /**
     * Runs the handler this configuration declares for the event, when it is declared for this
     * way of running: inline (at once, on the caller's thread), or later on the main or the
     * background thread.
     */
    final void fireEvent(String name, boolean inline, boolean main, List<Object> args) {
        // A handler declared inline runs only from calls with inline true. Otherwise it runs only
        // from calls with inline false whose main flag equals its thread choice, so it matches
        // exactly one of the three ways.
        SettingsData declared = this.scope.findEventHandler(name);
        if (declared == null) {
            return;
        }
        boolean runsHere = inline ? declared.isInline()
                : !declared.isInline() && declared.isOnMainThread() == main;
        if (!runsHere) {
            return;
        }
        // A handler that names an undeclared function is skipped without a report.
        Call call = findCall(declared.getFunctionName());
        if (call == null) {
            return;
        }
        // Only RuntimeExceptions are caught and reported; Errors still propagate to the caller.
        try {
            call.invoke(this.rootScope, this, args);
        } catch (RuntimeException e) {
            ErrorReporter.report(getTag(), "script handler of " + name + " failed", e, false);
        }
    }

    /** Whether the activity is one of the named ones; with no names every activity is. */
    static boolean isListedActivity(Activity activity, List<String> names) {
        // A null list means no filter, while an empty list matches no activity. The names are
        // compared with the class's full name, package included.
        return names == null || names.contains(activity.getClass().getName());
    }

    static ScopeMap getRootScope(BridgeContext ctx) {
        return ctx.rootScope;
    }
}
