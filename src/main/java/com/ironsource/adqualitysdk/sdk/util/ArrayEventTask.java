/*
 * Builds a batch event on the EventSender work thread. It asks the sender for an info object,
 * attaches the caller's JSON array under a key, and hands the result to BackgroundExecutor as an
 * ArrayCallbackTask, which passes it to the listener. The static counters keyIndex and mixCounter
 * choose the branch: one branch asks buildInfo for session info and the other does not. If
 * attaching the array fails with a JSON error, the error is logged and the info object is still
 * delivered.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArrayEventTask extends CallbackTask {
    private EventSender eventSender;
    private boolean calcUIUptime;
    private JSONArray array;
    /**
     * ArrayCallbackTask reads this field when it delivers the built event.
     */
    final EventSender.EventListener listener;

    ArrayEventTask(EventSender eventSender, boolean calcUIUptime, JSONArray array, EventSender.EventListener listener) {
        this.eventSender = eventSender;
        this.calcUIUptime = calcUIUptime;
        this.array = array;
        this.listener = listener;
    }

    @Override
    public final void execute() throws Exception {
        // keyIndex starts at 1 and nothing in this class changes it, so counter is 28 on every
        // call. That value is even, so the branch without session info runs, and mixCounter is set
        // to 28.
        int counter = keyIndex + 27;
        mixCounter = counter % 128;
        JSONObject json;
        if (counter % 2 == 0) {
            // No base object is passed, and checkAliveness is false in both branches.
            json = eventSender.buildInfo(null, calcUIUptime, false, false);
            try {
                json.put(decodeString("", 6 - Drawable.resolveOpacity(0, 0)).intern(), array);
            } catch (JSONException e) {
                Logger.errorWithoutReport(decodeString("", (TextUtils.indexOf("", "", 0, 0) + 23)).intern(), decodeString("", 24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), e);
            }
        } else {
            json = eventSender.buildInfo(null, calcUIUptime, true, false);
            try {
                json.put(decodeString("", Drawable.resolveOpacity(0, 1) + 105).intern(), array);
            } catch (JSONException e) {
                Logger.errorWithoutReport(decodeString("", (TextUtils.indexOf("", "", 0, 0) + 23)).intern(), decodeString("", 24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), e);
            }
        }

        // This line is reached even when the put failed, so the listener gets the info object in
        // every case.
        BackgroundExecutor.execute(new ArrayCallbackTask(this, json));
    }
    private static int mixCounter, keyIndex = 1;
    private static char keyCharA = '\u6334';
    private static char keyCharB = '\u4bf3';
    private static char keyCharC = '\u857f';
    private static char keyCharD = '\ude11';

    // Decodes an obfuscated string in two-char blocks over 16 rounds.
    private static String decodeString(String data, int len) {
        // Null or empty input returns an empty string before the lock is taken.
        if (data == null || data.length() == 0) return "";
        char[] input = data != null ? data.toCharArray() : (char[]) (Object) data;
        String str;
        // BlockDecodeState.index is shared static state, so the whole block loop runs under its
        // lock.
        synchronized (BlockDecodeState.lock) {
            char[] output = new char[input.length];
            char[] buf = new char[2];
            BlockDecodeState.index = 0;
            while (BlockDecodeState.index < input.length) {
                buf[0] = input[BlockDecodeState.index];
                // Each block also reads the char at index+1, so the input length must be even.
                buf[1] = input[BlockDecodeState.index + 1];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. Each round
                // first adjusts the second char using keyCharA and keyCharB, then the first char
                // using keyCharD and keyCharC, with char arithmetic wrapping at 16 bits.
                int sum = 58224;
                int i = 0;
                while (i < 16) {
                    buf[1] -= ((buf[0] + sum) ^ ((buf[0] << 4) + keyCharA)) ^ ((buf[0] >>> 5) + keyCharB);
                    buf[0] -= ((buf[1] + sum) ^ ((buf[1] << 4) + keyCharD)) ^ ((buf[1] >>> 5) + keyCharC);
                    sum -= 40503;
                    i++;
                }
                output[BlockDecodeState.index] = buf[0];
                output[BlockDecodeState.index + 1] = buf[1];
                BlockDecodeState.index += 2;
            }
            // Only the first len chars are kept, so a len larger than the input length throws.
            str = new String(output, 0, len);
        }
        return str;
    }
}
