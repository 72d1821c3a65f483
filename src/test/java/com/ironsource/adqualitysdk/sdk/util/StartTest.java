/*
 * Starts the SDK the way an app does and waits for the init listener's outcome. It also resets the
 * SDK's singletons, so that other tests can make a start a first one again. start records
 * "success" or the failure enum's name, while moving the main looper's clock forward.
 * NetworksTest, EventsTest and TrackingTest reuse both helpers.
 */
package com.ironsource.adqualitysdk.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void initReachesTheInitListener() throws Exception {
        // Exactly one outcome, and it is success.
        assertEquals(List.of("success"), start("appKey"));
    }

    /** The SDK's singletons outlive a test in Robolectric's sandbox: this forgets them, so the next start is a first. */
    static void forgetSdk() throws Exception {
        // Each class must declare a static field named instance; setting it to null drops the
        // earlier test's state.
        for (Class<?> type : List.of(Config.class, AppConfig.class, StateManager.class)) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Starts the SDK as an app does with the app key and waits for the start's outcome. */
    static List<String> start(String appKey) throws Exception {
        List<String> outcomes = new CopyOnWriteArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad listener, the last argument, is null.
        Config.getInstance().init(activity, appKey, "1.0", ISAdQualityLogLevel.INFO, false,
                new ISAdQualityInitListener() {
                    @Override
                    public void adQualitySdkInitSuccess() {
                        outcomes.add("success");
                    }

                    @Override
                    public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                        outcomes.add(error.name());
                    }
                }, null);
        // Up to 200 turns: 4 s of real sleep and 20 s on the clock.
        for (int i = 0; i < 200 && outcomes.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails when neither callback was called. Otherwise the list holds every outcome seen so
        // far.
        assertFalse("no outcome of the start", outcomes.isEmpty());
        return outcomes;
    }
}
