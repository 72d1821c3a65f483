/*
 * Wraps the app key and the configuration JSON. The constructor parses the decoded settings and
 * the per-name ad configurations once; every other member is read from the JSON on each call, with
 * a default when it is missing. The back-end address is not stored here but read from Config each
 * time, so getBaseUrl and getDebugInfo follow changes to it.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's key and, once fetched, the SDK's configuration. The configuration is a JSON object with these members
 * (all optional): {@code enabled} (boolean, default true), {@code cacheTtl} and {@code foregroundThreshold} (ms),
 * {@code time} (the back end's clock, epoch ms), {@code settingsKey}, {@code token}, {@code language},
 * {@code country}, {@code userId}, {@code packageName}, {@code encodingKey} (strings), {@code decodedSettings}
 * (object), {@code adConfigs} (object: name to AdConfig object) and {@code values} (object: key to string).
 */
public final class Settings {
    /**
     * One hour in ms, used when cacheTtl is missing.
     */
    private static final long DEFAULT_CACHE_TTL = 60 * 60 * 1000L;

    private final String appKey;
    private final JSONObject config;
    private final DecodedSettings decodedSettings;
    /**
     * Filled only by the constructor. getAdConfigs returns this map itself, so changes made by a
     * caller show in later calls.
     */
    private final Map<String, AdConfig> adConfigs = new HashMap<>();

    public Settings(String appKey) {
        // This is an empty configuration: enabled, the default TTL, and no decoded settings or ad
        // configs.
        this(appKey, new JSONObject());
    }

    public Settings(String appKey, JSONObject config) {
        this.appKey = appKey;
        // config is kept by reference, so later changes to it show through the getters. They do
        // not reach decodedSettings or adConfigs, which are read only here.
        this.config = config;
        JSONObject decoded = config.optJSONObject("decodedSettings");
        decodedSettings = decoded != null ? new DecodedSettings(decoded) : null;
        JSONObject configs = config.optJSONObject("adConfigs");
        if (configs != null) {
            Iterator<String> names = configs.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject adConfig = configs.optJSONObject(name);
                // Members that are not objects are skipped. The name is passed as both the first
                // and the second AdConfig argument.
                if (adConfig != null) {
                    adConfigs.put(name, new AdConfig(name, name, adConfig));
                }
            }
        }
    }

    public final String getAppKey() {
        return appKey;
    }

    /** The prefix of the back end's GET addresses: its address and a slash, or null while none is set. */
    public final String getBaseUrl() {
        String backend = Config.getBackendUrl();
        // A slash is always appended, so a backend address that already ends in one yields two.
        return backend != null ? backend + "/" : null;
    }

    public final String getDebugInfo() {
        // configured is true as soon as the configuration has any member.
        return "appKey=" + appKey + " backend=" + Config.getBackendUrl() + " configured=" + (config.length() > 0);
    }

    public final boolean isEnabled() {
        // A missing member means enabled. Only a false value, which optBoolean also accepts as the
        // text "false", disables.
        return config.optBoolean("enabled", true);
    }

    public final long getCacheTtl() {
        return config.optLong("cacheTtl", DEFAULT_CACHE_TTL);
    }

    public final long getForegroundThreshold() {
        // This is 0 when the member is missing.
        return config.optLong("foregroundThreshold", 0L);
    }

    /** The back end's clock when it sent the configuration, or 0 if it did not say. */
    public final long getServerTime() {
        // 0 stands for unknown, so callers must not treat it as a real time.
        return config.optLong("time", 0L);
    }

    public final DecodedSettings getDecodedSettings() {
        return decodedSettings;
    }

    public final Map<String, AdConfig> getAdConfigs() {
        return adConfigs;
    }

    public final String getSettingsKey() {
        // This and the following string getters return null when the member is missing, so callers
        // must check for null.
        return config.optString("settingsKey", null);
    }

    public final String getToken() {
        return config.optString("token", null);
    }

    public final String getLanguage() {
        return config.optString("language", null);
    }

    public final String getCountry() {
        return config.optString("country", null);
    }

    public final String getUserId() {
        return config.optString("userId", null);
    }

    public final String getPackageName() {
        return config.optString("packageName", null);
    }

    public final String getEncodingKey() {
        // Unlike the other strings, a missing encodingKey gives an empty string and not null.
        return config.optString("encodingKey", "");
    }

    /** The configured value for {@code key}, or null. */
    public final String getValue(String key) {
        JSONObject values = config.optJSONObject("values");
        // Both a missing values object and a missing key give null.
        return values != null ? values.optString(key, null) : null;
    }
}
