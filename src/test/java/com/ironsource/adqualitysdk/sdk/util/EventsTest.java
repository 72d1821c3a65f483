/*
 * Runs the SDK's event pipeline end to end under Robolectric against a local Backend that records
 * each request it receives as one line of text. One test checks that the start's events and error
 * reports arrive, and that a full batch of reports goes out without waiting. The other points the
 * SDK at a port that nothing listens on, lets sends fail, then switches the URL and checks that
 * the kept events still arrive. awaitReceived is the shared wait: it polls the Backend's record
 * and moves the paused main looper's clock on by a chosen step, so the dispatcher's timed waits
 * pass on the Robolectric clock rather than in real time. The backend URL is static state set
 * through Config before each start.
 */
package com.ironsource.adqualitysdk.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events the SDK builds reach the back end, are kept while it can't be reached, and error reports go so too. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * Served as the fetched configuration: enabled, a cache TTL of 3600000 ms (one hour), and no
     * ad configurations.
     */
    static final String CONFIGURATION = "{\"enabled\": true, \"cacheTtl\": 3600000, \"adConfigs\": {}}";
    /** The dispatcher's wait before it sends a batch that is not full, or sends again after a failure. */
    static final Duration SEND_DELAY = Duration.ofSeconds(10);

    @Test
    public void theStartsEventsAndErrorReportsReachTheBackEnd() throws Exception {
        try (Backend backend = new Backend(CONFIGURATION)) {
            Config.setBackendUrl(backend.url);
            StartTest.start("appKey");
            // A 500 ms step moves the clock slowly enough to catch the first POST. Only the first
            // line is checked, because the start may send more batches after it.
            String first = awaitReceived(backend, Duration.ofMillis(500), text -> !text.isEmpty()).split("\n")[0];
            // POST <backend>/events?key=<app key>; the body, gunzipped and unsigned by the stand-in, is whole JSON
            assertTrue(first, first.startsWith("/events?key=appKey {"));
            // countEvents throws an AssertionError on a body that is not JSON, so this also checks
            // that the body parses.
            assertTrue(first, countEvents(first) > 0);
            assertTrue(first, first.contains("\"packageName\":\"org.robolectric.default\""));
            // the start's events are all sent and leave the store first: the kept events counted are then the reports alone
            MainHandler store = Config.getStore(Config.getInstance());
            // Each turn moves the clock by one full SEND_DELAY, so a pending partial batch or
            // retry falls due every turn. The predicate ignores the received text and waits on the
            // store's count for "events_".
            awaitReceived(backend, SEND_DELAY, text -> store.size("events_") == 0);

            // 20 error reports fill a batch: it is sent at once, without the dispatcher's wait (the clock stands still)
            for (int i = 0; i < 20; i++) {
                // The 20 reports are queued back to back, with no looper idling between them.
                ErrorReporter.report("EventsTest", "report " + i, new IllegalStateException("thrown"), false);
            }
            // With a zero step the looper runs only tasks that are already due. A batch arriving
            // here therefore proves it was not held back for the dispatcher's wait.
            String received = awaitReceived(backend, Duration.ZERO, text -> text.contains("\"tag\":\"EventsTest\""));
            // lastIndexOf finds the newline before the first report's tag and +1 moves to the
            // start of that line. On the first line it gives -1, so substring(0) is used. The
            // split then keeps just that line.
            String batch = received.substring(received.lastIndexOf("\n", received.indexOf("\"tag\":\"EventsTest\"")) + 1)
                    .split("\n")[0];
            assertTrue(batch, batch.startsWith("/events?key=appKey {"));
            assertTrue(batch, batch.contains("{\"tag\":\"EventsTest\",\"message\":\"report 0\","
                    + "\"exception\":\"java.lang.IllegalStateException\",\"stackTrace\":\"java.lang.IllegalStateException: thrown"));
            // Exactly 20 elements means the batch holds the reports and nothing else, since the
            // start's events already left the store.
            assertEquals(batch, 20, countEvents(batch));
            // the rest follow after the wait
            awaitReceived(backend, Duration.ofMillis(500), text -> text.contains("\"message\":\"report 19\""));
        }
    }

    @Test
    public void eventsAreKeptWhileTheBackEndIsDownAndSentOnceItIsBack() throws Exception {
        int port;
        // Port 0 asks the OS for a free port. Closing the socket right away leaves a URL where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Config.setBackendUrl("http://127.0.0.1:" + port);
        StartTest.start("appKey");
        // the start's events are sent and fail, then sent again after the wait and fail again
        for (int i = 0; i < 25; i++) {
            // The real sleep lets the SDK's network threads fail. Each 1 s step adds up to 25 s on
            // the clock, more than two SEND_DELAY waits.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        try (Backend backend = new Backend(CONFIGURATION)) {
            // The new server must have received nothing so far: every earlier send went to the
            // closed port.
            assertEquals("", backend.received());
            Config.setBackendUrl(backend.url);
            // Only the URL changes and the SDK is not started again, so whatever arrives comes
            // from the events it kept.
            String received = awaitReceived(backend, Duration.ofMillis(500), text -> !text.isEmpty());
            assertTrue(received, received.startsWith("/events?key=appKey {"));
            assertTrue(received, received.contains("\"packageName\":\"org.robolectric.default\""));
        }
    }

    /** Runs the main looper, moving the clock on by {@code step} each time, until what the stand-in received matches (a minute at most). */
    static String awaitReceived(Backend backend, Duration step, Predicate<String> until) throws Exception {
        // A real-time deadline of 60 s, in nanoseconds, bounds the loop however far the
        // Robolectric clock is moved.
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; ) {
            String received = backend.received();
            if (until.test(received)) {
                return received;
            }
            // The real sleep gives the SDK's background threads and the Backend's thread time to
            // run. idleFor then runs the main-looper tasks that fall due within step.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        throw new AssertionError("the back-end stand-in did not receive it: " + backend.received());
    }

    /** The number of events in the POSTs received (one a line): the elements of each body's array. */
    static int countEvents(String received) {
        int count = 0;
        for (String line : received.split("\n")) {
            try {
                // Each line is "<path> <body>", so the JSON starts after the first space. A line
                // with no space gives indexOf -1, and the whole line is parsed.
                JSONObject body = new JSONObject(line.substring(line.indexOf(' ') + 1));
                // Every array-valued top-level key is counted and summed. Other values are
                // ignored, so a body with no array counts 0.
                for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                    Object value = body.get(keys.next());
                    if (value instanceof JSONArray) {
                        count += ((JSONArray) value).length();
                    }
                }
            } catch (JSONException e) {
                throw new AssertionError("not a JSON body: " + line, e);
            }
        }
        return count;
    }
}
