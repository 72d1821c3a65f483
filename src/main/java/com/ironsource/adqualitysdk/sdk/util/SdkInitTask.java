/*
 * Performs SDK startup in one pass. It sets the log level and test mode, starts StateManager and
 * registers the device state collector. It then builds the data loader, store, AppConfig, request
 * loader, event dispatcher, connector registry and EventHandler, and wires each into the shared
 * Config before starting the SDK, the loader and the dispatcher. Any Throwable raised along the
 * way is reported and turned into an EXCEPTION_ON_INIT failure.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

final class SdkInitTask extends Task {
    private static long decryptKey = -1243835376249076596L;
    /**
     * Shared object that every setter below writes into; the callbacks created in execute receive
     * this task and can reach Config through this field.
     */
    final Config config;
    private String appKey;
    private String appVersion;
    private Activity activity;
    private Application application;
    private ISAdQualityLogLevel logLevel;
    private boolean testMode;
    /**
     * When true, the session state records cache use and the key given to startSdk is replaced by
     * the dispatcher's app key.
     */
    private boolean useCache;

    SdkInitTask(
            Config config,
            String appKey,
            ISAdQualityLogLevel logLevel,
            String appVersion,
            Application application,
            boolean testMode,
            Activity activity,
            boolean useCache) {
        this.config = config;
        this.appKey = appKey;
        this.logLevel = logLevel;
        this.appVersion = appVersion;
        this.application = application;
        this.testMode = testMode;
        this.activity = activity;
        this.useCache = useCache;
    }

    @Override
    public final void execute() {
        try {
            // Starts as the caller's appKey and may be swapped at the useCache step before
            // startSdk reads it.
            String key = appKey;

            // Applied first, so every log call later in this method runs under the chosen level.
            Config.setLogLevel(this.config, logLevel);
            Logger.infoAlways(decrypt("", ExpandableListView.getPackedPositionType(0L)).intern(), decrypt("", ViewConfiguration.getFadingEdgeLength() >> 16).intern() + appVersion);

            StateManager.getInstance(application.getApplicationContext()).start();
            Config.setTestMode(this.config, testMode);
            if (testMode) {
                Logger.error(decrypt("", TextUtils.indexOf("", '0', 0, 0) + 1).intern(),
                        decrypt("", ViewConfiguration.getTouchSlop() >> 8).intern()
                );
            }
            // Probe for an optional class; its absence is ignored
            try {
                Class.forName(decrypt("", ViewConfiguration.getEdgeSlop() >> 16).intern());
            } catch (Throwable ignored) {
            }

            // Register device state collector
            if (activity != null) {
                // A supplied activity takes precedence; the application is used only when activity
                // is null.
                DeviceStateCollector.register(activity);
            } else {
                DeviceStateCollector.register(application);
            }

            Config.getSessionState(this.config).setAppVersion(appVersion);

            // The components built below take the application context; only the device state
            // collector and startSdk receive the activity itself.
            Context appContext = application.getApplicationContext();
            Config.initContext(this.config, appContext);
            // Must be set here, because AppConfig.init and the RequestLoader read it back through
            // Config.getDataLoader.
            Config.setDataLoader(this.config, new DataLoader(appContext));
            // Built from the app key already held in Config's settings; AppConfig.init below reads
            // the store back from Config.
            Config.setStore(this.config, new MainHandler(appContext, Config.getSettings(this.config).getAppKey(),  new String(new char[]{})));
            AppConfig.getInstance().init(appContext, Config.getDataLoader(this.config), Config.getSettings(this.config), new AppConfigInitCallback(this), Config.getStore(this.config));
            Config.setRequestLoader(this.config, new RequestLoader(appContext, Config.getDataLoader(this.config), Config.getSettings(this.config).getBaseUrl()));
            String appInfo = AppInfoCollector.collect(appContext);
            // Ready listeners are added after AppConfig.init. StartupCallback is added first with
            // the collected app info, and Config's own ready listener second.
            AppConfig.getInstance().addReadyListener(new StartupCallback(this, appInfo));
            AppConfig.getInstance().addReadyListener(Config.getReadyListener(this.config));
            Config.initReceivers(this.config, appContext);
            // The dispatcher gets only a boolean saying whether an activity was supplied, plus the
            // same appInfo string used by StartupCallback.
            Config.setEventDispatcher(this.config, new EventDispatcher(appContext, Config.getSessionState(this.config), Config.getSettings(this.config), activity != null, appInfo));

            if (useCache) {
                Config.getSessionState(this.config).setUseCache(useCache);
                // The dispatcher exists by now, so its app key can replace the caller's. For
                // example, with useCache false, startSdk receives appKey unchanged.
                key = Config.getEventDispatcher(this.config).getAppKey();
            }

            // Test mode is read back from config, where it was set from testMode earlier; only in
            // that case is an InitEventForwarder attached.
            if (this.config.isTestMode()) {
                Config.getEventDispatcher(this.config).addEventReceiver(new InitEventForwarder(this));
            }

            Config.getEventDispatcher(this.config).setReadyCallback(new ReadyCallback(this));
            // A fresh registry is created for each run and handed only to the EventHandler
            // constructor here.
            ConnectorRegistry connectorRegistry = new ConnectorRegistry();
            // Config's ready listener is given both to AppConfig above and to this EventHandler.
            Config.setEventHandler(this.config, new EventHandler(appContext, Config.getReadyListener(this.config), Config.getEventDispatcher(this.config), appInfo, connectorRegistry, new InitListenerAdapter(this)));
            this.config.getEventHandler().setListener(new AdListenerForwarder(this));

            Logger.debug(decrypt("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern(), decrypt("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern() + Config.getSettings(this.config).getDebugInfo());

            // These start calls come last, after every Config component is set, and run in order:
            // SDK, data loader, app info and dispatcher, then the final init.
            Config.startSdk(this.config, activity != null ? activity : appContext, key, activity != null);
            Config.startDataLoader(this.config, appContext);

            Config.sendAppInfoAndStartDispatcher(this.config);
            Config.runFinalInit(this.config);
        } catch (Throwable e) {
            // The same description text goes to both the error report and onInitFailed.
            String description = decrypt("", Color.green(0)).intern();
            ErrorReporter.report(decrypt("", MotionEvent.axisFromString("") + 1).intern(), description, e, true, false, true);
            // The throwable is not rethrown; callers learn of the failure only through this
            // EXCEPTION_ON_INIT path.
            Config.onInitFailed(this.config, ISAdQualityInitError.EXCEPTION_ON_INIT, description);
        }
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String input, int seed) {
        if (input == null || input.length() == 0) return "";
        char[] data = input != null ? input.toCharArray() : null;
        String result;
        // The lock is needed because cursor and index are shared statics of XorDecodeState.
        synchronized (XorDecodeState.lock) {
            // prepare builds the working array from decryptKey, the data and seed; its first four
            // chars act as a rolling key and are dropped from the result.
            char[] decryptedData = XorDecodeState.prepare(decryptKey, data, seed);
            for (XorDecodeState.cursor = 4; XorDecodeState.cursor < decryptedData.length; XorDecodeState.cursor++) {
                XorDecodeState.index = XorDecodeState.cursor - 4;
                // Each char from index 4 on is XORed with the key char at cursor % 4 and with
                // (cursor - 4) times decryptKey, cut to a char. For example, cursor 5 uses key
                // char 1 and multiplier 1.
                decryptedData[XorDecodeState.cursor] = (char) (decryptedData[XorDecodeState.cursor] ^ decryptedData[XorDecodeState.cursor % 4] ^ XorDecodeState.index * decryptKey);
            }
            result = new String(decryptedData, 4, decryptedData.length - 4);
        }
        return result;
    }
}
