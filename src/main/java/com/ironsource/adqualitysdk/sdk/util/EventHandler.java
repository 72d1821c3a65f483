/*
 * Sets up the ad networks found in the app and gives the SDK its public listeners. start hands
 * network discovery to NetworkInitTask in the background, which leads to startNetworks. That
 * method sets a 5000 ms timer for the outcome and runs one InitTask for each module a registered
 * probe creates. Each network's AdComponent is built by createComponent and registered by
 * addComponent, which marks its connector ready and starts its scripts. onSettingsReady reruns the
 * recorded InitTasks when the settings object has changed since they started. All state shared
 * between threads is guarded by the handler's own monitor.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the ad networks found in the app (one AdComponent each), reports the start's outcome to
 * the init listener and passes the scripts' ad events to the ad listener.
 */
public final class EventHandler {
    /** Time the ad networks get to load before the start's outcome is reported. */
    static final long CONNECTOR_LOAD_TIMEOUT_MS = 5000L;
    /** Event names of {@link #handle(String, List)} that reach the ad listener. */
    static final String AD_DISPLAYED = "adDisplayed";
    static final String AD_CLOSED = "adClosed";

    private final Context context;
    private final ReadyListener readyListener;
    private final EventDispatcher eventDispatcher;
    private final String appInfo;
    private final ConnectorRegistry connectorRegistry;
    private final ISAdQualityInitListener initListener;
    /**
     * Components are keyed by label, and a later component with the same label replaces the
     * earlier one. getBaseData lists them in the order they were first added.
     */
    private final Map<String, AdComponent> components = new LinkedHashMap<>();
    /**
     * Every InitTask started so far is kept here, so that onSettingsReady can run them all again
     * with new settings.
     */
    private final List<InitTask> initTasks = new ArrayList<>();
    private ISAdQualityAdListener adListener;
    private Settings settings;
    /** The configuration the networks' components last started with. */
    private Settings startedSettings;
    private AdSdkController controller;

    public EventHandler(Context context, ReadyListener readyListener, EventDispatcher eventDispatcher, String appInfo,
                        ConnectorRegistry connectorRegistry, ISAdQualityInitListener initListener) {
        this.context = context;
        this.readyListener = readyListener;
        this.eventDispatcher = eventDispatcher;
        this.appInfo = appInfo;
        this.connectorRegistry = connectorRegistry;
        this.initListener = initListener;
    }

    /** Loads the ad networks in the background; the init listener gets the outcome after the timeout. */
    final void start(Context context) {
        BackgroundExecutor.execute(new NetworkInitTask(this, context, new InitRunnable(this)));
    }

    public final ISAdQualityInitListener getInitListener() {
        return initListener;
    }

    final synchronized void setListener(ISAdQualityAdListener listener) {
        this.adListener = listener;
    }

    /** The app info and the loaded networks. */
    public final JSONObject getPayload() {
        return EventStorage.mergeJson(getExtraData(), getBaseData());
    }

    /** The loaded networks: SDK name to SDK version. */
    public final synchronized JSONObject getBaseData() {
        JSONObject json = new JSONObject();
        for (AdComponent component : components.values()) {
            try {
                // String.valueOf turns a null SDK name into the key "null". An entry whose put
                // fails is logged and left out, and the others are still added.
                json.put(String.valueOf(component.getSdkName()), component.getSdkVersion());
            } catch (JSONException e) {
                Logger.error("EventHandler", "base data", e);
            }
        }
        return json;
    }

