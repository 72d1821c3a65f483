/*
 * Robolectric tests of configuration loading: one through the public init against a Backend
 * process, and two that drive RequestLoader directly against an in-process HttpServer that records
 * the path of each request. Each test starts from an SDK reset by StartTest.forgetSdk and clears
 * the back-end URL and server afterwards. The await helper advances the main looper while it
 * polls, because the SDK posts work there.
 */
package com.ironsource.adqualitysdk.sdk.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
    /**
     * A minimal configuration: a token, a cacheTtl of 3600000 ms (one hour) that covers the cache
     * check, and one ad config named main.
     */
    private static final String CONFIGURATION = "{\"token\":\"config-token\",\"cacheTtl\":3600000,\"adConfigs\":{\"main\":{}}}";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A thread-safe list, because the server's handler thread appends paths while the test thread
     * reads them.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void freshSdk() throws Exception {
        StartTest.forgetSdk();
    }

    @After
    public void stop() {
        // Clearing the URL keeps a closed loopback port from leaking into the next test.
        Config.setBackendUrl(null);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void initFetchesTheConfigurationAndSignalsReady() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try (Backend backend = new Backend(CONFIGURATION)) {
            Config.setBackendUrl(backend.url);
            // No listeners are passed, so readiness is seen only through isActive.
            Config.getInstance().init(activity, "configKey", "1.0", ISAdQualityLogLevel.INFO, false, null, null);
            await(() -> Config.getInstance().isActive());
        }
        Settings state = AppConfig.getInstance().getState();
        assertEquals("configKey", state.getAppKey());
        assertEquals("config-token", state.getToken());
        assertEquals(Set.of("main"), state.getAdConfigs().keySet());
    }

    @Test
    public void a404FallsBackToTheUnboundPathAndCachesUnderTheRequestKey() throws Exception {
        serve("/key/k/missing", "/key/k/gone", "/key/gone");
        DataLoader dataLoader = startAppConfig();
        List<String> answers = new CopyOnWriteArrayList<>();
        RequestLoader loader = new RequestLoader(context, dataLoader, Config.getBackendUrl() + "/");
        loader.requestByKey("k", "missing", answers::add);
        await(() -> !answers.isEmpty());
        // /key/k/config is the start-up fetch made by startAppConfig; after it, /key/k/missing
        // answers 404 and the fallback /key/missing answers 200 with the configuration.
        assertEquals(List.of("/key/k/config", "/key/k/missing", "/key/missing"), paths);
        assertEquals(List.of(CONFIGURATION), answers);
        // Within the TTL the cached answer is served under the request's own key.
        assertEquals(CONFIGURATION, loader.requestByKey("k", "missing", answers::add));
        // A 404 on the fallback path too ends the fetch: two GETs, no answer.
        loader.requestByKey("k", "gone", answers::add);
        await(() -> paths.contains("/key/gone"));
        Thread.sleep(500);
        // The sleep leaves time for a third request to show up if one were made; subList(3, …)
        // drops the three paths of the earlier fetches.
        assertEquals(List.of("/key/k/gone", "/key/gone"), paths.subList(3, paths.size()));
        // Only the first fetch's entry: the cached call returned its value directly without
        // calling the callback, and the failed fetch never called it.
        assertEquals(1, answers.size());
    }

    @Test
    public void aFetchWithoutConnectivityWaitsAndRetriesWhenItReturns() throws Exception {
        serve("");
        DataLoader dataLoader = startAppConfig();
        dataLoader.start();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the fetch is held back and waits as a callback on the loader's
        // connector.
        shadowOf(manager).setActiveNetworkInfo(null);
        List<String> answers = new CopyOnWriteArrayList<>();
        new RequestLoader(context, dataLoader, Config.getBackendUrl() + "/").requestByKey("k", "later", answers::add);
        Field callbacks = ConnectionManager.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        // ConnectionManager's private callbacks list is read by reflection; once it is non-empty,
        // the request is waiting for connectivity.
        await(() -> !((List<?>) get(callbacks, dataLoader.getConnector())).isEmpty());
        // No request was made while offline.
        assertFalse(paths.contains("/key/k/later"));
        // Restoring the network info sends no broadcast by itself, so the await below sends
        // CONNECTIVITY_ACTION on every round until the answer arrives.
        shadowOf(manager).setActiveNetworkInfo(online);
        await(() -> {
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return !answers.isEmpty();
        });
        // Exactly one GET for the waiting request after connectivity came back, following the
        // start-up fetch.
        assertEquals(List.of("/key/k/config", "/key/k/later"), paths);
        // The waiting callback is removed once it has run.
        assertTrue(((List<?>) get(callbacks, dataLoader.getConnector())).isEmpty());
    }

    /** A loopback server that answers each GET with the configuration, or 404 on the given paths. */
    private void serve(String... missing) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = CONFIGURATION.getBytes(UTF_8);
            // 404 for the listed paths and 200 otherwise; the body is the configuration either
            // way.
            int status = List.of(missing).contains(exchange.getRequestURI().getPath()) ? 404 : 200;
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the SDK at this server; stop clears the URL after the test.
        Config.setBackendUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** AppConfig as the start sets it up; returns once its configuration has arrived. */
    private DataLoader startAppConfig() throws Exception {
        DataLoader dataLoader = new DataLoader(context);
        // Settings is built with app key k, which is why the request paths here begin with
        // /key/k/.
        AppConfig.getInstance().init(context, dataLoader, new Settings("k"), null, new MainHandler(context, "k", ""));
        // The token from the served configuration shows that the start-up fetch has been applied.
        await(() -> "config-token".equals(AppConfig.getInstance().getState().getToken()));
        return dataLoader;
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            // A reflection failure fails the test as an AssertionError, so the lambdas that call
            // this need not handle a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms real sleep and 100 ms of looper time, about 4 s of wall time
        // and 20 s of looper time, before the final assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
