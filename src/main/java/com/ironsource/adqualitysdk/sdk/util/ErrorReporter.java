/*
 * Every report goes to Logger first. Unless logOnly is set or no AppState is attached, the report
 * also goes out as an error event through the attached state's EventDispatcher. The public
 * overloads differ only in which optional fields they fill. The first and third always include the
 * stack trace and never use logOnly.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.util.Log;

import org.json.JSONObject;

public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final String ERROR_EVENT = "error";

    /**
     * Null until attach runs, and reports made before then are only logged.
     */
    private static AppState appState;

    public static void attach(AppState state) {
        appState = state;
    }

    public static void report(String tag, String message, Throwable throwable, boolean printLog) {
        report(tag, message, null, throwable, null, printLog, false, true);
    }

    public static void report(String tag, String message, Throwable throwable, boolean printLog, boolean logOnly, boolean withStackTrace) {
        report(tag, message, null, throwable, null, printLog, logOnly, withStackTrace);
    }

    public static void report(String tag, String message, String id, Throwable throwable, JSONObject extra, boolean printLog) {
        report(tag, message, id, throwable, extra, printLog, false, true);
    }

    private static void report(String tag, String message, String id, Throwable throwable, JSONObject extra, boolean printLog, boolean logOnly, boolean withStackTrace) {
        Logger.errorIf(tag, message, throwable, printLog);
        // Read once into a local, so a concurrent attach cannot change it between the null check
        // and the dispatch.
        AppState state = appState;
        if (logOnly || state == null) {
            return;
        }
        try {
            // extra is copied through its JSON text, so the fields added below never change the
            // caller's object.
            JSONObject json = extra != null ? new JSONObject(extra.toString()) : new JSONObject();
            json.put("tag", tag);
            json.put("message", message);
            // putOpt skips a null id, so the key is left out rather than set to null.
            json.putOpt("id", id);
            if (throwable != null) {
                json.put("exception", throwable.getClass().getName());
                if (withStackTrace) {
                    json.put("stackTrace", Log.getStackTraceString(throwable));
                }
            }
            state.getEventDispatcher().dispatch(ERROR_EVENT, json);
        } catch (Throwable e) {
            // Failures of the report itself, in the JSON or the dispatch, are only logged and
            // never thrown to the caller.
            Logger.errorWithoutReport(TAG, "could not send the error report", e);
        }
    }
}
