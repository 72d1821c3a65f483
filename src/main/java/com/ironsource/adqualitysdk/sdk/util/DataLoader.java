/*
 * Sends a JSON payload to a URL in the background and reports the outcome to an EventSink. The
 * caller builds a loader from a Context and calls start() before load(). load wraps the payload
 * and URL in a JsonResponseSource. dispatch then passes that source, with a new LoadTask, to
 * ResponseDecoder.execute. Requests made before start() are logged as errors and dropped, and an
 * empty URL is logged at verbose level and dropped. The static stepIndex and altIndex counters are
 * shared by all instances and updated by most methods.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class DataLoader {
    // Step counters; some of their values make the checks below raise an exception.
    static int stepIndex;
    static int altIndex = 1;

    /**
     * Seed mixed into each decoded character by decodeString. It is set by initKeys together with
     * keyChars.
     */
    private static long keySeed;
    private static char[] keyChars;

    static String logTag;

    static {
        // Runs first so that keyChars and keySeed are set before decodeString reads them.
        initKeys();
        int offset = TextUtils.getOffsetAfter("", 0) + 140;
        long seed = SystemClock.elapsedRealtime();
        char part = (char) ((seed < 0L ? -1 : (seed == 0L ? 0 : 1)) - 1);
        int length = 14 + (ViewConfiguration.getLongPressTimeout() >> 16);
        String decoded = decodeString(offset, part, length);
        // Built once in the static initializer and reused as the tag for every log call in this
        // class and in LoadTask.
        logTag = decoded.intern();
        int next = altIndex + 39;
        stepIndex = next % 128;
    }

    /**
     * Gives LoadTask access to the shared tag for its debug log of the response body.
     */
    static String readLogTag() {
        int next = altIndex + 21;
        stepIndex = next % 128;
        String tag = logTag;
        int after = stepIndex + 43;
        altIndex = after % 128;
        if (after % 2 == 0) {
            Object[] nullArray = null;
            int length = nullArray.length;
        }
        return tag;
    }

    /**
     * Static bridge to the package-private dispatch. CompletionListener uses it to resend a
     * request once a connection is available.
     */
    static void dispatchFor(final DataLoader loader, final EventSink sink, final ResponseSource source) {
        int next = stepIndex + 97;
        altIndex = next % 128;
        loader.dispatch(sink, source);
        int after = altIndex + 69;
        stepIndex = after % 128;
        if (after % 2 != 0) {
            int failure = 99 / 0;
        }
    }

    /**
     * Static accessor to a loader's connection manager. LoadTask uses it to check connectivity and
     * to register listeners, and CompletionListener uses it to unregister.
     */
    static ConnectionManager connectorOf(final DataLoader loader) {
        int next = altIndex + 79;
        stepIndex = next % 128;
        ConnectionManager connectionManager = loader.connector;
        int after = altIndex + 59;
        stepIndex = after % 128;
        return connectionManager;
    }

    static void initKeys() {
        keyChars = new char[] { };
        keySeed = 2125939351800039054L;
    }

    /**
     * Builds a string of the given length. Character i is keyChars[propertyIndex + i] XOR the low
     * 32 bits of i * keySeed XOR seed. For i = 0 the middle term is 0, so the result is
     * keyChars[propertyIndex] ^ seed. propertyIndex + length must not exceed keyChars.length, or
     * the array read throws. A null or empty table returns an empty string without taking the
     * lock.
     */
    private static String decodeString(final int propertyIndex, final char seed,
                                       final int length) {
        if (keyChars == null || keyChars.length == 0) return "";
        String result;

        // StringKeyState.index is the loop counter and is also used by LoadTask.decodeString.
        // Holding the shared lock keeps two decodes from moving the same index.
        synchronized (StringKeyState.lock) {
            char[] decoded = new char[length];
            StringKeyState.index = 0;

            while (true) {

                if (StringKeyState.index >= length) {
                    result = new String(decoded);
                    break;
                }
                decoded[StringKeyState.index] = (char) (keyChars[StringKeyState.index + propertyIndex]
                        ^ (int) (StringKeyState.index * keySeed) ^ seed);

                StringKeyState.index++;
            }

        }

        return result;
    }

    /**
     * A deferred producer of a Response. get() is only called from LoadTask.tryLoad on the
     * background thread, after a connection has been confirmed.
     */
    interface ResponseSource {
        Response get();
    }

    /**
     * Stays false until start() finishes. dispatch refuses to run any request while it is false.
     */
    private boolean started;
    ConnectionManager connector;

    public DataLoader(final Context context) {
        this.started = false;
        this.connector = new ConnectionManager(context.getApplicationContext());
    }

    public final ConnectionManager getConnector() {
        int next = stepIndex + 91;
        altIndex = next % 128;
        ConnectionManager connectionManager = this.connector;
        int after = stepIndex + 77;
        altIndex = after % 128;
        if (after % 2 == 0) {
            Object[] nullArray = null;
            int length = nullArray.length;
        }
        return connectionManager;
    }

    public final void start() {
        int next = stepIndex + 107;
        altIndex = next % 128;
        // Initialization happens before started is set, so dispatch cannot pass an uninitialized
        // connection manager to a LoadTask.
        this.connector.initialize();
        this.started = true;
        int after = stepIndex + 55;
        altIndex = after % 128;
        if (after % 2 == 0) {
            int failure = 82 / 0;
        }
    }

    @TargetApi(3)
    public final void load(final String url, final JSONObject payload, final EventSink sink) {
        int next = stepIndex + 13;
        altIndex = next % 128;
        boolean empty = TextUtils.isEmpty(url);
        if (next % 2 == 0) {
            Object[] nullArray = null;
            int length = nullArray.length;
        }

        if (!empty) {
            this.dispatch(sink, new JsonResponseSource(payload, url));

        }
        else {
            int logStep = stepIndex + 3;
            altIndex = logStep % 128;
            String tag, message;
            if (logStep % 2 == 0) {
                tag = logTag;
                long timeout = ViewConfiguration.getZoomControlsTimeout();
                float length = PointF.length(0.0f, 1.0f);
                message = decodeString(-1 - (timeout < 0L ? -1 : (timeout == 0L ? 0 : 1)),
                        (char) (length > 1.0f ? 1 : (length == 1.0f ? 0 : -1)),
                        99 >> TextUtils.indexOf("", ""));
                Logger.verbose(tag, message.intern());
            }
            else {
                tag = logTag;
                long timeout = ViewConfiguration.getZoomControlsTimeout();
                float length = PointF.length(0.0f, 0.0f);
                message = decodeString((timeout < 0L ? -1 : (timeout == 0L ? 0 : 1)) - 1,
                        (char) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)),
                        TextUtils.indexOf("", "") + 77);
                Logger.verbose(tag, message.intern());
            }
        }
    }


    /**
     * When start() has not run, logs an error and returns without calling the sink, so the caller
     * gets no callback. Otherwise every call creates a new LoadTask that holds this loader as its
     * owner.
     */
    final void dispatch(EventSink sink, ResponseSource source) {
        if (!this.started) {
            int next = stepIndex + 9;
            altIndex = next % 128;
            String tag, message;
            if (next % 2 == 0) {
                tag = logTag;
                int offset = 46 - TextUtils.lastIndexOf("", '\u0012', 1, 1);
                float length = TypedValue.complexToFraction(1, 1.0f, 0.0f);
                char part = (char) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1));
                long loops = ViewConfiguration.getGlobalActionKeyTimeout();
                int length1 = 39 - (loops < 1L ? -1 : (loops == 1L ? 0 : 1));
                message = decodeString(offset, part, length1);
                Logger.errorWithoutReport(tag, message.intern());
            }
            else {
                tag = logTag;
                int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 78;
                float length = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                char part = (char) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1));
                long loops = ViewConfiguration.getGlobalActionKeyTimeout();
                int length1 = 64 - (loops < 0L ? -1 : (loops == 0L ? 0 : 1));
                message = decodeString(offset, part, length1);
                Logger.errorWithoutReport(tag, message.intern());
            }
            int after = stepIndex + 99;
            altIndex = after % 128;
            return;
        }
        ResponseDecoder.execute(new LoadTask(this), sink, source);
    }
}
