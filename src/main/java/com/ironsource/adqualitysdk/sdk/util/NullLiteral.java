/*
 * Evaluates to a new null Variant flagged by requestBreak. toString runs decodeString, which
 * passes the chars through CharPermutation.shuffleChars and then xors them with a four-char header
 * and a key stream under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;

/**
 * The script's break statement: gives a null value marked as a break, which ends the enclosing
 * loop.
 */
public final class NullLiteral extends ScriptStatement {
    private static long key = -9194646897878882006L;
    private static int phase = 0;
    private static int counter = 1;

    @Override
    public final Variant resolve(ScopeMap scopeMap, BridgeContext bridgeContext) {
        Variant variant = new Variant(null);
        // The break flag is set on this same Variant before it is returned, so the caller sees the
        // flag on the value it receives.
        variant.requestBreak();
        int i = phase + 75;
        counter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return variant;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return variant;
    }

    @Override
    public final String toString() {
        int i = counter + 51;
        phase = i % 128;
        int i2 = i % 2;
        int offsetAfter = TextUtils.getOffsetAfter("", 0);

        String text;

        // The encoded text is empty, so decodeString returns at its guard and offsetAfter is never
        // used.
        text = decodeString("", offsetAfter);

        int i3 = counter + 113;
        phase = i3 % 128;
        int i4 = i3 % 2;
        return text.intern();
    }

    // Xors every char after the four-char header with the header and a key stream.
    private static String decodeString(String encodedString,
            int halfLength) {
        if (encodedString == null || encodedString.length() == 0) return "";
        char[] encodedChars = (encodedString != null ? encodedString.toCharArray() : null);
        synchronized (CharPermutation.lock) {
            char[] decodedChars = CharPermutation.shuffleChars(key, encodedChars, halfLength);
            int totalLength = decodedChars.length;
            // The first four chars are the header: they serve as xor masks and are dropped from
            // the result, so the input needs at least four chars.
            CharPermutation.cursorB = 4;

            while (CharPermutation.cursorB < totalLength) {
                CharPermutation.cursorA = CharPermutation.cursorB - 4;

                // The key stream char is the low 16 bits of (position minus 4) times key, so the
                // char at index 4 gets a zero stream value.
                char xorKey = (char) (CharPermutation.cursorA * key);
                decodedChars[CharPermutation.cursorB] = (char) (decodedChars[CharPermutation.cursorB] ^ decodedChars[CharPermutation.cursorB % 4] ^ xorKey);
                CharPermutation.cursorB++;
            }

            return new String(decodedChars, 4, totalLength - 4);
        }
    }
}
