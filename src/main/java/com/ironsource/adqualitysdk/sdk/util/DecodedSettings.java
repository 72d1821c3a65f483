/*
 * Reads three strings, a key, a name and a value, from a JSON object under keys produced by
 * decodeString, and exposes them through getters. With a null JSON object all three stay null;
 * when a key is absent, optString yields an empty string. The getters advance static counters
 * shared by every instance, and decodeString works on the static CharTableDecodeState fields only
 * while holding its lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;

import org.json.JSONObject;

/**
 * Holds a value, or the key and name of the back-end request that gives it, read from a JSON object.
 */
public final class DecodedSettings {

    private String key = null;
    private String name = null;
    private String value = null;
    private static int callCounter = 1;
    private static int mirrorCounter = 0;
    /**
     * These flags pick which index source decodeString reads: byte indices are tried first, then
     * char indices, then the int array.
     */
    private static boolean useByteIndices = true;
    private static boolean useCharIndices = true;
    /**
     * Subtracted from every character decodeString takes from charTable.
     */
    private static int charOffset = 99;
    private static char[] charTable = {};

    public DecodedSettings(JSONObject json) {
        if (json != null) {
            this.key = json.optString(decodeString(null, null, 127 - TextUtils.getTrimmedLength(""),
                    "").intern());
            this.name = json.optString(decodeString(null, null, 126 - MotionEvent.axisFromString(""),
                    "").intern());
            float maxVolume = AudioTrack.getMaxVolume();
            this.value = json.optString(decodeString(null, null, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126,
                    "").intern());
        }
    }

    public final String getKey() {
        // Both counters are stored modulo 128; the value returned is the key field whatever the
        // counters hold.
        int next = callCounter + 13;
        mirrorCounter = next % 128;
        int parity = next % 2;
        String value = this.key;
        int after = mirrorCounter + 25;
        callCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final String getName() {
        int next = callCounter + 19;
        mirrorCounter = next % 128;
        String value;
        // Branches on the parity of the updated counter; both branches read the same name field.
        if ((next % 2 != 0 ? 43 : 2) != 2) {
            value = this.name;
            try {
                ((DecodedSettings) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.name;
        }
        int after = mirrorCounter + 3;
        callCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final String getValue() {
        int next = callCounter + 17;
        mirrorCounter = next % 128;
        String value;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            value = this.value;
        } else {
            value = this.value;
            try {
                int trap = 32 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Decodes an obfuscated string constant by reading indices into the character table in reverse.
     */
    private static String decodeString(String chars, int[] indices, int shift, String bytes) {
        // bytes is checked before chars or indices, so a null or empty bytes gives an empty string
        // even when the other sources are given.
        if (bytes == null || bytes.length() == 0) return "";
        try {
            byte[] byteIndices = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            char[] charIndices = (char[]) (chars != null ? chars.toCharArray() : chars);
            String decoded;
            synchronized (CharTableDecodeState.lock) {
                char[] table = charTable;
                int offset = charOffset;
                // Output position i takes table[byteIndices[n-1-i] + shift] minus charOffset,
                // reading the indices back to front. Example: indices {2, 5}, shift 1, charOffset
                // 99 give result[0] = table[6] - 99 and result[1] = table[3] - 99.
                if (useByteIndices) {
                    char[] result = new char[CharTableDecodeState.length = byteIndices.length];
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        result[CharTableDecodeState.index] = (char) (table[byteIndices[CharTableDecodeState.length - 1 - CharTableDecodeState.index] + shift] - offset);
                        CharTableDecodeState.index++;
                    }
                    return new String(result);
                }
                // The char and int paths subtract shift from each index instead of adding it, and
                // otherwise read in the same reversed order.
                if (useCharIndices) {
                    char[] result = new char[CharTableDecodeState.length = charIndices.length];
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        result[CharTableDecodeState.index] = (char) (table[charIndices[CharTableDecodeState.length - 1 - CharTableDecodeState.index] - shift] - offset);
                        CharTableDecodeState.index++;
                    }
                    return new String(result);
                }
                // Reached only when both flags are false, and then indices must be non-null.
                char[] result = new char[CharTableDecodeState.length = indices.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < CharTableDecodeState.length) {
                    result[CharTableDecodeState.index] = (char) (table[indices[CharTableDecodeState.length - 1 - CharTableDecodeState.index] - shift] - offset);
                    CharTableDecodeState.index++;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            // Failures, including a checked one from getBytes, leave through rethrowUnchecked
            // unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
