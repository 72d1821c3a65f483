/*
 * Tests how script callbacks, installed through WebViewBridge's make and bind built-ins, wrap an
 * app's listeners on views, media players and web views, and in what order the script and the app
 * hear each event. Most tests get a BridgeContext from start(), which inits the SDK, waits for a
 * new EventHandler, and builds an AdComponent with the test's functions. run then calls a function
 * by name with real objects as arguments. Direct hooks call the script on the calling thread
 * before the app's listener. Other hooks post to BackgroundExecutor, so those tests call
 * drainBackground and compare sorted logs. The shared log list collects what both sides record.
 */
package com.ironsource.adqualitysdk.sdk.util;

import static com.ironsource.adqualitysdk.sdk.util.ScriptTest.let;
import static com.ironsource.adqualitysdk.sdk.util.ScriptTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Hooks that scripts install through WebViewBridge pass events to the script, then to the app's own listener. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * The script expression that reads the WebViewBridge built-in; it is the target of make, bind,
     * getTracker, createProxy and attachChrome.
     */
    private static final JSONObject BRIDGE = node("StringExpression", "WebViewBridge");
    /**
     * Written from the main thread and from the SDK's background thread, hence copy-on-write.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    private Activity activity;

    private static JSONObject node(String kind, Object... args) {
        return new JSONObject(Map.of("node", kind, "args", new JSONArray(Arrays.asList(args))));
    }

    private static JSONObject var(String name) {
        return node("StringExpression", name);
    }

    private static JSONObject value(Object value) {
        return node("ConstantNode", value);
    }

    /** The expression target.method(args). */
    private static JSONObject call(JSONObject target, String method, JSONObject... args) {
        return node("InvokeExpression", target, method, JSONObject.NULL, new JSONArray(Arrays.asList(args)));
    }

    /**
     * A script function. Hidden configuration keys read as "": a configuration's functions sit under "", and a
     * function names under "" the event it handles (it then runs on the SDK's background thread).
     */
    private static JSONObject function(String event, List<String> params, JSONObject... expressions) throws Exception {
        JSONArray body = new JSONArray();
        for (JSONObject expression : expressions) {
            // Each expression is wrapped in ConditionedHandler so it runs as a statement.
            body.put(node("ConditionedHandler", expression));
        }
        // putOpt leaves the key out when event is null, so only functions given an event name
        // carry one.
        return new JSONObject().put("params", new JSONArray(params)).put("body", body).putOpt("", event);
    }

    /** The hooks' callbacks: each adds its text to the list it was made with (its last argument). */
    private static JSONObject callbacks() throws Exception {
        // Each parameter list follows the order its hook passes arguments, with the log list last.
        return new JSONObject()
                .put("onTouch", function(null, List.of("cb", "hook", "view", "event", "log"), adds("script touch")))
                .put("onClick", function(null, List.of("cb", "hook", "view", "log"), adds("script click")))
                .put("onCompletion", function(null, List.of("cb", "hook", "player", "log"), adds("script completion")));
    }

    private static JSONObject adds(String text) {
        return call(var("log"), "add", value(text));
    }

    /** WebViewBridge.bindX(target, WebViewBridge.makeX(callback, log), direct). */
    private static JSONObject bind(String hook, String target, String callback, boolean direct) {
        // For example, bind("Click", "view", "onClick", false) builds
        // WebViewBridge.bindClick(view, WebViewBridge.makeClick("onClick", log), false). The
        // callback is named by a string, and log is a script variable.
        JSONObject made = call(BRIDGE, "make" + hook, value(callback), var("log"));
        return call(BRIDGE, "bind" + hook, var(target), made, value(direct));
    }

    /** Starts the SDK as the app does; returns the functions' script runtime as a network's AdComponent builds it. */
    private BridgeContext start(JSONObject functions) throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The previous handler is kept so the loop can tell when init has put a new one in place.
        // The loop only sleeps, for up to 5 s, and never idles the looper.
        EventHandler previous = Config.getInstance().getEventHandler();
        Config.getInstance().init(activity, "appKey", "1.0", ISAdQualityLogLevel.INFO, false, null, null);
        for (int i = 0; i < 250 && Config.getInstance().getEventHandler() == previous; i++) {
            Thread.sleep(20);
        }
        // The component shares the live SDK's controller and session state, so reports from hooks
        // reach its event dispatcher.
        AdSdkController controller = EventHandler.getController(Config.getInstance().getEventHandler());
        Settings settings = new Settings("appKey", new JSONObject().put("adConfigs",
                new JSONObject().put("hooks", new JSONObject().put("", functions))));
        AdComponent component = new AdComponent(activity, settings, controller, Config.getSessionState(Config.getInstance()),
                new NetworkModule("net", controller));
        component.createBridgeContexts();
        return (BridgeContext) component.getObserversCopy().get(0);
    }

    private static void run(BridgeContext ctx, String function, Object... args) {
        ctx.findCall(function).invoke(BridgeContext.getRootScope(ctx), ctx, Arrays.asList(args));
    }

    /** Waits until the SDK's background thread has run what was posted to it so far. */
    private static void drainBackground() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        // Relies on the background thread running its tasks in the order they were posted. Fails
        // the test if the task has not run after 5 s.
        BackgroundExecutor.execute(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));
    }

    private View viewWithAppListeners() {
        View view = new View(activity);
        // The touch listener returns log.add's result, true, so it consumes the event.
        view.setOnTouchListener((v, event) -> log.add("app touch"));
        view.setOnClickListener(v -> log.add("app click"));
        return view;
    }

    /** A player with the app's completion listener, also where the platform keeps it (Robolectric keeps its own). */
    private MediaPlayer playerWithAppListener() throws Exception {
        MediaPlayer player = new MediaPlayer();
        MediaPlayer.OnCompletionListener listener = mp -> log.add("app completion");
        player.setOnCompletionListener(listener);
        platformListener(player, "mOnCompletionListener", listener);
        return player;
    }

    private static void touchAndClick(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // performClick calls the click listener synchronously, so its entry follows the touch
        // entries.
        view.performClick();
    }

    /** Logs {@code text} under the tag "tracking", as the app's listeners do in the job test. */
    private static JSONObject logs(JSONObject text) {
        // The script calls android.util.Log.i through reflection, so the script's lines and the
        // app's lines share the "tracking" tag and one order in ShadowLog.
        return call(type("android.util.Log"), "i", value("tracking"), text);
    }

    /** The class named {@code name}: "x".getClass().forName(name). */
    private static JSONObject type(String name) {
        // The script has no class literals, so it reaches Class.forName through a String's
        // getClass.
        return call(call(value("x"), "getClass"), "forName", value(name));
    }

    @Test
    public void theServedScriptHooksTheAdAndHearsOfItBeforeTheAppsListeners() throws Exception {
        // At the start the script finds the ad (a button whose tag is its video, and a page) and hooks it, once.
        JSONObject find = call(var("ViewBridge"), "findViewByClass", var("root"), type("android.widget.Button"),
                value(false));
        JSONObject web = call(var("ViewBridge"), "findViewByClass", var("root"), type("android.webkit.WebView"),
                value(false));
        // The "web" prefix matches the functions named web.onPageLoaded and web.onJsMessage below.
        JSONObject proxy = call(BRIDGE, "createProxy", type(BridgeCallback.class.getName()), value(JSONObject.NULL),
                value(true), value("web"));
        JSONObject install = new JSONObject().put("params", new JSONArray()).put("body", new JSONArray(List.of(
                let("root", call(var("ViewBridge"), "getRootView", call(var("AppCommands"), "getActivity"))),
                let("web", web), let("ad", find), let("player", call(var("ad"), "getTag")),
                node("BranchHandler", node("NotRequestHandler", call(var("web"), "getTag")), node("CompositeHandler",
                        new JSONArray(List.of(node("ConditionedHandler", call(var("web"), "setTag", value("hooked"))),
                                node("ConditionedHandler", bind("Touch", "ad", "onTouch", true)),
                                node("ConditionedHandler", bind("Click", "ad", "onClick", true)),
                                node("ConditionedHandler", bind("Completion", "player", "onCompletion", true)),
                                node("ConditionedHandler", call(call(BRIDGE, "getTracker", var("web")), "addListener",
                                        proxy))))), JSONObject.NULL))));
        JSONObject functions = new JSONObject().put("onStart", new JSONObject().put("", "install"))
                .put("install", install)
                .put("onTouch", function(null, List.of(), logs(value("script touch"))))
                .put("onClick", function(null, List.of(), logs(value("script click"))))
                .put("onCompletion", function(null, List.of(), logs(value("script completion"))))
                .put("web.onPageLoaded", function("web.onPageLoaded", List.of(), logs(value("script page"))))
                .put("web.onJsMessage", function("web.onJsMessage", List.of("web", "prefix", "message"),
                        logs(var("message"))));
        // A first start, so the served onStart handler runs.
        StartTest.forgetSdk();
        // Created and started but not resumed yet: the activity resumes only after init.
        ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).create().start();
        activity = app.get();
        Button ad = new Button(activity);
        ad.setOnTouchListener((v, event) -> Log.i("tracking", "app touch") < 0);
        ad.setOnClickListener(v -> Log.i("tracking", "app click"));
        MediaPlayer player = new MediaPlayer();
        MediaPlayer.OnCompletionListener completion = mp -> Log.i("tracking", "app completion");
        player.setOnCompletionListener(completion);
        platformListener(player, "mOnCompletionListener", completion);
        // The button's tag holds the player, so the script reaches the player with ad.getTag().
        ad.setTag(player);
        WebView page = new WebView(activity);
        page.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("tracking", "app page");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return Log.i("tracking", "app url") < 0;
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(ad);
        layout.addView(page);
        activity.setContentView(layout);
        try (Backend backend = new Backend(new JSONObject().put("adConfigs",
                new JSONObject().put("ad", new JSONObject().put("", functions))).toString())) {
            Config.setBackendUrl(backend.url);
            Config.getInstance().init(activity, "appKey", "1.0", ISAdQualityLogLevel.INFO, false, null, null);
            // Lets init's background work finish before the activity resumes.
            drainBackground();
            // The activity resumes once the SDK has started, so the script finds it as the current one.
            app.resume();
            for (int i = 0; i < 250 && !"hooked".equals(page.getTag()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } finally {
            // Reset in finally, so later tests never post to this closed server.
            Config.setBackendUrl(null);
        }
        // Waits for whatever the install run posted to the background thread.
        drainBackground();

        touchAndClick(ad);
        shadowOf(player).invokeCompletionListener();
        // As the platform calls the page's client: it loads, then its JS bridge sends a message (the bridge's URL
        // prefix is a hidden string, "" here, so any URL the page opens is a message).
        page.getWebViewClient().onPageFinished(page, "https://ad.test/");
        page.getWebViewClient().shouldOverrideUrlLoading(page, "bridge:hello");
        drainBackground();
        // ShadowLog keeps every line under the tag in the order it was logged.
        List<String> seen = ShadowLog.getLogsForTag("tracking").stream().map(item -> item.msg).toList();
        assertEquals(List.of("script touch", "app touch", "script click", "app click", "script completion",
                "app completion"), seen.subList(0, Math.min(6, seen.size())));
        // The script gets the page's events on the background thread, so the app's client may come first.
        assertEquals(List.of("app page", "app url", "bridge:hello", "script page"),
                seen.subList(6, seen.size()).stream().sorted().toList());
    }

    @Test
    public void theAppGoingToTheBackgroundAndBackSendsAnEventEach() throws Exception {
        StartTest.forgetSdk();
        StartTest.start("appKey");
        ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
        // The receiver comes once the start's own events are out.
        List<JSONObject> events = settle(new CopyOnWriteArrayList<>());
        // Only events sent after this call reach the list.
        Config.getEventDispatcher(Config.getInstance()).addEventReceiver(events::add);
        // Home: the activity is paused and stopped at once, the background is told after the watcher's wait.
        app.pause().stop();
        // Exactly one event, for going to the background.
        assertEquals(1, settle(events).size());
        app.restart().resume();
        // A second event, for coming back.
        assertEquals(2, settle(events).size());
    }

    @Test
    public void thePlayersPreparedInfoAndSeekHooksRunDirectlyOrPosted() throws Exception {
        // Prepared is bound directly; Info and SeekComplete are bound with direct set to false.
        BridgeContext ctx = start(new JSONObject()
                .put("onPrepared", function(null, List.of("cb", "hook", "player", "log"), adds("script prepared")))
                .put("onInfo", function(null, List.of("cb", "hook", "player", "what", "extra", "log"), adds("script info")))
                .put("onSeek", function(null, List.of("cb", "hook", "player", "log"), adds("script seek")))
                .put("install", function(null, List.of("log", "player"), bind("Prepared", "player", "onPrepared", true),
                        bind("Info", "player", "onInfo", false), bind("SeekComplete", "player", "onSeek", false))));
        MediaPlayer player = new MediaPlayer();
        // ShadowMediaPlayer needs media info registered for a data source before setDataSource
        // accepts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("ad.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        player.setDataSource("ad.mp4");
        // The app's listeners, where the platform keeps them (Robolectric keeps its own).
        platformListener(player, "mOnPreparedListener", (MediaPlayer.OnPreparedListener) mp -> log.add("app prepared"));
        platformListener(player, "mOnInfoListener", (MediaPlayer.OnInfoListener) (mp, what, extra) -> log.add("app info"));
        platformListener(player, "mOnSeekCompleteListener", (MediaPlayer.OnSeekCompleteListener) mp -> log.add("app seek"));

        // install takes (log, player), so the arguments must come in that order.
        run(ctx, "install", log, player);
        shadowOf(player).invokePreparedListener();
        // Exact order, since the prepared hook is direct.
        assertEquals(List.of("script prepared", "app prepared"), log);
        // Cleared so the next check sees only the info and seek entries.
        log.clear();
        shadowOf(player).invokeInfoListener(1, 2);
        shadowOf(player).invokeSeekCompleteListener();
        drainBackground();
        // Not direct: the script's callbacks are posted to the background thread.
        assertEquals(List.of("app info", "app seek", "script info", "script seek"), log.stream().sorted().toList());
    }

    private static void platformListener(MediaPlayer player, String field, Object listener) throws Exception {
        Field platform = MediaPlayer.class.getDeclaredField(field);
        platform.setAccessible(true);
        platform.set(player, listener);
    }

    @Test
    public void aChromeClientTheAppSetsLaterIsWrappedAgainAndTellsTheScriptOfAPageLoadedOnceAndOfPrompts()
            throws Exception {
        JSONObject tracker = call(BRIDGE, "getTracker", var("web"));
        // The proxy's type is the "type" parameter, filled with BridgeCallback.class when install
        // runs.
        JSONObject proxy = call(BRIDGE, "createProxy", var("type"), value(JSONObject.NULL), value(true), value("web"));
        BridgeContext ctx = start(new JSONObject()
                .put("install", function(null, List.of("web", "type"), call(tracker, "addListener", proxy)))
                .put("attach", function(null, List.of("web"), call(BRIDGE, "attachChrome", tracker)))
                .put("web.onPageLoaded", function("web.onPageLoaded", List.of("web"),
                        call(call(var("web"), "getTag"), "add", value("script page"))))
                .put("web.onUrlLoad", function("web.onUrlLoad", List.of("web", "message"),
                        call(call(var("web"), "getTag"), "add", var("message")))));
        WebView web = new WebView(activity);
        // The view's tag is the log list, so the script's functions add to it with
        // web.getTag().add.
        web.setTag(log);

        // The tracker is installed before the app sets its chrome client; attach afterwards must
        // wrap the new client.
        run(ctx, "install", web, BridgeCallback.class);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                log.add("app progress " + newProgress);
            }
        });
        run(ctx, "attach", web);
        web.getWebChromeClient().onProgressChanged(web, 100);
        // A second 100 reaches the app again, but must not produce a second "script page".
        web.getWebChromeClient().onProgressChanged(web, 100);
        // The prompt's message reaches web.onUrlLoad, which adds it as is.
        web.getWebChromeClient().onJsPrompt(web, "https://ad.test/", "prompt:hello", "", null);
        drainBackground();
        // Exactly four entries after sorting: two app progress calls, the prompt and one page
        // load.
        assertEquals(List.of("app progress 100", "app progress 100", "prompt:hello", "script page"),
                log.stream().sorted().toList());
    }

    @Test
    public void aHookAlreadyInstalledIsNotWrappedAgain() throws Exception {
        BridgeContext ctx = start(callbacks().put("install", function(null, List.of("log", "view"),
                bind("Touch", "view", "onTouch", false), bind("Click", "view", "onClick", false))));
        View view = viewWithAppListeners();

        run(ctx, "install", log, view);
        // A second install on the same view; if it wrapped again, each script entry would show up
        // twice.
        run(ctx, "install", log, view);
        touchAndClick(view);
        drainBackground();
        // Not direct: the script's callbacks are posted to the background thread.
        assertEquals(List.of("app click", "app touch", "script click", "script touch"), log.stream().sorted().toList());
    }

    @Test
    public void aFailingScriptCallbackIsReportedAndTheAppsListenerStillRuns() throws Exception {
        // Every hook names "fails", which calls a built-in WebViewBridge lacks. All three are
        // bound directly.
        BridgeContext ctx = start(new JSONObject()
                .put("fails", function(null, List.of(), call(BRIDGE, "noSuchBuiltin")))
                .put("install", function(null, List.of("log", "view", "player"), bind("Touch", "view", "fails", true),
                        bind("Click", "view", "fails", true), bind("Completion", "player", "fails", true))));
        List<String> reports = new CopyOnWriteArrayList<>();
        // Keeps only reports whose stack trace names the missing built-in, and records their
        // exception class.
        Config.getEventDispatcher(Config.getInstance()).addEventReceiver(event -> {
            if (event.optString("stackTrace").contains("noSuchBuiltin")) {
                reports.add(event.optString("exception"));
            }
        });
        View view = viewWithAppListeners();
        MediaPlayer player = playerWithAppListener();

        run(ctx, "install", log, view, player);
        touchAndClick(view);
        shadowOf(player).invokeCompletionListener();
        // In exact order and only once each: the app's listeners ran even though every script
        // callback failed.
        assertEquals(List.of("app touch", "app click", "app completion"), log);
        // Waits on real time, up to 10 s, for the three reports.
        for (int i = 0; i < 500 && reports.size() < 3; i++) {
            Thread.sleep(20);
        }
        // Each of the three failures was reported as an IllegalArgumentException.
        assertEquals(Collections.nCopies(3, IllegalArgumentException.class.getName()), reports);
    }
}
