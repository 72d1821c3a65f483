/*
 * Supplies the Smaato SDK as a tracking target: getTargetClass returns SmaatoSdk, while the class
 * name, the string pair, the suffix and the SdkTracker label all come from decodeString. Every
 * public method also updates cursor or position, two static counters kept in 0..127 and shared by
 * all instances without locking. decodeString copies a slice of charTable and can unmask, rotate,
 * reverse and shift it, all under one shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoSdkInfoProvider implements TargetProvider {
    /**
     * Counter stepped by each public method; its parity picks the branch in getSuffix.
     */
    private static int cursor;
    private static int position = 1;
    /**
     * Source characters for every decoded string; params select a slice of it.
     */
    private static char[] charTable = {};

    @Override
    public final String getClassName() {
        int _out = cursor;
        position = (_out + 125) % 128;
        String className = decodeString(new int[]{}, null, true).intern();
        cursor = (position + 49) % 128;
        return className;
    }

    @Override
    public final Class getTargetClass() {
        int _out = position;
        cursor = (_out + 97) % 128;
        if ((_out + 97) % 2 == 0) {
            return SmaatoSdk.class;
        }
        Class<?> cls = SmaatoSdk.class;
        int i = 36 / 0;
        return cls;
    }

    @Override
    public final AdRequest.StringPair getPair() {
        // Both halves of the pair come from separate decodeString calls with different reverse
        // flags.
        AdRequest.StringPair pair = new AdRequest.StringPair(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern());
        int _out = cursor;
        position = (_out + 93) % 128;
        if ((_out + 93) % 2 == 0) {
            int i = ((Object[]) null).length;
        }
        return pair;
    }

    @Override
    public final ApiModule createModule(AppBridge callback) {
        // The tracker gets its decoded name plus the caller's bridge to report through.
        SdkTracker module = new SdkTracker(decodeString(new int[]{}, null, true).intern(), callback);
        position = (cursor + 41) % 128;
        return module;
    }

    @Override
    public final String getSuffix() {
        boolean odd = true;
        int _out = cursor;
        position = (_out + 103) % 128;
        if ((_out + 103) % 2 == 0) {
            odd = false;
        }
        // The parity of cursor + 103 decides whether the decoded slice is reversed: cursor 1 gives
        // 104, which is even, so reverse is false.
        String suffix = (!odd ? decodeString(new int[]{}, null, false) : decodeString(new int[]{}, null, true)).intern();
        int _out2 = cursor;
        position = (_out2 + 23) % 128;
        if ((_out2 + 23) % 2 == 0) {
            int i = ((Object[]) null).length;
        }
        return suffix;
    }

    // Unmasks, rotates, optionally reverses and shifts a slice of the character table.
    private static String decodeString(int[] params, String mask, boolean reverse) {
        if (params == null || params.length == 0) return "";
        String result;
        byte[] maskBytes;
        if (mask != null) {
            try {
                // ISO-8859-1 maps each char to one byte, so mask byte i lines up with slice char
                // i; the mask must be at least as long as the slice.
                maskBytes = mask.getBytes("ISO-8859-1");
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        } else {
            maskBytes = null;
        }
        // The lock guards CharTableDecodeState.index, a static loop counter shared with other
        // callers.
        synchronized (CharTableDecodeState.lock) {
            char[] chars = new char[params[1]];
            System.arraycopy(charTable, params[0], chars, 0, chars.length);
            if (maskBytes != null) {
                char[] unmasked = new char[chars.length];
                CharTableDecodeState.index = 0;
                char prev = 0;
                while (CharTableDecodeState.index < chars.length) {
                    if (maskBytes[CharTableDecodeState.index] == 1) {
                        // Each char is doubled, plus one where the mask byte is 1, minus the
                        // previous result: {50, 60} with mask {1, 0} gives 101, then 120 - 101 =
                        // 19.
                        unmasked[CharTableDecodeState.index] = (char) (((chars[CharTableDecodeState.index] << 1) + 1) - prev);
                    } else {
                        unmasked[CharTableDecodeState.index] = (char) ((chars[CharTableDecodeState.index] << 1) - prev);
                    }
                    prev = unmasked[CharTableDecodeState.index];
                    CharTableDecodeState.index = CharTableDecodeState.index + 1;
                }
                chars = unmasked;
            }
            // Rotates left by params[3]: "abcde" with 2 becomes "cdeab".
            if (params[3] > 0) {
                char[] copy = new char[chars.length];
                System.arraycopy(chars, 0, copy, 0, copy.length);
                System.arraycopy(copy, 0, chars, copy.length - params[3], params[3]);
                System.arraycopy(copy, params[3], chars, 0, copy.length - params[3]);
            }
            if (reverse) {
                char[] reversed = new char[chars.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < chars.length) {
                    reversed[CharTableDecodeState.index] = (char) (chars[(chars.length - CharTableDecodeState.index) - 1]);
                    CharTableDecodeState.index = CharTableDecodeState.index + 1;
                }
                chars = reversed;
            }
            // The shift runs last, after unmasking, rotation and reversal.
            if (params[2] > 0) {
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < chars.length) {
                    chars[CharTableDecodeState.index] = (char) (chars[CharTableDecodeState.index] - params[2]);
                    CharTableDecodeState.index = CharTableDecodeState.index + 1;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * Generic erasure lets a checked Throwable escape undeclared as if unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
