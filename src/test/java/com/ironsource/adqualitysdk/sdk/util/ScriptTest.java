/*
 * Builds script functions as JSON node trees with small helpers and runs them in two ways. Served
 * from a Backend to a full SDK start, their effect is seen through the app's ad listener. Built
 * straight into a BridgeContext from an AdComponent, a function is looked up by name and its
 * return value is read. The helpers only assemble {"node", "args"} objects, so every kind string
 * must be one the interpreter accepts. start, settle and the report wait all poll the main looper
 * while sleeping in real time. TrackingTest reuses settle and let.
 */
package com.ironsource.adqualitysdk.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration's script functions, run by the SDK. */
@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
    /** A node of the JSON form Call builds its function from. */
    private static JSONObject n(String kind, Object... args) throws Exception {
        // Arguments are positional. For example, i(7) gives {"node":"IntegerConstant","args":[7]}.
        return new JSONObject().put("node", kind).put("args", new JSONArray(Arrays.asList(args)));
    }

    private static JSONObject v(String name) throws Exception {
        // The same node reads a variable, a parameter or a built-in name such as AppCommands.
        return n("StringExpression", name);
    }

    private static JSONObject c(Object value) throws Exception {
        return n("ConstantNode", value);
    }

    private static JSONObject i(int value) throws Exception {
        return n("IntegerConstant", value);
    }

    private static JSONObject call(JSONObject target, String name, JSONObject... args) throws Exception {
        // The slots are target, method name, an empty third slot, and the argument list nested as
        // one array element.
        return n("InvokeExpression", target, name, null, new JSONArray(Arrays.asList(args)));
    }

    /** The statement {@code name = value}. */
    static JSONObject let(String name, JSONObject value) throws Exception {
        // The HeaderInjectingHandler is wrapped in ConditionedHandler, the same wrapper the tests
        // put around a call they run as a statement.
        return n("ConditionedHandler", n("HeaderInjectingHandler", v(name), value));
    }

    private static JSONObject block(Object... statements) throws Exception {
        return n("CompositeHandler", new JSONArray(Arrays.asList(statements)));
    }

    private static JSONObject function(List<String> params, Object... body) throws Exception {
        // params gives the argument names in order; body is the statement list.
        return new JSONObject().put("params", new JSONArray(params)).put("body", new JSONArray(Arrays.asList(body)));
    }

    /** A configuration with one ad configuration "net"; hidden keys read as "", so its functions sit under "". */
    private static JSONObject configuration(JSONObject functions) throws Exception {
        // Keyed "net", the name context() gives its NetworkModule.
        return new JSONObject().put("adConfigs", new JSONObject().put("net", new JSONObject().put("", functions)));
    }

    /** Starts the SDK against the stand-in; the ad listener's calls, once there are two (a script's run). */
    private static List<String> start(Backend backend) throws Exception {
        // Copy-on-write because the listener may be called from SDK threads while the test reads
        // the list.
        List<String> calls = new CopyOnWriteArrayList<>();
        Config.setBackendUrl(backend.url);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The init listener is null; the ad listener is the last argument.
        Config.getInstance().init(activity, "appKey", "1.0", ISAdQualityLogLevel.INFO, false, null,
                new ISAdQualityAdListener() {
                    @Override
                    public void adDisplayed(String adNetwork, ISAdQualityAdType adType) {
                        calls.add("displayed " + adNetwork + " " + adType);
                    }

                    @Override
                    public void adClosed(String adNetwork, ISAdQualityAdType adType) {
                        calls.add("closed " + adNetwork + " " + adType);
                    }
                });
        // Stops after two calls or 200 turns (20 s on the clock) and returns whatever was
        // recorded, possibly fewer.
        for (int i = 0; i < 200 && calls.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return calls;
    }

    /** The BridgeContext a network's AdComponent builds for the configuration. */
    private static BridgeContext context(JSONObject functions) throws Exception {
        // Built from Settings directly: no start, no fetch and no Backend.
        AdComponent component = new AdComponent(RuntimeEnvironment.getApplication(),
                new Settings("appKey", configuration(functions)), null, null, new NetworkModule("net", null));
        component.createBridgeContexts();
        // The test takes the first observer as the context.
        return (BridgeContext) component.getObserversCopy().get(0);
    }

    private static Object run(BridgeContext ctx, String name, Object... args) {
        // The arguments fill the function's params in order, in the context's root scope; getValue
        // unwraps the result.
        return ctx.findCall(name).invoke(BridgeContext.getRootScope(ctx), ctx, Arrays.asList(args)).getValue();
    }

    /** A configured script runs built-ins and reflection, and its ads displayed and closed reach the app. */
    @Test
    public void configuredScriptReflectsOnANetworkAndCallsTheAdListener() throws Exception {
        // version = "x".getClass().forName(<network stand-in class>).getIntegrationSDKVersion(); n = 6 * 7;
        // spec = MethodCommands.getMethodCache().build()   (a name the builder does not know gives null)
        // AppCommands.invokeHandler("adDisplayed", version + "/" + n, "BANNER"); AppCommands.invokeHandler("adClosed", ...)
        JSONObject sdkStatus = call(call(call(c("x"), "getClass"), "forName",
                c("com.qq.e.comm.managers.status.SDKStatus")), "getIntegrationSDKVersion");
        // The script variable "n" is unrelated to the helper n. version is "1.0.0" and 6 × 7 = 42.
        // The inner AddOperation gives "/" + 42 = "/42", then "1.0.0" + "/42" gives "1.0.0/42".
        JSONObject main = function(List.of(),
                let("version", sdkStatus),
                let("n", n("NumberMultiplier", i(6), i(7))),
                let("spec", call(call(v("MethodCommands"), "getMethodCache"), "build")),
                n("ConditionedHandler", call(v("AppCommands"), "invokeHandler", c("adDisplayed"),
                        n("AddOperation", v("version"), n("AddOperation", c("/"), v("n"))), c("BANNER"))),
                n("ConditionedHandler", call(v("AppCommands"), "invokeHandler", c("adClosed"), v("version"),
                        c("BANNER"))));
        // The session's onStart runs the function its handler names (under the hidden key "").
        JSONObject functions = new JSONObject().put("onStart", new JSONObject().put("", "main")).put("main", main);
        try (Backend backend = new Backend(configuration(functions).toString())) {
            List<String> calls = start(backend);
            // containsAll, not equality, because other listener calls may also be recorded.
            assertTrue(calls.toString(), calls.containsAll(List.of("displayed 1.0.0/42 BANNER", "closed 1.0.0 BANNER")));
        }
    }

    @Test
    public void aConfigurationCachedBeforeTheNetworksStartRunsEachComponentsHandlersOnce() throws Exception {
        // Every run of the handler makes one adDisplayed call, so the number of calls counts the
        // runs.
        JSONObject functions = new JSONObject().put("onStart", new JSONObject().put("", "main")).put("main",
                function(List.of(), n("ConditionedHandler", call(v("AppCommands"), "invokeHandler", c("adDisplayed"),
                        c("net"), c("BANNER")))));
        try (Backend backend = new Backend(configuration(functions).toString())) {
            // The first start fetches the configuration and caches it; settle lets it finish.
            settle(start(backend));
            // The next start of the app finds the configuration cached: it is there before the networks start.
            StartTest.forgetSdk();
            // start returns a fresh list, so only the second start's calls are counted.
            List<String> calls = settle(start(backend));
            Field initTasks = EventHandler.class.getDeclaredField("initTasks");
            initTasks.setAccessible(true);
            // One call per init task: each handler ran once, neither skipped nor run twice because
            // the configuration was already cached.
            assertEquals(((List<?>) initTasks.get(Config.getInstance().getEventHandler())).size(), calls.size());
        }
    }

    /** The list once the SDK has had a second (five on the clock) to add to it. */
    static <T> List<T> settle(List<T> calls) throws Exception {
        // 50 turns: 1 s of real sleep and 5 s on the clock, whatever the list holds.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return calls;
    }

    @Test
    public void ifForBreakContinueTryCatchAndReturn() throws Exception {
        // sum = 0; for (i = 0; i < limit; i = i + 1) { if (i == 2) continue; if (i > 5) break; sum = sum + i; }
        // try { AppCommands.noSuchCommand(); sum = -1 } catch (e) { sum = sum * 100 }
        // if (sum >= 1300 && !(sum != 1300) || false) { return sum + 1; } return -1;
        JSONObject f = function(List.of("limit"),
                let("sum", i(0)),
                n("LoopHandler", n("HeaderInjectingHandler", v("i"), i(0)), n("LessThanExpression", v("i"), v("limit")),
                        n("HeaderInjectingHandler", v("i"), n("AddOperation", v("i"), i(1))), block(
                                n("BranchHandler", n("ZeroCheckText", v("i"), i(2)), n("EmptyHandler"), null),
                                n("BranchHandler", n("ColorText", v("i"), i(5)), n("NullLiteral"), null),
                                let("sum", n("AddOperation", v("sum"), v("i"))))),
                n("FallbackHandler", block(n("ConditionedHandler", call(v("AppCommands"), "noSuchCommand")), let("sum", i(-1))),
                        block(let("sum", n("NumberMultiplier", v("sum"), i(100)))), v("e")),
                n("BranchHandler", n("OrOperation", n("LogicalAndExpression",
                                n("GreaterOrEqualExpression", v("sum"), i(1300)),
                                n("NotRequestHandler", n("FlagCheckText", v("sum"), i(1300)))), c(false)),
                        block(n("FlaggedHandler", n("AddOperation", v("sum"), i(1)))), null),
                n("FlaggedHandler", i(-1)));
        // With limit 10, i = 6 breaks the loop with sum at 13. The try's first statement throws,
        // so sum = -1 is skipped, and the catch binds the error to e and gives 1300. 1300 passes
        // both >= 1300 and the negated != test, and or-ing with false keeps the branch.
        BridgeContext ctx = context(new JSONObject().put("f", f));
        // 0 + 1 + 3 + 4 + 5 = 13, times 100 in the catch, plus 1 on return
        assertEquals(1301, ((Number) run(ctx, "f", 10)).intValue());
    }

    @Test
    public void blockNamesStayInTheBlockAndParametersHoldTheArguments() throws Exception {
        // g(p, q): { inner = p; p = p + 1; } m = {"k": p}; return m["k"] + "," + q + "," + inner + "," + h(p)
        // h(x): return x * 2          (a name no scope holds reads as null)
        JSONObject g = function(List.of("p", "q"),
                block(let("inner", v("p")), let("p", n("AddOperation", v("p"), i(1)))),
                let("m", n("MapExpression", new JSONObject().put("k", v("p")))),
                n("FlaggedHandler", n("AddOperation", n("JsonPathExpression", v("m"), c("k")), n("AddOperation",
                        c(","), n("AddOperation", v("q"), n("AddOperation", c(","), n("AddOperation", v("inner"),
                        n("AddOperation", c(","), call(v(""), "h", v("p"))))))))));
        JSONObject h = function(List.of("x"), n("FlaggedHandler", n("NumberMultiplier", v("x"), i(2))));
        // The call on target v("") reaches the configuration's function h.
        BridgeContext ctx = context(new JSONObject().put("g", g).put("h", h));
        // With p = 4, the block sets inner and makes p 5; the reassigned parameter outlives the
        // block but inner does not. m["k"] is therefore 5. q is null because only one argument was
        // passed, and h(5) gives 10.
        assertEquals("5,null,null,10", run(ctx, "g", 4));
    }

    @Test
    public void aFailingScriptIsReportedAndTheRunGoesOn() throws Exception {
        // onPrepare's handler calls a built-in there is none of; onStart's then still reaches the ad listener.
        JSONObject functions = new JSONObject()
                .put("onPrepare", new JSONObject().put("", "boom"))
                .put("boom", function(List.of(), n("ConditionedHandler", call(v("AppCommands"), "noSuchCommand"))))
                .put("onStart", new JSONObject().put("", "main"))
                .put("main", function(List.of(), n("ConditionedHandler", call(v("AppCommands"), "invokeHandler",
                        c("adClosed"), c("after"), c("REWARDED_VIDEO")))));
        try (Backend backend = new Backend(configuration(functions).toString())) {
            List<String> calls = start(backend);
            // onStart's handler still ran after onPrepare's failed.
            assertTrue(calls.toString(), calls.contains("closed after REWARDED_VIDEO"));
            // Another test's reports may come first: wait for this one's.
            String report = "\"tag\":\"net\",\"message\":\"script handler of onPrepare failed\","
                    + "\"exception\":\"java.lang.IllegalArgumentException\"";
            String received = "";
            // Up to 600 turns, 60 s on the clock, polling the Backend after each one.
            for (int i = 0; i < 600 && !received.contains(report); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                received = backend.received();
            }
            assertTrue(received, received.contains(report));
        }
    }
}
