/*
 * Keeps a static battery level and charging flag, taken from battery-changed intents passed to
 * handle, and a count of started activities. The count comes from lifecycle callbacks that are
 * registered once per process. The get and append methods write display, configuration, power,
 * locale, memory and this cached state into JSON objects. The cached fields are guarded by the
 * class monitor, which register, handle, appendStateInfo and the lifecycle callbacks all take, so
 * appendStateInfo writes a consistent snapshot.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the device's state (battery, activities started) and adds device details to event JSON.
 */
public final class DeviceStateCollector {
    /**
     * -1 means unknown: no battery intent has arrived yet, or its level was missing or its scale
     * was missing or not positive.
     */
    private static int batteryLevel = -1;
    private static boolean charging;
    /**
     * Never below 0. appendStateInfo turns it into foreground as startedActivities > 0.
     */
    private static int startedActivities;
    /**
     * Lets only the first register call install the callbacks, so later calls do not add a second
     * counting callback.
     */
    private static boolean registered;

    private DeviceStateCollector() {
    }

    /** Registers with the activity's application; the activity counts as started. */
    public static synchronized void register(Activity activity) {
        register(activity.getApplication());
        // Counted on every call, even when the callbacks were already installed. An
        // onActivityStarted for the same activity adds one more.
        startedActivities++;
    }

    /** Counts the application's started activities. */
    public static synchronized void register(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new ActivityCallbacksAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (DeviceStateCollector.class) {
                    startedActivities++;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (DeviceStateCollector.class) {
                    // Clamped at 0, so stops that have no counted start, such as activities
                    // started before registration, never make it negative.
                    startedActivities = Math.max(0, startedActivities - 1);
                }
            }
        });
    }

    /** Takes the battery state from a battery-changed broadcast. */
    public static synchronized void handle(Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // A percentage rounded down by integer division. For example, level 37 and scale 50
            // give 3700 / 50 = 74. A missing level or scale gives -1.
            batteryLevel = level >= 0 && scale > 0 ? level * 100 / scale : -1;
            // Any non-zero plug type counts as charging.
            charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        }
    }

    public static JSONObject getDeviceInfo() throws JSONException {
        // Resources.getSystem needs no Context. density is the display's scale factor relative to
        // the baseline density.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        JSONObject json = new JSONObject();
        json.put("screenWidth", metrics.widthPixels);
        json.put("screenHeight", metrics.heightPixels);
        json.put("density", metrics.density);
        return json;
    }

    public static JSONObject getContextInfo(Context context) throws JSONException {
        Configuration configuration = context.getResources().getConfiguration();
        JSONObject json = new JSONObject();
        // Any orientation other than landscape, undefined included, is written as portrait.
        json.put("orientation", configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
        json.put("fontScale", configuration.fontScale);
        return json;
    }

    public static void appendContextInfo(Context context, JSONObject json) throws JSONException {
        json.put("targetSdk", context.getApplicationInfo().targetSdkVersion);
    }

    public static void appendFlaggedInfo(Context context, JSONObject json, boolean flag) throws JSONException {
        if (flag) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Written only when flag is true; a missing PowerManager reports false.
            json.put("screenOn", powerManager != null && powerManager.isInteractive());
        }
    }

    public static void appendStaticInfo(JSONObject json) throws JSONException {
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("apiLevel", Build.VERSION.SDK_INT);
    }

    public static void appendSystemInfo(JSONObject json) throws JSONException {
        // Milliseconds since boot, including time spent in deep sleep.
        json.put("uptime", SystemClock.elapsedRealtime());
    }

    public static void appendEnvironmentInfo(Context context, JSONObject json) throws JSONException {
        // getLocales requires API 24. Index 0 is the first locale in the user's preference list.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        json.put("language", locale.getLanguage());
        json.put("country", locale.getCountry());
    }

    public static synchronized void appendStateInfo(Context context, JSONObject json) throws JSONException {
        // Battery stays -1 until the first battery intent reaches handle.
        json.put("batteryLevel", batteryLevel);
        json.put("charging", charging);
        json.put("foreground", startedActivities > 0);
    }

    public static void appendRuntimeInfo(JSONObject json) throws JSONException {
        Runtime runtime = Runtime.getRuntime();
        // Both are this process's heap in bytes, as the runtime sees it, not the device's memory.
        json.put("freeMemory", runtime.freeMemory());
        json.put("totalMemory", runtime.totalMemory());
    }
}
