/*
 * Builds a config item from a JSON object: the constructor reads a label string, a nested JSON
 * object, a string list and a url string, each under a key produced by decodeString, and the
 * getters hand back those fields. Each getter also advances the static callCounter and
 * mirrorCounter, which every instance shares, and picks its branch by their parity. decodeString
 * runs under ArrayDecodeState.lock because its loop index lives in a static field shared across
 * calls.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Configuration item parsed from a JSON object.
 */
public final class ConfigItem {
    /**
     * Shared by all instances; every update stores a sum modulo 128, so after the first update
     * each stays within 0 to 127.
     */
    private static int callCounter;
    private static int mirrorCounter = 1;
    private String label;
    private JSONObject extras;
    private List<String> tags;
    private String url;
    /**
     * Source characters that decodeString copies a slice from, chosen by the offset and length in
     * its params.
     */
    private static char[] encodedChars = {};

    /**
     * A null json throws NullPointerException at the first optString call. optString yields an
     * empty string for an absent key, while optJSONObject yields null, so extras is null when its
     * key is missing or not an object.
     */
    public ConfigItem(JSONObject json) {
        this.label = StringPool.intern(json.optString(decodeString(new int[]{}, "", false).intern()));
        this.extras = json.optJSONObject(decodeString(new int[]{}, "", true).intern());
        // The new ArrayList is passed to EventStorage.getStringListOr along with the decoded key,
        // and whatever that call returns becomes tags.
        this.tags = EventStorage.getStringListOr(json,
                decodeString(new int[]{}, "", false).intern(),
                new ArrayList());
        this.url = StringPool.intern(json.optString(decodeString(new int[]{}, "",
                false).intern()));
    }

    public final String getLabel() {
        // Advances the shared counters and chooses a branch by the parity of the sum; both
        // branches read the same field.
        int next = callCounter + 113;
        mirrorCounter = next % 128;
        String label;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            label = this.label;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            label = this.label;
        }
        return label;
    }

    public final JSONObject getExtras() {
        int next = mirrorCounter + 125;
        callCounter = next % 128;
        JSONObject value;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            value = this.extras;
            try {
                int trap = 40 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.extras;
        }
        return value;
    }

    public final List<String> getTags() {
        int next = mirrorCounter + 51;
        callCounter = next % 128;
        List<String> list;
        if ((next % 2 != 0 ? 66 : 70) != 70) {
            list = this.tags;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            list = this.tags;
        }
        return list;
    }

    public final String getUrl() {
        int next = mirrorCounter + 117;
        callCounter = next % 128;
        int parity = next % 2;
        String value = this.url;
        // Unlike the other getters there is no branch here: both counters advance and url is
        // returned.
        int after = callCounter + 89;
        mirrorCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Decodes an obfuscated string constant from the encoded character table.
     */
    private static String decodeString(int[] params, String bits, boolean reverse) {
        // params must hold at least four entries, read as offset, length, shift and rotation; a
        // null or empty array returns an empty string before anything is read.
        if (params == null || params.length == 0) return "";
        try {
            byte[] bitBytes = (byte[]) (bits != null ? bits.getBytes("") : bits);
            String decoded;
            synchronized (ArrayDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chunk = new char[length];
                // Copies length characters starting at offset; a slice that runs past the end of
                // encodedChars throws ArrayIndexOutOfBoundsException.
                System.arraycopy(source, offset, chunk, 0, length);
                char[] unpacked;
                // Each output character is twice the input character, plus one when the matching
                // bit byte is 1, minus the previous output character. Example: chunk {3, 5} with
                // bits {1, 0} gives 3*2+1-0 = 7, then 5*2-7 = 3. bitBytes must be at least length
                // long.
                if (bitBytes != null) {
                    unpacked = new char[length];
                    ArrayDecodeState.index = 0;
                    char previous = '\0';
                    while (ArrayDecodeState.index < length) {
                        if (bitBytes[ArrayDecodeState.index] == 1) {
                            unpacked[ArrayDecodeState.index] = (char) ((chunk[ArrayDecodeState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[ArrayDecodeState.index] = (char) ((chunk[ArrayDecodeState.index] << 1) - previous);
                        }
                        previous = unpacked[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                } else {
                    unpacked = chunk;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                // cdeab. A rotation larger than length makes split negative and the copy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(unpacked, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, unpacked, split, rotation);
                    System.arraycopy(copy, rotation, unpacked, 0, split);
                }
                char[] ordered;
                // Optionally reverses the whole rotated array, so it runs after rotation and
                // before the shift.
                if (reverse) {
                    ordered = new char[length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        ordered[ArrayDecodeState.index] = unpacked[length - ArrayDecodeState.index - 1];
                        ArrayDecodeState.index++;
                    }
                } else {
                    ordered = unpacked;
                }
                // Lowers every character by the shift from params, the last step before the string
                // is built.
                if (shift > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        ordered[ArrayDecodeState.index] = (char) (ordered[ArrayDecodeState.index] - params[2]);
                        ArrayDecodeState.index++;
                    }
                }
                decoded = new String(ordered);
            }
            return decoded;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through rethrowUnchecked so this method needs no
            // throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * Throwable propagates unchanged; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
