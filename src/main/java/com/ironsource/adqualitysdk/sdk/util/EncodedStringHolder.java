/*
 * Rebuilds short strings from one static char table: decodeChars XORs a run of table entries with
 * a key char and a per-position multiple of xorKey. The static block fills the table and key
 * before any decode; the constructor then decodes three runs into decodedA, decodedB and decodedC,
 * and appendSuffix joins decodedA, a one-char run and the caller's text. Getters and appendSuffix
 * also step the static counters sequence and index, each kept in 0 to 127 by modulo 128 and
 * written without a lock. Every decode holds StringDecoder.lock because its loop cursor is the
 * static StringDecoder.index.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Holds three constant strings decoded from an encoded character table.
 *
 * <p>All three strings are decoded in the constructor and returned as stored.
 */
public final class EncodedStringHolder {

    /** Decoded segment A, set in the constructor. */
    private String decodedA;

    /** Decoded segment B, set in the constructor. */
    private String decodedB;

    /** Decoded segment C, set in the constructor. */
    private String decodedC;

    /**
     * Table of 77 chars, indices 0 to 76; any start plus length passed to decodeChars must stay
     * within it.
     */
    private static char[] encodedChars;

    /**
     * Multiplied by the position in decodeChars; only the low 32 bits of the product are XORed in.
     */
    private static long xorKey;

    /**
     * Counters sequence and index: each getter sets one from the other plus a fixed step modulo
     * 128, e.g. index 1 plus 61 gives sequence 62 in getDecodedA.
     */
    private static int sequence = 0;

    private static int index = 1;

