/*
 * On the ready signal, asks AppConfig whether a decoded key matches the stored appInfo string, and
 * sends app info through the owning task's config only when that check fails. Which decode
 * arguments are used depends on the parity of a static counter. Both paths pass an empty input, so
 * the key checked is the same either way. The decoder holds a lock on shared static state while it
 * runs.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;

final class StartupCallback implements ReadyListener {
    private static int flagA = 1;
    /**
     * Subtracted from every char after the offset is added, in decodeChars.
     */
    private static int rotation = 116;
    private static int scratch;
    private SdkInitTask owner;
    /**
     * Compared against the decoded key by AppConfig.check; it is fixed at construction.
     */
    private String appInfo;

    StartupCallback(SdkInitTask outer, String appInfo) {
        owner = outer;
        this.appInfo = appInfo;
    }

    @Override
    public final void onReady() {
        int counter = scratch + 31;
        flagA = counter % 128;
        // Operator precedence makes both arms evaluate to the negated check result: the second
        // arm's 18/31 comparison only turns it back into a boolean. Both decodeChars calls receive
        // "", so both return "".
        if ((counter % 2 == 0 ? 0 : 1) != 0
                ? !AppConfig.getInstance()
                .check(decodeChars(3 - View.combineMeasuredStates(0, 0),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 224, true, "",
                6 - Drawable.resolveOpacity(0, 0)).intern(), this.appInfo)
                : (!AppConfig.getInstance()
                .check(decodeChars(View.combineMeasuredStates(0, 1) * 3,
                16626 / (ViewConfiguration.getMaximumDrawingCacheSize() << 12), false,
                "", 50 >>> Drawable.resolveOpacity(0, 1)).intern(), this.appInfo) ? 18 : 31)
                == 18) {
            // Reached only when check returns false.
            Config.sendAppInfo(this.owner.config);
            int next = flagA + 113;
            scratch = next % 128;
            int parity = next % 2;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeChars(int rotateBy, int offset, boolean reverse, String input, int length) {
        // Empty or null input returns "" before length is used, so the computed arguments never
        // index into the source.
        if (input == null || input.length() == 0) return "";
        char[] source = input != null ? input.toCharArray() : null;
        String result;
        // Serialises use of the static DecodeState cursor, current and shift fields.
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.cursor = 0;
            while (DecodeState.cursor < length) {
                DecodeState.current = source[DecodeState.cursor];
                // Each char becomes char plus offset minus rotation; with offset 120, a char of 50
                // becomes 54.
                decoded[DecodeState.cursor] = (char) (DecodeState.current + offset);
                decoded[DecodeState.cursor] = (char) (decoded[DecodeState.cursor] - rotation);
                DecodeState.cursor++;
            }
            if (rotateBy > 0) {
                DecodeState.shift = rotateBy;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // Left rotation: length 4 with rotateBy 3 turns [a,b,c,d] into [d,a,b,c].
                System.arraycopy(copy, 0, decoded, length - DecodeState.shift, DecodeState.shift);
                System.arraycopy(copy, DecodeState.shift, decoded, 0, length - DecodeState.shift);
            }
            char[] output;
            if (reverse) {
                output = new char[length];
                DecodeState.cursor = 0;
                while (DecodeState.cursor < length) {
                    // Reversal runs after the rotation, so the two steps must stay in this order.
                    output[DecodeState.cursor] = decoded[(length - DecodeState.cursor) - 1];
                    DecodeState.cursor++;
                }
            } else {
                output = decoded;
            }
            result = new String(output);
        }
        return result;
    }
}
