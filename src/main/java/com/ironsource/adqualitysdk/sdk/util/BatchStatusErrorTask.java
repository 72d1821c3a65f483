/*
 * Reports a batch answer whose status was not 2xx as an error on the listener's sink. The error
 * message is put together from two decoded text pieces, the status code and the response body.
 * decryptString produces each piece while holding the shared lock of BatchStatusErrorDecodeState.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class BatchStatusErrorTask extends CallbackTask {
    private static int counterA;
    private static char charKey;
    private static int counterB = 1;
    private static int intKey;
    private static long longKey = -3104957079184980522L;
    private BatchResponseForwarder forwarder;
    private Response response;
    private int statusCode;
    private String body;

    BatchStatusErrorTask(BatchResponseForwarder forwarder, Response response, int statusCode, String body) {
        super();
        this.forwarder = forwarder;
        this.response = response;
        this.statusCode = statusCode;
        this.body = body;
    }

    @Override
    public final void execute() {
        // The message order is: first decoded piece, numeric status code, second decoded piece,
        // then the raw body. Each decoder call gets a mask and a delta computed from platform
        // values at run time.
        forwarder.listener.sink.onError(response,
                new StringBuilder()
                .append(decryptString((char) (ViewConfiguration.getLongPressTimeout() >> 16), "",
                "", (ViewConfiguration.getTouchSlop() >> 8) + 24647649,
                "")
                .intern()).append(statusCode)
                .append(decryptString((char) (27460 - MotionEvent.axisFromString("")), "",
                "", -1078344161 - KeyEvent.getDeadChar(0, 0), "").intern())
                .append(body).toString());
        int next = counterB + 117;
        counterA = next % 128;
        int parity = next % 2;
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(char mask, String secondSeed, String firstSeed, int delta, String input) {
        // Null or empty input returns at once, before the seeds are read.
        if (input == null || input.length() == 0) return "";
        char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
        char[] firstChars = (char[]) (firstSeed != null ? firstSeed.toCharArray() : firstSeed);
        char[] secondChars = (char[]) (secondSeed != null ? secondSeed.toCharArray() : secondSeed);
        String result;
        // The loop keeps its counter and key in static fields, so concurrent calls must be
        // serialized on this lock.
        synchronized (BatchStatusErrorDecodeState.lock) {
            char[] stateA = (char[]) firstChars.clone();
            char[] stateB = (char[]) secondChars.clone();
            // Both seeds need at least four chars, because indices 0 to 3 are read. The mask is
            // folded into the first seed and the delta into the second before any output is made.
            stateA[0] = (char) (mask ^ stateA[0]);
            stateB[2] += (char) delta;
            int length = inputChars.length;
            char[] output = new char[length];
            BatchStatusErrorDecodeState.index = 0;
            while (BatchStatusErrorDecodeState.index < length) {
                int idxA = (BatchStatusErrorDecodeState.index + 2) % 4;
                int idxB = (BatchStatusErrorDecodeState.index + 3) % 4;
                // Each step mixes one char of each state into a new key and carry and writes them
                // back at slot (index + 3) % 4. For example, index 5 reads stateA[1] and stateB[3]
                // and writes slot 0.
                BatchStatusErrorDecodeState.key = (char) ((stateA[BatchStatusErrorDecodeState.index % 4] * 32718 + stateB[idxA]) % 65535);
                stateB[idxB] = (char) ((stateA[idxB] * 32718 + stateB[idxA]) / 65535);
                stateA[idxB] = BatchStatusErrorDecodeState.key;
                int pos = BatchStatusErrorDecodeState.index;
                char ch = inputChars[BatchStatusErrorDecodeState.index];
                // The output char is the fresh key XORed with the input char and the three static
                // keys.
                output[pos] = (char) (int) (stateA[idxB] ^ ch ^ longKey ^ intKey ^ charKey);
                BatchStatusErrorDecodeState.index++;
            }
            result = new String(output);
        }
        return result;
    }
}
