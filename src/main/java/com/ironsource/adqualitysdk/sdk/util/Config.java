/*
 * Process-wide singleton that holds the SDK's components and its flags. init stores the listeners
 * and a Settings for the app key, then hands the start-up to an SdkInitTask on the background
 * executor. Other classes in the package set and read the components through the static
 * package-private accessors, which take the Config as an argument. The ready listener sets active,
 * onInitFailed sets disabled, and setUserId resends the app info only once an EventDispatcher is
 * present.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import org.json.JSONObject;

/**
 * The SDK's singleton: holds its parts and starts them.
 */
public final class Config {
    /** Name of the system property that gives the back end's address when none was set. */
    public static final String BACKEND_PROPERTY = "adquality.backend";

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static Config instance;
    /**
     * Static, so it can be set before getInstance is ever called and applies to the one instance.
     */
    private static String backendUrl;

    /**
     * INFO until setLogLevel changes it.
     */
    private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    private boolean testMode;
    /**
     * Set to true only by readyListener.onReady and never reset in this class.
     */
    private boolean active;
    /**
     * Set only by onInitFailed; nothing in this class clears it.
     */
    private boolean disabled;
    private Context context;
    private String userId;
    private final SessionTokenState sessionState = new SessionTokenState();
    private Settings settings;
    private DataLoader dataLoader;
    private MainHandler store;
    private RequestLoader requestLoader;
    private EventDispatcher eventDispatcher;
    private EventHandler eventHandler;
    private ISAdQualityInitListener initListener;
    private ISAdQualityAdListener adListener;
    /**
     * Given out through getReadyListener; its onReady is what makes isActive return true.
     */
    private final ReadyListener readyListener = new ReadyListener() {
        @Override
        public void onReady() {
            active = true;
        }
    };

    private Config() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    /** Sets the back end's address (for example "http://127.0.0.1:8080"). */
    public static void setBackendUrl(String url) {
        backendUrl = url;
    }

    /** The back end's address: the one set, else the system property {@value #BACKEND_PROPERTY}. */
    public static String getBackendUrl() {
        // Example: with no URL set and the property set to x, this returns x. When both are unset
        // it returns null.
        return backendUrl != null ? backendUrl : System.getProperty(BACKEND_PROPERTY);
    }

    /**
     * Starts the SDK on its background thread. The init listener gets the outcome; the ad listener
     * gets the ads displayed and closed.
     */
    public void init(Activity activity, String appKey, String appVersion, ISAdQualityLogLevel logLevel, boolean testMode,
                     ISAdQualityInitListener initListener, ISAdQualityAdListener adListener) {
        this.initListener = initListener;
        this.adListener = adListener;
        // Settings is built on the caller's thread before the task is queued, so getSettings is
        // non-null once init has returned.
        this.settings = new Settings(appKey);
        // activity.getApplication() runs on the caller's thread, so a null activity throws here
        // before any task is queued. The listeners are already stored by then.
        BackgroundExecutor.execute(new SdkInitTask(this, appKey, logLevel, appVersion, activity.getApplication(),
                testMode, activity, false));
    }

    /** Sets or changes the app's user id and sends the app info with it. */
    public void setUserId(String userId) {
        // Stored even before start-up, so sendAppInfo and sendAppInfoAndStartDispatcher pick it up
        // later through config.userId.
        this.userId = userId;
        // Without an EventDispatcher no task is queued, and the id simply waits in the field.
        if (eventDispatcher != null) {
            BackgroundExecutor.execute(new ConfigInitTask(this, true, userId, false));
        }
    }

    public ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isActive() {
        return active;
    }

    /** True once the init has failed. */
    public boolean isDisabled() {
        return disabled;
    }

    public EventHandler getEventHandler() {
        return eventHandler;
    }

    /** The SDK's data for the scripts: the EventHandler's payload, or null before the start. */
    public JSONObject getGlobalData() {
        // Null-safe, so the scripts can ask for the data before start-up.
        return eventHandler != null ? eventHandler.getPayload() : null;
    }

    static void setLogLevel(Config config, ISAdQualityLogLevel logLevel) {
        config.logLevel = logLevel;
    }

    static void setTestMode(Config config, boolean testMode) {
        config.testMode = testMode;
    }

    static void setDataLoader(Config config, DataLoader dataLoader) {
        config.dataLoader = dataLoader;
    }

    static void setStore(Config config, MainHandler store) {
        config.store = store;
    }

    static void setRequestLoader(Config config, RequestLoader requestLoader) {
        config.requestLoader = requestLoader;
    }

    static void setEventDispatcher(Config config, EventDispatcher eventDispatcher) {
        config.eventDispatcher = eventDispatcher;
    }

    static void setEventHandler(Config config, EventHandler eventHandler) {
        config.eventHandler = eventHandler;
    }

    static SessionTokenState getSessionState(Config config) {
        return config.sessionState;
    }

    static Settings getSettings(Config config) {
        return config.settings;
    }

    static DataLoader getDataLoader(Config config) {
        return config.dataLoader;
    }

    static MainHandler getStore(Config config) {
        return config.store;
    }

    static RequestLoader getRequestLoader(Config config) {
        return config.requestLoader;
    }

    static ReadyListener getReadyListener(Config config) {
        return config.readyListener;
    }

    static EventDispatcher getEventDispatcher(Config config) {
        return config.eventDispatcher;
    }

    static ISAdQualityAdListener getAdListener(Config config) {
        return config.adListener;
    }

    static Context getContext(Config config) {
        return config.context;
    }

    static void initContext(Config config, Context context) {
        config.context = context;
    }

    static void initReceivers(Config config, Context context) {
        // Every call registers a fresh IntentReceiver. ACTION_BATTERY_CHANGED is a sticky
        // broadcast, so the receiver gets the current battery state right away.
        context.registerReceiver(new IntentReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    static void startSdk(Config config, Context context, String key, boolean hasActivity) {
        // The token goes into sessionState first. eventHandler must already have been set through
        // setEventHandler, or this throws NullPointerException.
        config.sessionState.setToken(key);
        config.eventHandler.start(context);
    }

    static void startDataLoader(Config config, Context context) {
        // setDataLoader must have run first, or this throws NullPointerException.
        config.dataLoader.start();
    }

    static void sendAppInfoAndStartDispatcher(Config config) {
        // Differs from sendAppInfo only in its last argument, which is true here. The second
        // argument is true only when a user id has been set.
        BackgroundExecutor.execute(new ConfigInitTask(config, config.userId != null, config.userId, true));
    }

    static void runFinalInit(Config config) {
        // Does nothing but write a debug log.
        Logger.debug("Config", "init done");
    }

    static void sendAppInfo(Config config) {
        BackgroundExecutor.execute(new ConfigInitTask(config, config.userId != null, config.userId, false));
    }

    static void onInitSuccess(Config config) {
        // The init listener may be null, and then nobody is notified.
        if (config.initListener != null) {
            config.initListener.adQualitySdkInitSuccess();
        }
    }

    static void onInitFailed(Config config, ISAdQualityInitError error, String message) {
        // disabled is set before the listener runs, so a listener that checks isDisabled already
        // sees true.
        config.disabled = true;
        if (config.initListener != null) {
            config.initListener.adQualitySdkInitFailed(error, message);
        }
    }
}
