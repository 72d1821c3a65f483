/*
 * Reads a stored value asynchronously and, when the store answers with nothing, writes a value
 * back. It then builds an app-info JSON payload and dispatches it as an event, and can start the
 * event dispatcher afterwards. The payload carries a user value only when includeUserId is set:
 * userId if it is non-null, otherwise a decoded fallback. Keys and the event name come from two
 * local decoders, each holding a lock on shared static state while it runs.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.MotionEvent;

import java.io.UnsupportedEncodingException;

final class ConfigInitTask extends Task {
    /**
     * Counter fields written by modular arithmetic after the store call; their values only feed
     * parity tests.
     */
    private static int flag = 1;
    private static int scratch;
    /**
     * XOR constant mixed into every character by decryptText.
     */
    private static long decryptSeed = 4143808941932677412L;
    final Config config;
    /**
     * When false, the user value in the payload stays null.
     */
    final boolean includeUserId;
    final String userId;
    /**
     * When true, start() is called only after the app-info event has been handed to the
     * dispatcher.
     */
    final boolean startDispatcher;

    ConfigInitTask(
            Config config,
            boolean includeUserId,
            String userId,
            boolean startDispatcher) {
        this.config = config;
        this.includeUserId = includeUserId;
        this.userId = userId;
        this.startDispatcher = startDispatcher;
    }

    @Override
    public final void execute() {
        // The lookup is asynchronous, so onResponse runs only when the store answers, possibly
        // after execute has returned.
        Config.getStore(this.config).getAsync(decryptText("", 37966 - MotionEvent.axisFromString("")).intern(), new MainHandler.ResponseCallback() {
            private static int flagA = 1;
            private static int scratch;
            private static char[] keyChars = new char[]{};

            @Override
            public final void onResponse(String response) throws UnsupportedEncodingException {
                int counter = flagA + 9;
                scratch = counter % 128;
                int parity = counter % 2;
                // TextUtils.isEmpty treats null and "" alike; the flag drives the store write and
                // is also passed into buildAppInfoJson.
                boolean noResponse = TextUtils.isEmpty(response);
                String value = null;
                // The 52/31 comparison only tests noResponse; the write uses a null callback, so
                // its outcome is not observed here.
                if ((noResponse ? 52 : 31) == 52) {
                    int next = flagA + 37;
                    scratch = next % 128;
                    int nextParity = next % 2;
                    Config.getStore(config).putAsync(decodeString("", true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern(), null);
                }
                EventDispatcher eventDispatcher = Config.getEventDispatcher(config);
                String eventName = decodeString("", true, new int[]{}).intern();
                // Taken only when includeUserId is true; the nested 11/94 test only checks userId
                // for null.
                if ((includeUserId ? 93 : 13) != 13) {
                    int next = scratch + 39;
                    flagA = next % 128;
                    int nextParity = next % 2;
                    if ((userId != null ? 11 : 94) != 94) {
                        value = userId;
                        int step = scratch + 99;
                        flagA = step % 128;
                        if (step % 2 == 0) {}
                    } else {
                        value = decodeString("", true, new int[]{}).intern();
                    }
                }
                // A fresh ApplicationHelper over the config's context is built for each payload,
                // together with the session state and the noResponse flag.
                eventDispatcher.dispatch(eventName, AppInfoJsonBuilder.buildAppInfoJson(value, config.getEventHandler(), new ApplicationHelper(Config.getContext(config)), Config.getContext(config), noResponse, Config.getSessionState(config)));
                if (startDispatcher) {
                    Config.getEventDispatcher(config).start();
                }
            }

            // Decodes an obfuscated string constant.
            private static String decodeString(String input, boolean reverse, int[] params) throws UnsupportedEncodingException {
                // Every call site passes an empty string and an empty array, so this return is the
                // result each time and params is never indexed.
                if (input == null || input.length() == 0) return "";
                byte[] bits = input != null ? input.getBytes("") : null;
                String result;
                // The lock serialises use of the static cursor ShiftDecodeState.index; concurrent
                // decodes would otherwise move each other's position.
                synchronized (ShiftDecodeState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int subtrahend = params[2];
                    int rotateBy = params[3];
                    char[] source = keyChars;
                    char[] chars = new char[length];
                    System.arraycopy(source, offset, chars, 0, length);
                    char[] decoded;
                    if (bits != null) {
                        decoded = new char[length];
                        ShiftDecodeState.index = 0;
                        char previous = '\0';
                        while (ShiftDecodeState.index < length) {
                            if (bits[ShiftDecodeState.index] == 1) {
                                // Each output depends on the previous decoded char, so the chars
                                // must be processed in order; for example 65 with bit 1 and
                                // previous 0 gives 131.
                                decoded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) + 1 - previous);
                            } else {
                                decoded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) - previous);
                            }
                            previous = decoded[ShiftDecodeState.index];
                            ShiftDecodeState.index++;
                        }
                    } else {
                        decoded = chars;
                    }
                    if (rotateBy > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        // Left rotation: length 5 with rotateBy 2 turns [a,b,c,d,e] into
                        // [c,d,e,a,b].
                        int split = length - rotateBy;
                        System.arraycopy(copy, 0, decoded, split, rotateBy);
                        System.arraycopy(copy, rotateBy, decoded, 0, split);
                    }
                    char[] output;
                    if (reverse) {
                        output = new char[length];
                        ShiftDecodeState.index = 0;
                        while (ShiftDecodeState.index < length) {
                            output[ShiftDecodeState.index] = decoded[(length - ShiftDecodeState.index) - 1];
                            ShiftDecodeState.index++;
                        }
                    } else {
                        output = decoded;
                    }
                    if (subtrahend > 0) {
                        ShiftDecodeState.index = 0;
                        while (ShiftDecodeState.index < length) {
                            // params[2] is the same value as subtrahend, subtracted from every
                            // char after any reversal.
                            output[ShiftDecodeState.index] = (char) (output[ShiftDecodeState.index] - params[2]);
                            ShiftDecodeState.index++;
                        }
                    }
                    result = new String(output);
                }
                return result;
            }
        });
        int counter = scratch + 49;
        flag = counter % 128;
        if ((counter % 2 == 0 ? 92 : 63) != 63) {
            try {
                int unused = 82 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string constant.
    private static String decryptText(String input, int seed) {
        // Each char is XORed with its index times the seed and with decryptSeed, and only the low
        // 16 bits survive the char cast. A null input would fail at charArray.length. An empty
        // input skips the loop and yields an empty string.
        char[] charArray = input != null ? input.toCharArray() : null;
        String result;
        // Guards the static DecodeBuffer.shift and cursor shared by all calls.
        synchronized (DecodeBuffer.lock) {
            DecodeBuffer.shift = seed;
            char[] decoded = new char[charArray.length];
            DecodeBuffer.cursor = 0;
            while (DecodeBuffer.cursor < charArray.length) {
                decoded[DecodeBuffer.cursor] = (char) (int) (charArray[DecodeBuffer.cursor] ^ DecodeBuffer.cursor * DecodeBuffer.shift ^ decryptSeed);
                DecodeBuffer.cursor++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