    /** The app info collected at the start. */
    public final JSONObject getExtraData() {
        try {
            // The stored text is parsed again on every call, so each caller gets its own object.
            // Text that is not a JSON object gives an empty object instead of an exception.
            return new JSONObject(appInfo);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Passes a script's ad event (args: ad network, ad type name) to the ad listener. */
    public final void handle(String eventName, List<Object> args) {
        ISAdQualityAdListener listener;
        // The listener is read under the lock but called outside it, so a slow listener never
        // blocks setListener.
        synchronized (this) {
            listener = adListener;
        }
        if (listener == null) {
            return;
        }
        // With no arguments the network is null, and with fewer than two arguments the type stays
        // UNKNOWN.
        String adNetwork = args.size() > 0 ? String.valueOf(args.get(0)) : null;
        ISAdQualityAdType adType = ISAdQualityAdType.UNKNOWN;
        if (args.size() > 1 && args.get(1) != null) {
            try {
                // The name must match an ISAdQualityAdType constant exactly; any other name gives
                // UNKNOWN.
                adType = ISAdQualityAdType.valueOf(String.valueOf(args.get(1)));
            } catch (IllegalArgumentException e) {
                adType = ISAdQualityAdType.UNKNOWN;
            }
        }
        // Event names other than these two are dropped without a call.
        if (AD_DISPLAYED.equals(eventName)) {
            listener.adDisplayed(adNetwork, adType);
        } else if (AD_CLOSED.equals(eventName)) {
            listener.adClosed(adNetwork, adType);
        }
    }

    /** Takes the configuration the networks' components run. */
    static synchronized void setSettings(EventHandler handler, Settings state) {
        handler.settings = state;
    }

    /** Sets the outcome check going after the timeout and starts each available network's init. */
    static void startNetworks(EventHandler handler, Context context, List<String> probeNames, Runnable runnable) {
        // The outcome runnable is posted before any network starts. It runs on the main thread
        // 5000 ms later, however many inits have finished by then.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, CONNECTOR_LOAD_TIMEOUT_MS);
        synchronized (handler) {
            // The settings the inits start with are recorded, so that onSettingsReady can tell
            // whether a newer configuration has arrived.
            handler.startedSettings = handler.settings;
        }
        for (String name : probeNames) {
            // Names with no registered probes are skipped without adding a connector.
            if (!ProbeRegistry.isRegistered(name)) {
                continue;
            }
            handler.connectorRegistry.addConnector(name);
            for (TargetProvider probe : ProbeRegistry.getProbes(name)) {
                ApiModule session = probe.createModule(getController(handler));
                // A probe that returns no module for this controller is skipped, and no task is
                // recorded for it.
                if (session == null) {
                    continue;
                }
                InitTask task = new InitTask(handler, context, name, session, name, probe.getSuffix(), probe);
                synchronized (handler) {
                    handler.initTasks.add(task);
                }
                BackgroundExecutor.execute(task);
            }
        }
    }

    /** A configuration is ready: each network gets a new component that runs it, unless it started with it. */
    static void onSettingsReady(EventHandler handler) {
        List<InitTask> tasks;
        synchronized (handler) {
            // The settings are compared by identity. If the same object is still current, nothing
            // is rerun; otherwise every recorded task runs again. Either way, the current settings
            // become the started ones.
            tasks = handler.startedSettings == handler.settings ? new ArrayList<InitTask>() : new ArrayList<>(handler.initTasks);
            handler.startedSettings = handler.settings;
        }
        for (InitTask task : tasks) {
            BackgroundExecutor.execute(task);
        }
        // The ready listener is called in both cases, even when nothing was rerun.
        handler.readyListener.onReady();
    }

    static ConnectorRegistry getConnectorRegistry(EventHandler handler) {
        return handler.connectorRegistry;
    }

    /** Creates a network's component. */
    static synchronized AdComponent createComponent(EventHandler handler, Context context, String key, ApiModule session) {
        // The component takes whatever settings are current under the lock, so a rerun picks up
        // the new configuration.
        return new AdComponent(context, handler.settings, getController(handler), Config.getSessionState(Config.getInstance()), session);
    }

    /** Registers a network's component, marks its connector ready and starts its scripts. */
    static void addComponent(EventHandler handler, Context context, String label, String category, TargetProvider provider,
                             AdComponent component, boolean force, ApiModule session) {
        synchronized (handler) {
            handler.components.put(label, component);
        }
        // The order matters: the connector is marked first, then the bridge contexts are created,
        // and only then do the scripts start on the background executor.
        new ConnectorUpdateTask(handler.connectorRegistry, label, component, force).execute();
        component.createBridgeContexts();
        BackgroundExecutor.execute(new TaskWrapper(component));
    }

    /** The helper the networks' modules and scripts use. */
    static synchronized AdSdkController getController(EventHandler handler) {
        // The controller is created once, on first use, under the lock, so every module and
        // component shares one instance.
        if (handler.controller == null) {
            handler.controller = new AdSdkController(handler.context, Config.getRequestLoader(Config.getInstance()),
                    handler.eventDispatcher);
        }
        return handler.controller;
    }
}
