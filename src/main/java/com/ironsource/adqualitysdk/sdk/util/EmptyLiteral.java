/*
 * Keeps one shared node that evaluates to a Variant wrapping null, created in the static
 * initializer after the key table delta is filled. getInstance returns that same object on every
 * call. toString runs decodeString, which copies a slice of delta, can mix in a bit stream, and
 * then rotates, reverses and shifts the chars under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.nio.charset.StandardCharsets;

/**
 * The script's null constant: a single instance whose value is null.
 */
public final class EmptyLiteral extends HandlerChain {

    private static int counter = 1;
    private static char[] delta;
    private static EmptyLiteral instance;
    private static int phase;

    static {
        // delta must be set before the instance is built and before any decodeString call, because
        // decodeString copies from it.
        initDelta();
        instance = new EmptyLiteral();
        int i = counter + 107;
        phase = i % 128;
        int i2 = i % 2;
    }

    public EmptyLiteral() {
        super(Token.create("", -1));
    }

    public static synchronized EmptyLiteral getInstance() {
        int i = phase + 91;
        counter = i % 128;
        EmptyLiteral literal = instance;
        if (i % 2 == 0) {
            int i2 = 95 / 0;
        }
        int i3 = phase + 99;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return literal;
    }

    @Override
    public final Variant handle(ScopeMap scopeMap, BridgeContext bridgeContext) {
        // A new null Variant is built on each evaluation rather than shared.
        Variant variant = new Variant(null);
        int i = counter + 31;
        phase = i % 128;
        int i2 = i % 2;
        return variant;
    }

    @Override
    public final String toString() {
        int i = phase + 111;
        counter = i % 128;
        int i2 = i % 2;
        // The empty params array makes decodeString return at its first guard, before the table is
        // touched.
        String decodedText = decodeString(new int[]{}, "", false).intern();
        int i3 = phase + 89;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return decodedText;
    }

    // Takes a slice of the key table, applies the bit stream, then rotates, reverses and shifts it.
    private static String decodeString(int[] params, String encodedData, boolean reverse) {
        // params must hold at least four entries; a null or empty array returns without touching
        // delta.
        if (params == null || params.length == 0) return "";
        byte[] encodedBytes = (encodedData != null ? encodedData.getBytes(StandardCharsets.ISO_8859_1) : null);
        synchronized (ArrayDecodeState.lock) {
            int keyStart  = params[0];
            int chunkLen  = params[1];
            int shift     = params[2];
            int rotation  = params[3];

            char[] keyTable    = delta;
            char[] workingBuf   = new char[chunkLen];

            // The range keyStart to keyStart+chunkLen must lie inside delta.
            System.arraycopy(keyTable, keyStart, workingBuf, 0, chunkLen);

            if (encodedBytes != null) {
                char[] decodedBuf = new char[chunkLen];

                char previousChar = 0;
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < chunkLen) {
                    // Each char is twice the key char plus the bit from encodedData, minus the
                    // previous output char, so every char depends on all the chars before it;
                    // encodedData needs at least chunkLen bytes.
                    if (encodedBytes[ArrayDecodeState.index] == 1) {
                        decodedBuf[ArrayDecodeState.index] =
                                (char) (((workingBuf[ArrayDecodeState.index] << 1) + 1) - previousChar);
                    } else {
                        decodedBuf[ArrayDecodeState.index] =
                                (char) ((workingBuf[ArrayDecodeState.index] << 1) - previousChar);
                    }
                    previousChar = decodedBuf[ArrayDecodeState.index];
                    ArrayDecodeState.index++;
                }
                workingBuf = decodedBuf;
            }

            if (rotation > 0) {
                char[] tempBuf = new char[chunkLen];
                System.arraycopy(workingBuf, 0, tempBuf, 0, chunkLen);
                // This rotates left by rotation places: with chunkLen 5 and rotation 2, abcde
                // becomes cdeab.
                System.arraycopy(tempBuf, 0, workingBuf, chunkLen - rotation, rotation);
                System.arraycopy(tempBuf, rotation, workingBuf, 0, chunkLen - rotation);
            }

            if (reverse) {
                char[] reversedBuf = new char[chunkLen];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < chunkLen) {
                    reversedBuf[ArrayDecodeState.index] =
                            workingBuf[chunkLen - ArrayDecodeState.index - 1];
                    ArrayDecodeState.index++;
                }
                workingBuf = reversedBuf;
            }

            if (shift > 0) {
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < chunkLen) {
                    // Each char is lowered by shift, which is read again here as params[2].
                    workingBuf[ArrayDecodeState.index] = (char) (workingBuf[ArrayDecodeState.index] - params[2]);
                    ArrayDecodeState.index++;
                }
            }

            return new String(workingBuf);
        }
    }

    /**
     * Fills the key table that decodeString reads; the static initializer calls it first.
     */
    static void initDelta() {
        delta = new char[]{};
    }
}
