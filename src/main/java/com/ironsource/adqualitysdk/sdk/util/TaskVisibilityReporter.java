/*
 * Listens for a task being shown or hidden, and each time dispatches a named event with a fresh,
 * empty JSON payload to the EventDispatcher it was built with. The event name comes from
 * decryptString, which maps input characters through the static charTable under the
 * VisibilityReportDecodeState lock, reading them back to front. Each callback also steps one of
 * two static counters, which are kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import org.json.JSONObject;

final class TaskVisibilityReporter implements TaskVisibilityListener {
    /**
     * The counters are stepped alternately. onHidden sets counterB to (counterA + 99) % 128, and
     * onShown sets counterA to (counterB + 69) % 128. Starting from counterA 0, a hide gives
     * counterB 99, and then a show gives counterA (99+69) % 128 = 40.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * flagA and flagB choose the input decryptString reads: the key bytes if flagA is set,
     * otherwise the text characters if flagB is set, and otherwise the offsets.
     */
    private static boolean flagA = true;
    /**
     * This value is subtracted from every table entry that decryptString reads.
     */
    private static int seed = 22;
    private static boolean flagB = true;
    private static char[] charTable = {};
    private EventDispatcher owner;

    TaskVisibilityReporter(EventDispatcher dispatcher) {
        owner = dispatcher;
    }

    @Override
    public final void onHidden() {
        // Each dispatch gets a new JSONObject, so no two events share a payload.
        owner.dispatch(decryptString(null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127,
                "").intern(), new JSONObject());
        int next = counterA + 99;
        counterB = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void onShown() {
        owner.dispatch(decryptString(null, null, TextUtils.getTrimmedLength("") + 127,
                "").intern(), new JSONObject());
        int next = counterB + 69;
        counterA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((TaskVisibilityReporter) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decryptString(String text, int[] offsets, int shift, String key) {
        if (key == null || key.length() == 0) return "";
        try {
            byte[] keyBytes = (byte[]) (key != null ? key.getBytes("") : key);
            char[] textChars = (char[]) (text != null ? text.toCharArray() : text);
            String result;
            // The loop index and length are static fields of VisibilityReportDecodeState, so the
            // lock stops concurrent callers from overwriting each other's position.
            synchronized (VisibilityReportDecodeState.lock) {
                char[] table = charTable;
                int mod = seed;
                if (flagA) {
                    char[] out = new char[VisibilityReportDecodeState.length = keyBytes.length];
                    VisibilityReportDecodeState.index = 0;
                    while (VisibilityReportDecodeState.index < VisibilityReportDecodeState.length) {
                        out[VisibilityReportDecodeState.index] = (char) (table[keyBytes[VisibilityReportDecodeState.length - 1 - VisibilityReportDecodeState.index] + shift] - mod);
                        VisibilityReportDecodeState.index++;
                    }
                    return new String(out);
                }
                if (flagB) {
                    char[] out = new char[VisibilityReportDecodeState.length = textChars.length];
                    VisibilityReportDecodeState.index = 0;
                    while (VisibilityReportDecodeState.index < VisibilityReportDecodeState.length) {
                        out[VisibilityReportDecodeState.index] = (char) (table[textChars[VisibilityReportDecodeState.length - 1 - VisibilityReportDecodeState.index] - shift] - mod);
                        VisibilityReportDecodeState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[VisibilityReportDecodeState.length = offsets.length];
                VisibilityReportDecodeState.index = 0;
                while (VisibilityReportDecodeState.index < VisibilityReportDecodeState.length) {
                    out[VisibilityReportDecodeState.index] = (char) (table[offsets[VisibilityReportDecodeState.length - 1 - VisibilityReportDecodeState.index] - shift] - mod);
                    VisibilityReportDecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable e) {
            // Any Throwable, including a checked one, is rethrown unchanged without being wrapped
            // or declared.
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without a throws clause. The
     * RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
