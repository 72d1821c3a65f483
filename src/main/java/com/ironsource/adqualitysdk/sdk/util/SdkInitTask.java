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
    final Config this$0;
    private String val$appKey;
    private String val$appVersion;
    private Activity val$activity;
    private Application val$application;
    private ISAdQualityLogLevel val$logLevel;
    private boolean val$testMode;
    private boolean val$useCache;

    SdkInitTask(
            Config config,
            String appKey,
            ISAdQualityLogLevel logLevel,
            String appVersion,
            Application application,
            boolean testMode,
            Activity activity,
            boolean useCache) {
        this.this$0 = config;
        this.val$appKey = appKey;
        this.val$logLevel = logLevel;
        this.val$appVersion = appVersion;
        this.val$application = application;
        this.val$testMode = testMode;
        this.val$activity = activity;
        this.val$useCache = useCache;
    }

    @Override
    public final void execute() {
        try {
            String key = val$appKey;

            Config.setLogLevel(this.this$0, val$logLevel);
            Logger.infoAlways(decrypt("", ExpandableListView.getPackedPositionType(0L)).intern(), decrypt("", ViewConfiguration.getFadingEdgeLength() >> 16).intern() + val$appVersion);

            StateManager.getInstance(val$application.getApplicationContext()).start();
            Config.setTestMode(this.this$0, val$testMode);
            if (val$testMode) {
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
            if (val$activity != null) {
                DeviceStateCollector.register(val$activity);
            } else {
                DeviceStateCollector.register(val$application);
            }

            Config.getTracker(this.this$0).setAppVersion(val$appVersion);

            Context appContext = val$application.getApplicationContext();
            Config.initContext(this.this$0, appContext);
            Config.setDataLoader(this.this$0, new DataLoader(appContext));
            Config.setHttpClient(this.this$0, new MainHandler(appContext, Config.getSettings(this.this$0).getAppKey(),  new String(new char[]{})));
            AppConfig.getInstance().init(appContext, Config.getSessionStore(this.this$0), Config.getSettings(this.this$0), new AppConfigInitCallback(this), Config.getAppConfig(this.this$0));
            Config.setRequestLoader(this.this$0, new RequestLoader(appContext, Config.getSessionStore(this.this$0), Config.getSettings(this.this$0).getBaseUrl()));
            String appInfo = AppInfoCollector.collect(appContext);
            AppConfig.getInstance().addReadyListener(new StartupCallback(this, appInfo));
            AppConfig.getInstance().addReadyListener(Config.getReadyListener(this.this$0));
            Config.initReceivers(this.this$0, appContext);
            Config.setEventDispatcher(this.this$0, new EventDispatcher(appContext, Config.getTracker(this.this$0), Config.getSettings(this.this$0), val$activity != null, appInfo));

            if (val$useCache) {
                Config.getTracker(this.this$0).setUseCache(val$useCache);
                key = Config.getEventDispatcher(this.this$0).getKey();
            }

            if (this.this$0.isDebug()) {
                Config.getEventDispatcher(this.this$0).setEventReceiver(new InitEventForwarder(this));
            }

            Config.getEventDispatcher(this.this$0).setReadyCallback(new ReadyCallback(this));
            ConnectorRegistry connectorRegistry = new ConnectorRegistry();
            Config.setEventHandler(this.this$0, new EventHandler(appContext, Config.getReadyListener(this.this$0), Config.getEventDispatcher(this.this$0), appInfo, connectorRegistry, new InitListenerAdapter(this)));
            Config.getCallbackRegistry(this.this$0).setListener(new AdListenerForwarder(this));

            Logger.debug(decrypt("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern(), decrypt("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern() + Config.getSettings(this.this$0).getDebugInfo());

            Config.startSdk(this.this$0, val$activity != null ? val$activity : appContext, key, val$activity != null);
            Config.initAdvertising(this.this$0, appContext);

            Config.runPostInit(this.this$0);
            Config.runFinalInit(this.this$0);
        } catch (Throwable e) {
            String description = decrypt("", Color.green(0)).intern();
            ErrorReporter.report(decrypt("", MotionEvent.axisFromString("") + 1).intern(), description, e, true, false, true);
            Config.onInitFailed(this.this$0, ISAdQualityInitError.EXCEPTION_ON_INIT, description);
        }
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String input, int seed) {
        if (input == null || input.length() == 0) return "";
        char[] data = input != null ? input.toCharArray() : null;
        String result;
        synchronized (XorDecodeState.lock) {
            char[] decryptedData = XorDecodeState.prepare(decryptKey, data, seed);
            for (XorDecodeState.cursor = 4; XorDecodeState.cursor < decryptedData.length; XorDecodeState.cursor++) {
                XorDecodeState.index = XorDecodeState.cursor - 4;
                decryptedData[XorDecodeState.cursor] = (char) (decryptedData[XorDecodeState.cursor] ^ decryptedData[XorDecodeState.cursor % 4] ^ XorDecodeState.index * decryptKey);
            }
            result = new String(decryptedData, 4, decryptedData.length - 4);
        }
        return result;
    }
}
