/*
 * Checks how the SDK finds ad networks through ProbeRegistry and gives each one a connector. The
 * first test starts against a Backend that serves a token, then moves the clock on until every
 * present network's connector holds that token. It then compares the registry, the connectors and
 * the configured set. The second test defines a second copy of the SDK's package in a child-first
 * class loader that refuses two class names, and reads that copy's registry by reflection.
 * configured() is the polling condition, rebuilt from the live EventHandler on every call.
 */
package com.ironsource.adqualitysdk.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
    /**
     * The networks whose SDK stand-ins are on the class path: Fyber, ironSource, HyBid, Smaato, AdKit, Unity, Verizon,
     * GDT, myTarget.
     */
    private static final int PRESENT = 9;

    @Test
    public void theStartGivesEachPresentNetworkAComponentWithTheConfiguration() throws Exception {
        // Clears the singletons so this start is a first one and fetches from this test's Backend.
        StartTest.forgetSdk();
        List<String> outcomes;
        try (Backend backend = new Backend("{\"token\":\"networks-token\",\"adConfigs\":{}}")) {
            Config.setBackendUrl(backend.url);
            outcomes = StartTest.start("networksKey");
            // The outcome comes after the networks' load timeout; the components get the configuration when it arrives.
            for (int i = 0; i < 200 && configured().size() < PRESENT; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } finally {
            // Reset in finally, so later tests never post to this closed server.
            Config.setBackendUrl(null);
        }
        assertEquals(List.of("success"), outcomes);
        ConnectorRegistry connectors = EventHandler.getConnectorRegistry(Config.getInstance().getEventHandler());
        List<String> registered = new ArrayList<>();
        for (String name : ProbeRegistry.getProbeNames()) {
            if (ProbeRegistry.isRegistered(name)) {
                registered.add(name);
            }
        }
        // Networks are counted as registered only if they are registered in the SDK's own
        // registry, in the same order getProbeNames gives.
        assertEquals(PRESENT, registered.size());
        // Each found network, and none other, has a component that runs the configuration fetched from the back end.
        assertEquals(registered, configured());
        // Compared as sets, so the connectors' key order does not matter.
        assertEquals(Set.copyOf(registered), connectors.connectors.keySet());
        assertTrue(connectors.isAllReady());
        // A network's SDK version is read from that SDK (GDT's module reads it; the others' names and fields are hidden).
        assertEquals("1.0.0", Config.getInstance().getEventHandler().getBaseData().optString("GDT"));
    }

    /** The networks whose component holds the test's configuration. */
    private static List<String> configured() {
        List<String> names = new ArrayList<>();
        // The handler is null until init creates one; then no name matches and the list stays
        // empty.
        EventHandler handler = Config.getInstance().getEventHandler();
        for (String name : ProbeRegistry.getProbeNames()) {
            // The constant goes first, so a null token is simply no match.
            if (handler != null && "networks-token".equals(EventHandler.getConnectorRegistry(handler).getConnectorToken(name))) {
                names.add(name);
            }
        }
        return names;
    }

    @Test
    public void probesWhoseClassIsAbsentAreSkipped() throws Exception {
        // The SDK's classes again, in a loader where Fyber's SDK and one of Unity's three classes are not there.
        ClassLoader withoutFyber = new URLClassLoader(new URL[] {new File("target/classes").toURI().toURL()},
                getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // These two names are refused before any delegation, so this loader cannot see
                // them even though the parent could.
                if (name.equals("com.fyber.Fyber") || name.equals("com.unity3d.ads.UnityAds")) {
                    throw new ClassNotFoundException(name);
                }
                // Classes outside ProbeRegistry's package are delegated as usual, so both copies
                // share the platform and the libraries. Classes inside the package are defined
                // again from target/classes, so this copy's probes look up their classes through
                // this loader.
                if (!name.startsWith(ProbeRegistry.class.getPackage().getName() + ".")) {
                    return super.loadClass(name, resolve);
                }
                // Same lock as ClassLoader.loadClass. findLoadedClass keeps a second request from
                // defining the class twice, which would throw a LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        };
        // A separate copy of the registry with its own static state, unrelated to ProbeRegistry as
        // used directly below.
        Class<?> registry = withoutFyber.loadClass(ProbeRegistry.class.getName());
        Method isRegistered = registry.getDeclaredMethod("isRegistered", String.class);
        // The same package name in another loader is a different runtime package, so package
        // access needs setAccessible.
        isRegistered.setAccessible(true);
        Method getProbes = registry.getDeclaredMethod("getProbes", String.class);
        getProbes.setAccessible(true);
        List<String> missing = new ArrayList<>();
        List<Integer> partlyFound = new ArrayList<>();
        for (String name : ProbeRegistry.getProbeNames()) {
            // Registered normally but not in the copy means every probe of that network lost its
            // class.
            if (ProbeRegistry.isRegistered(name) && !(Boolean) isRegistered.invoke(null, name)) {
                missing.add(name);
            } else if (ProbeRegistry.isRegistered(name) && ProbeRegistry.getProbes(name).size() == 3) {
                // A network is still found while any of its probes finds its class; the others are left out.
                partlyFound.add(((List<?>) getProbes.invoke(null, name)).size());
            }
        }
        // Exactly one network had three probes in the normal registry, and one of them is gone in
        // the copy.
        assertEquals(List.of(2), partlyFound);
        assertEquals(1, missing.size());
        assertTrue(ProbeRegistry.getProbes(missing.get(0)).get(0) instanceof FyberTarget);
    }
}
