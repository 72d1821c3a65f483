/*
 * Drives ExampleActivity in three phases against a separate back-end process: with it running,
 * after killing it, and after starting it again on the same port. The port is found by binding a
 * ServerSocket to port 0 and closing it, then given to the app through the adquality.backend
 * property and to the process as an argument. Between phases the run helper advances the main
 * looper so that the SDK's posted and delayed work happens. The DeviceMediaPlayer shadow applies
 * through the class's Robolectric Config annotation.
 */
package com.ironsource.adqualitysdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the example app under Robolectric, the host here: see the README for the command. Not a test: it starts the
 * back-end stand-in, runs the app, plays a user and the platform on the app's ad, stops the stand-in while the user
 * goes on, then starts it again, and prints what the app's listeners, the script and the stand-in get.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExampleApp.DeviceMediaPlayer.class)
public class ExampleApp {
    /** Robolectric's MediaPlayer keeps its completion listener in its shadow; a device's keeps it where the SDK reads it. */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        /**
         * Robolectric fills this with the MediaPlayer that the shadow belongs to.
         */
        @RealObject
        private MediaPlayer player;

        @Implementation
        @Override
        protected void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
            super.setOnCompletionListener(listener);
            // The listener is also written into the player's real mOnCompletionListener field, so
            // code that reads that field by reflection finds it under Robolectric.
            ReflectionHelpers.setField(player, "mOnCompletionListener", listener);
        }
    }

    private int port;
    private Process backend;

    @Test
    public void run() throws Exception {
        // Sends Robolectric's Log output to stdout, so the SDK's logging shows in the run.
        ShadowLog.stream = System.out;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Set before the activity is built, because onCreate already reads the back-end URL.
        System.setProperty("adquality.backend", "http://127.0.0.1:" + port);
        startBackend();
        ExampleActivity app = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // 150 rounds is 150 × 100 ms = 15 s of looper time, with 20 ms of real sleep each, so
        // about 3 s of wall time.
        run(150);

        System.out.println("example: the user touches and clicks the ad, the video ends, the page loads and sends a message");
        touchAndClick(app);
        // Fires the listener the activity set, through Robolectric's shadow, as if the video had
        // played to the end.
        shadowOf(app.video).invokeCompletionListener();
        // Calls whatever client is on the WebView now, so if the SDK has replaced the app's client
        // the call goes through the replacement.
        app.page.getWebViewClient().onPageFinished(app.page, "https://ad.example/");
        app.page.getWebViewClient().shouldOverrideUrlLoading(app.page, "bridge:hello");
        run(120);

        System.out.println("example: the back-end stand-in stops; the user touches and clicks the ad again");
        // destroy then waitFor makes sure the process has ended before the touches below, so they
        // happen with no back end running.
        backend.destroy();
        backend.waitFor();
        touchAndClick(app);
        run(100);

        System.out.println("example: the back-end stand-in is back");
        // The new process uses the same port, so the URL set earlier reaches it again without any
        // change to the app.
        startBackend();
        run(150);
        backend.destroy();
    }

    private static void touchAndClick(ExampleActivity app) {
        // ACTION_DOWN at (1, 1), with down and event time 0, reaches the button's touch listener;
        // no ACTION_UP follows, so performClick fires the click listener separately.
        app.ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        app.ad.performClick();
    }

    /** Runs the main looper for a tenth of a second of its time, {@code times} times, letting the SDK's threads work. */
    private static void run(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Starts the stand-in with the sample configuration on the port; what it prints goes to this run's output. */
    private void startBackend() throws Exception {
        backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/backend/BackendStub.java",
                String.valueOf(port), "stubs/backend/configuration.json").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(backend.getInputStream()));
        // Reading the first line blocks until the process prints something, so the caller goes on
        // only after the back end has written output.
        System.out.println(out.readLine());
        // A separate thread copies the rest of the output, so the process is never stalled by a
        // full pipe.
        new Thread(() -> out.lines().forEach(System.out::println)).start();
    }
}
