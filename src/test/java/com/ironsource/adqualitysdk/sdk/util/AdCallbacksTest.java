package com.ironsource.adqualitysdk.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: the ads displayed and closed that the scripts report reach the app's ad listener. */
@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {
    private final List<String> told = new CopyOnWriteArrayList<>();
    private final ISAdQualityAdListener adListener = new ISAdQualityAdListener() {
        @Override
        public void adDisplayed(String adNetwork, ISAdQualityAdType adType) {
            told.add("displayed " + adNetwork + " " + adType);
        }

        @Override
        public void adClosed(String adNetwork, ISAdQualityAdType adType) {
            told.add("closed " + adNetwork + " " + adType);
        }
    };

    private static JSONObject node(String kind, Object... args) {
        return new JSONObject(Map.of("node", kind, "args", new JSONArray(Arrays.asList(args))));
    }

    /** The script statement AppCommands.invokeHandler(event, "net", "BANNER"). */
    private static JSONObject tells(String event) {
        JSONArray args = new JSONArray(List.of(node("ConstantNode", event), node("ConstantNode", "net"),
                node("ConstantNode", "BANNER")));
        return node("ConditionedHandler", node("InvokeExpression", node("StringExpression", "AppCommands"),
                "invokeHandler", JSONObject.NULL, args));
    }

    @Test
    public void adDisplayedThenClosedReachTheAppsAdListener() throws Exception {
        // The back end's configuration: each network runs its onStart handler (hidden keys read as "": the functions
        // sit under "", and a function names under "" the event it handles).
        JSONObject onStart = new JSONObject().put("", "onStart").put("params", new JSONArray())
                .put("body", new JSONArray(List.of(tells("adDisplayed"), tells("adClosed"))));
        JSONObject configuration = new JSONObject().put("adConfigs",
                new JSONObject().put("ads", new JSONObject().put("", new JSONObject().put("onStart", onStart))));
        try (Backend backend = new Backend(configuration.toString())) {
            Config.setBackendUrl(backend.url);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Config.getInstance().init(activity, "appKey", "1.0", ISAdQualityLogLevel.INFO, false, null, adListener);
            for (int i = 0; i < 200 && told.size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } finally {
            Config.setBackendUrl(null);
        }
        // Every network found in the app runs the handler: the first two calls are the first network's.
        assertEquals(List.of("displayed net BANNER", "closed net BANNER"), told.subList(0, Math.min(2, told.size())));
    }

    @Test
    public void onlyAdsDisplayedAndClosedReachTheAdListenerWithTheirType() {
        EventHandler handler = new EventHandler(null, null, null, "{}", null, null);
        handler.handle("adDisplayed", List.of("net", "BANNER"));
        handler.setListener(adListener);
        handler.handle("adDisplayed", List.of("net", "NOT_A_TYPE"));
        handler.handle("adClosed", List.of("net"));
        handler.handle("adClicked", List.of("net", "BANNER"));
        handler.handle("adClosed", List.of());
        assertEquals(List.of("displayed net UNKNOWN", "closed net UNKNOWN", "closed null UNKNOWN"), told);
    }
}
