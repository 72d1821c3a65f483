/*
 * Comparison that passes on equality: the int overload of matches passes only for a compare result
 * of zero, the Object overload only for the same reference, and render returns the operator label.
 * render hands a seed string to decodeText, which reads seed bytes in reverse order, looks up the
 * cipherTable entry at each byte plus rotation and subtracts seedB. Its index and length live in
 * CharTableDecodeState, which other decoders share, so the whole pass runs under that class's
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

public final class ZeroCheckText extends ComparisonExpression {
    public ZeroCheckText(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    /**
     * offset and counter are branch counters kept in 0..127 by % 128; seedB is not a counter but
     * the amount subtracted from each table entry in decodeText.
     */
    private static int offset = 1;
    private static int seedB = 217;
    private static int counter;
    /**
     * Both flags start true, so decodeText takes the seed-byte path and the reference and decipher
     * paths stay idle unless these change.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static char[] cipherTable = {'\u0116'};

    // Decodes an obfuscated string by reverse lookup in the cipher table.
    private static String decodeText(String reference, final int[] decipher, int rotation, String seed) {
        byte[] seedBytes;
        try {
            if (seed != null) {
                seedBytes = seed.getBytes("ISO-8859-1");
            } else {
                seedBytes = null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        final char[] referenceChars;
        if (reference != null) {
            referenceChars = reference.toCharArray();
        } else {
            referenceChars = null;
        }
        String decoded;
        synchronized (CharTableDecodeState.lock) {
            char[] requiredKey = cipherTable;
            int customKey = seedB;
            if (useBytes) {
                char[] decoded2 = new char[CharTableDecodeState.length = seedBytes.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < CharTableDecodeState.length) {
                    decoded2[CharTableDecodeState.index] = (char) (requiredKey[seedBytes[(CharTableDecodeState.length - CharTableDecodeState.index) - 1] + rotation] - customKey);
                    CharTableDecodeState.index++;
                }
                decoded = new String(decoded2);
            } else if (useChars) {
                char[] decoded2 = new char[CharTableDecodeState.length = referenceChars.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < CharTableDecodeState.length) {
                    decoded2[CharTableDecodeState.index] = (char) (requiredKey[referenceChars[(CharTableDecodeState.length - CharTableDecodeState.index) - 1] - rotation] - customKey);
                    CharTableDecodeState.index++;
                }
                decoded = new String(decoded2);
            } else {
                char[] decoded2 = new char[CharTableDecodeState.length = decipher.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < CharTableDecodeState.length) {
                    decoded2[CharTableDecodeState.index] = (char) (requiredKey[decipher[(CharTableDecodeState.length - CharTableDecodeState.index) - 1] - rotation] - customKey);
                    CharTableDecodeState.index++;
                }
                decoded = new String(decoded2);
            }
        }
        return decoded;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Yields true only for a compare result of 0; any nonzero result returns false.
     */
    @Override final boolean matches(int result) {
        int next = offset + 19;
        counter = next % 128;
        if (next % 2 != 0) {
            int notZero;
            try {
                int length = ((Object[]) null).length;
                notZero = result == 0 ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (notZero != 0) {
                return false;
            }
        } else if ((result == 0 ? 0 : 1) != 0) {
            return false;
        }
        int next2 = counter + 39;
        offset = next2 % 128;
        int parity = next2 % 2;
        return true;
    }

    /**
     * Compares references, not contents: two equal but distinct String objects give false.
     */
    @Override final boolean matches(Object left, Object right) {
        int next = offset + 67;
        counter = next % 128;
        int parity = next % 2;
        if ((left == right ? 15 : 99) != 99) {
            int next2 = counter + 113;
            offset = next2 % 128;
            if (next2 % 2 == 0) {
            }
            return true;
        }
        return false;
    }

    @Override public final String render() {
        int next = offset + 117;
        counter = next % 128;
        return decodeText(null, null, (next % 2 != 0 ? 0 : 1) != 0 ? View.resolveSize(0, 0) + 127 : 33 >>> View.resolveSize(1, 0), "\u0081\u0081").intern();
    }
}