    static {
        // Must run first: decodeChars reads encodedChars and xorKey, which stay null and 0 until
        // initCharTable sets them.
        initCharTable();
        // With empty text getOffsetAfter returns 0, so this run starts at 62, and its length of 15
        // ends at entry 76, the last in the table; the key char shifts by the sign of the packed
        // child position.
        int start = TextUtils.getOffsetAfter("", 0) + 62;
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeChars(start,
                (char) (38139 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1))),
                15 - KeyEvent.normalizeMetaState(0)).intern();
        int next = sequence + 37;
        index = next % 128;
        int parity = next % 2;
    }

    /**
     * Creates a new {@link EncodedStringHolder} and decodes all three segments eagerly.
     */
    public EncodedStringHolder() {
        // The long-press timeout shifted right by 16 is 0 for any timeout under 65536, so segment
        // A starts at entry 0; its length of 25 is moved by the sign of the packed child position.
        int start = ViewConfiguration.getLongPressTimeout() >> 16;
        long elapsedCpuTime = Process.getElapsedCpuTime();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedA = decodeChars(start, (char) ((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 32997), (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 25).intern();
        // indexOf on an empty string gives -1, so B starts at 24; the timeout shifts add 0 for
        // values under 65536, giving key char 8430 and length 22, entries 24 to 45.
        decodedB = decodeChars(TextUtils.indexOf("", '0') + 25, (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8430), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22).intern();
        // C starts at 46 when the maximum fling velocity is under 65536; its length is 14 minus
        // the low byte of the modifier meta mask, taken as a signed byte.
        decodedC = decodeChars((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46, (char) (37720 - (ViewConfiguration.getScrollBarSize() >> 8)), 14 - (byte) KeyEvent.getModifierMetaStateMask()).intern();
    }

    /**
     * Returns the decoded segment A.
     *
     * @return the decoded segment A string.
     */
    public final String getDecodedA() {
        int next = index + 61;
        sequence = next % 128;
        boolean parity = next % 2 == 0;
        String out = decodedA;
        int next2 = sequence + 15;
        index = next2 % 128;
        if (next2 % 2 == 0) {
            try {
                ((EncodedStringHolder) null).superHashCode();
                return out;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return out;
    }

    /**
     * Returns the decoded segment B.
     *
     * @return the decoded segment B string.
     */
    public final String getDecodedB() {
        int next = sequence + 125;
        index = next % 128;
        String out;
        if (next % 2 != 0) {
            out = decodedB;
        } else {
            out = decodedB;
            try {
                int trap = 33 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int next2 = index + 3;
        sequence = next2 % 128;
        boolean parity = next2 % 2 == 0;
        return out;
    }

    /**
     * Returns the decoded segment C.
     *
     * @return the decoded segment C string.
     */
    public final String getDecodedC() {
        int next = index + 15;
        sequence = next % 128;
        boolean parity = next % 2 != 0;
        String out = decodedC;
        int next2 = sequence + 107;
        index = next2 % 128;
        if (next2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return out;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return out;
    }

    /**
     * Appends a decoded separator and the supplied string to decoded segment A.
     *
     * @param suffix string to append after the decoded segments.
     *
     * @return combined string of decoded segments with appended suffix.
     */
    public final String appendSuffix(String suffix) {
        StringBuilder output = new StringBuilder();
        String out;
        // A null decodedA adds nothing, so the result is just the separator and the suffix.
        if (decodedA == null) {
            out = "";
        } else {
            int next = index + 17;
            sequence = next % 128;
            if (next % 2 != 0) {
                out = decodedA;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            } else {
                out = decodedA;
            }
        }
        output.append(out);
        // One-char separator at entry 61: edge slop and fade duration shift to 0 for values under
        // 65536 and Color.alpha(0) is 0, so the key char is 63094.
        output.append(decodeChars(61 + (ViewConfiguration.getEdgeSlop() >> 16), (char) (63094 + Color.alpha(0)), 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern());
        // A null suffix counts as empty, so the result is then decodedA plus the separator.
        if (suffix == null) {
            suffix = "";
        } else {
            int next = index + 97;
            sequence = next % 128;
            int parity = next % 2;
        }
        return output.append(suffix).toString();
    }

    /**
     * Decodes s entries from table index i: output char k is c XOR the low 32 bits of k times
     * xorKey XOR encodedChars[i + k], cut to 16 bits. At k of 0 the product is 0, so the first
     * char is c XOR encodedChars[i]; s of 0 gives an empty string, and i + s above 77 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeChars(int i, char c, int s) {
        synchronized (StringDecoder.lock) {
            char[] out = new char[s];
            // Reset the shared cursor, which the last decode left at its own length.
            StringDecoder.index = 0;
            while (StringDecoder.index < s) {
                out[StringDecoder.index] = (char) (c ^ (int) ((long) StringDecoder.index * xorKey) ^ (int) encodedChars[StringDecoder.index + i]);
                StringDecoder.index = StringDecoder.index + 1;
            }
            return new String(out);
        }
    }

    /**
     * Replaces both the table and the key each time it runs; the static block calls it before its
     * own decode.
     */
    static void initCharTable() {
        encodedChars = new char[]{'\u808e', '\u027c', '\u854e', '\u085c', '\u8b2d', '\u0e7a', '\u915d', '\u144b', '\u97e2',
                '\u1add', '\u9dc6', '\u20b9', '\ua3be', '\u269f', '\ua990', '\u2b60', '\uae28', '\u315b', '\ub435',
                '\u3723', '\uba13', '\u3d4e', '\uc0fe', '\u43e5', '\u2086', '\ua274', '\u2546', '\ua854', '\u2b25',
                '\uae72', '\u3155', '\ub443', '\u37ff', '\ubac3', '\u3dd1', '\u80b1', '\u03b2', '\u868b', '\u09c4',
                '\u8b6f', '\u0e61', '\u914f', '\u143f', '\u976a', '\u1a1a', '\u9d09', '\u932c', '\u11c4', '\u96e5',
                '\u1bf1', '\u9885', '\u1d9c', '\u82ad', '\u07b9', '\u8443', '\u0928', '\u8e7f', '\u3314', '\ub05e',
                '\u352a', '\uba3e', '\uf659', '\u94cd', '\u1676', '\u9165', '\u1c57', '\u9f20', '\u1a19', '\u8507',
                '\t', '\u83b1', '\u0eed', '\u89e2', '\u34f1', '\ub790', '\u32cb', '\ubdd4'};

        xorKey = -7229144496672439570L;
    }

    /** Invoked on a null reference to raise a NullPointerException. */
    private int superHashCode() {
        return super.hashCode();
    }

}
