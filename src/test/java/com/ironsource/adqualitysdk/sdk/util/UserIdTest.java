/*
 * Checks that setting a user id after the SDK has started makes exactly one more event reach a
 * local Backend. The SDK is started against the back end, the event count is left to settle, the
 * id is set, and the settled count must then be one higher. settled advances Robolectric's main
 * looper while also sleeping in real time, so sends posted to the looper and their delivery both
 * get to happen.
 */
package com.ironsource.adqualitysdk.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's user id set after the start sends the app-info event to the back end. The key the id goes under is a
 * hidden string (empty here, so later values take its place): the event's arrival is what can be seen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserIdTest {
    @Test
    public void settingTheUserIdAfterTheStartSendsTheAppInfoEvent() throws Exception {
        try (Backend backend = new Backend(EventsTest.CONFIGURATION)) {
            Config.setBackendUrl(backend.url);
            StartTest.start("appKey");
            // the start's events, and the app info sent once the back end took the first batch
            EventsTest.awaitReceived(backend, Duration.ofMillis(500), text -> text.split("\n").length >= 2);
            int before = settled(backend);

            Config.getInstance().setUserId("user-7");
            EventsTest.awaitReceived(backend, Duration.ofMillis(500), text -> count(text) > before);
            // Comparing the settled count, not just the first rise, also catches extra events; the
            // received text is the failure message.
            assertEquals(backend.received(), before + 1, settled(backend));
        }
    }

    /** The number of events received once the clock has moved on by more than a send delay with none more. */
    private static int settled(Backend backend) throws Exception {
        // Starts below any real count, so the first read never counts as settled and at least one
        // round of waiting runs.
        int count = -1;
        for (int i = 0; i < 10; i++) {
            int now = count(backend.received());
            if (now == count) {
                return now;
            }
            count = now;
            // Each round sleeps 1.5 s of real time in 60 ms steps and moves the main looper on by
            // 12.5 s in all.
            for (int step = 0; step < 25; step++) {
                Thread.sleep(60);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
        }
        throw new AssertionError("events keep arriving: " + backend.received());
    }

    private static int count(String received) {
        return received.isEmpty() ? 0 : EventsTest.countEvents(received);
    }
}
