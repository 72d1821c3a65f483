/*
 * Builds a JSON object holding the package name and, when the package manager can read the
 * package, its version name and code. collect keeps its latest result for getAppInfo and returns
 * it serialized.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the host app's package name and version.
 */
public final class AppInfoCollector {
    /**
     * Empty until collect first runs; each call replaces the object rather than merging into it.
     */
    private static JSONObject appInfo = new JSONObject();

    private AppInfoCollector() {
    }

    /** Collects the app info and returns it as a JSON string. */
    public static synchronized String collect(Context context) {
        JSONObject info = new JSONObject();
        try {
            appendAppInfo(context, info);
        } catch (JSONException e) {
            Logger.error("AppInfoCollector", "app info", e);
        }
        // Stored even when appending failed partway, so getAppInfo may lack the version keys.
        appInfo = info;
        return info.toString();
    }

    public static synchronized JSONObject getAppInfo() {
        return appInfo;
    }

    public static void appendAppInfo(Context context, JSONObject json) throws JSONException {
        // Put before the lookup, so the name is present even when reading the version throws.
        json.put("packageName", context.getPackageName());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("versionName", packageInfo.versionName);
            json.put("versionCode", packageInfo.versionCode);
        } catch (Exception e) {
            Logger.error("AppInfoCollector", "package info", e);
        }
    }
}
