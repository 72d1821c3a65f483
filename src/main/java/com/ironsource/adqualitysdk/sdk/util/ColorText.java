/*
 * Comparison node whose test passes for a positive compare result, while render builds its
 * operator label from an encoded string through decodeXor. decodeXor holds CharPermutation.lock
 * because the cursors it steps are static fields shared with other callers. seedB and indexCounter
 * move on each call and only choose between branches that give the same answer.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;

public final class ColorText extends BaseTextRule {

    /**
     * Branch counters kept in 0..127 by the % 128 steps; their parity picks which of two
     * equivalent branches runs.
     */
    private static int seedB = 1;
    private static int indexCounter;

    // Decodes an obfuscated string seeded with the long key.
    private static String decodeXor(String encoded, int startIndex) {
        char[] textChars;
        if (encoded != null) {
            textChars = encoded.toCharArray();
        } else {
            textChars = null;
        }
        String decoded;
        synchronized (CharPermutation.lock) {
            char[] result = CharPermutation.shuffleChars(key, textChars, startIndex);
            CharPermutation.cursorB = 4;
            // Positions 0-3 act as a mask: each later char is XORed with the mask entry at cursorB
            // % 4 and with (cursorB - 4) * key cut to 16 bits, so position 4 gets no key term
            // because its multiplier is 0.
            while (CharPermutation.cursorB < result.length) {
                CharPermutation.cursorA = CharPermutation.cursorB - 4;
                result[CharPermutation.cursorB] = (char) (result[CharPermutation.cursorB] ^ result[CharPermutation.cursorB % 4] ^ (CharPermutation.cursorA * key));
                CharPermutation.cursorB++;
            }
            // The four mask chars are dropped, so the label is four chars shorter than the
            // shuffled array.
            decoded = new String(result, 4, result.length - 4);
        }
        return decoded;
    }
    private static long key = -7213375335131314054L;

    public ColorText(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    /**
     * Yields true for a positive compare result and false for zero or below.
     */
    @Override final boolean matches(int result) {
        int next = indexCounter + 117;
        seedB = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                int count = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (result > 0) {
                return true;
            }
        } else if (result > 0) {
            return true;
        }
        int next2 = indexCounter + 17;
        seedB = next2 % 128;
        if ((next2 % 2 == 0 ? 33 : 58) != 58) {
            try {
                ((ColorText) null).superHashCode();
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    @Override public final String render() {
        int next = indexCounter + 117;
        seedB = next % 128;
        // startIndex is Color.argb(0, 0, 0, 0) = 0 on an even counter, or Color.argb(1, 1, 1, 1) =
        // 16843009 on an odd one.
        String label = decodeXor("\u5e2d\u5e13\u4595\ufd17\u657b", (next % 2 == 0 ? 0 : 1) != 0 ? Color.argb(0, 0, 0, 0) : Color.argb(1, 1, 1, 1)).intern();
        int next2 = seedB + 103;
        indexCounter = next2 % 128;
        int parity = next2 % 2;
        return label;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
