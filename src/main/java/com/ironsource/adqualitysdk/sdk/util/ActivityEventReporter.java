/*
 * Turns an activity's move to the foreground or background into an event sent through the
 * EventDispatcher, with a JSON body that holds the activity's class name. The event names, the
 * JSON key and the log texts are produced at run time by decryptString from a static character
 * table. The decoding runs under VisibilityReportDecodeState's lock because its loop index is
 * shared. The static counters are updated on every call without a lock, and their parity picks
 * between branches.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityEventReporter implements ActivityCallback {
    /**
     * Static state shared by every instance; it is read and written without synchronization.
     */
    private static int counterA = 1;
    private static int counterB;
    /**
     * flagA and flagB pick decryptString's input: the key's bytes when flagA is set, else the
     * text's chars when flagB is set, else the offsets.
     */
    private static boolean flagA = true;
    private static boolean flagB = true;
    /**
     * Subtracted from each table entry as a character is decoded.
     */
    private static int seed = 117;
    private static char[] charTable = {};
    /**
     * Receives every event this reporter dispatches.
     */
    private EventDispatcher owner;

    ActivityEventReporter(EventDispatcher dispatcher) {
        owner = dispatcher;
    }

    @Override
    public final void onForeground(Activity activity) {
        // Advances the counters; counterB becomes (counterA + 105) mod 128, e.g. 1 + 105 = 106.
        int next = counterA + 105;
        counterB = next % 128;
        int parity = next % 2;
        // The event name is decoded with a shift computed from platform calls, then interned.
        owner.dispatch(decryptString(null, null, 127 - TextUtils.indexOf("", "", 0, 0),
                "").intern(), buildActivityInfo(activity));
        int next2 = counterB + 75;
        counterA = next2 % 128;
        int parity2 = next2 % 2;
    }

    @Override
    public final void onBackground(Activity activity) {
        int next = counterA + 61;
        counterB = next % 128;
        EventDispatcher dispatcher;
        int index;
        // The parity of counterA + 61 picks which of two shift computations feeds the decoder.
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            dispatcher = owner;
            index = 43 >>> ViewConfiguration.getEdgeSlop() / 60;
        } else {
            dispatcher = owner;
            index = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
        }
        dispatcher.dispatch(decryptString(null, null, index,
                "").intern(),
                buildActivityInfo(activity));
        // Here counterB, not counterA, is recomputed from counterA + 23.
        int next2 = counterA + 23;
        counterB = next2 % 128;
        if ((next2 % 2 != 0 ? 26 : 92) != 26) {
            return;
        }
        try {
            int zero = 69 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Maps a decoded key to the activity's fully qualified class name. On a JSONException it logs
     * a decoded tag and message and returns the object without that entry.
     */
    private static JSONObject buildActivityInfo(Activity activity) {
        JSONObject info = new JSONObject();
        try {
            info.put(decryptString(null, null, 127 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    "").intern(), activity.getClass().getName());
        } catch (JSONException e) {
            String tag = decryptString(null, null, View.MeasureSpec.getSize(0) + 127,
                    "").intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Logger.error(tag, decryptString(null, null, 127 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    "")
                    .intern());
        }
        // Steps the counters the same way the callbacks do, from counterA + 117.
        int next = counterA + 117;
        counterB = next % 128;
        if ((next % 2 != 0 ? 87 : 47) != 47) {
            try {
                ((ActivityEventReporter) null).superHashCode();
                return info;
            } catch (Throwable e) {
                throw e;
            }
        }
        return info;
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decryptString(String text, int[] offsets, int shift, String key) {
        // Returns at once when the key is null or has no characters, before the table is touched.
        if (key == null || key.length() == 0) return "";
        try {
            byte[] keyBytes = (byte[]) (key != null ? key.getBytes("") : key);
            char[] textChars = (char[]) (text != null ? text.toCharArray() : text);
            String result;
            // All decoders share VisibilityReportDecodeState's static index and length, so the
            // whole decode holds its lock; two threads decoding at once would otherwise overwrite
            // each other's loop state.
            synchronized (VisibilityReportDecodeState.lock) {
                char[] table = charTable;
                int mod = seed;
                if (flagA) {
                    char[] out = new char[VisibilityReportDecodeState.length = keyBytes.length];
                    VisibilityReportDecodeState.index = 0;
                    while (VisibilityReportDecodeState.index < VisibilityReportDecodeState.length) {
                        // Reads the input back to front: out[i] comes from input[length-1-i] plus
                        // the shift, looked up in the table, minus seed. With three bytes, out[0]
                        // uses byte 2.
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
                // Reached only when both flags are false; offsets must then be non-null.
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
            // Rethrows any failure, checked ones included, without wrapping it or declaring it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked Throwable pass as unchecked; the
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
