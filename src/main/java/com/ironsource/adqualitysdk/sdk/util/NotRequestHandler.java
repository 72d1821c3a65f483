package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;

/**
 * Logical NOT node wrapping exactly one operand expression.
 */
public final class NotRequestHandler extends HandlerChain {
    // Decodes an obfuscated string by reverse lookup in the cipher table.
    private static String decodeText(String reference, int[] decipher, int offsetRotation, String seed) {
        byte[] seedBytes;
        if (seed != null) {
            try {
                seedBytes = seed.getBytes("ISO-8859-1");
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        } else {
            seedBytes = null;
        }
        final char[] referenceChars;
        if (reference != null) {
            referenceChars = reference.toCharArray();
        } else {
            referenceChars = null;
        }
        String decipheredText;
        // Shares CharTableDecodeState with other decoders, so the static index and length must be guarded
        // by the same lock.
        synchronized (CharTableDecodeState.lock) {
            char[] requiredKey = cipherTable;
            int customOffset = offset;
            if (useBytes) {
                char[] decoded = new char[CharTableDecodeState.length = seedBytes.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < CharTableDecodeState.length) {
                    // Bytes are consumed in reverse; each byte plus offsetRotation must index into
                    // cipherTable.
                    decoded[CharTableDecodeState.index] = (char) (requiredKey[seedBytes[(CharTableDecodeState.length - CharTableDecodeState.index) - 1] + offsetRotation] - customOffset);
                    CharTableDecodeState.index++;
                }
                decipheredText = new String(decoded);
            } else if (useChars) {
                char[] decoded = new char[CharTableDecodeState.length = referenceChars.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < CharTableDecodeState.length) {
                    decoded[CharTableDecodeState.index] = (char) (requiredKey[referenceChars[(CharTableDecodeState.length - CharTableDecodeState.index) - 1] - offsetRotation] - customOffset);
                    CharTableDecodeState.index++;
                }
                decipheredText = new String(decoded);
            } else {
                char[] decoded = new char[CharTableDecodeState.length = decipher.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < CharTableDecodeState.length) {
                    decoded[CharTableDecodeState.index] = (char) (requiredKey[decipher[(CharTableDecodeState.length - CharTableDecodeState.index) - 1] - offsetRotation] - customOffset);
                    CharTableDecodeState.index++;
                }
                decipheredText = new String(decoded);
            }
        }
        return decipheredText;
    }

    /**
     * Lets the checked encoding exception escape without a throws clause; the erased cast rethrows
     * the original object.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static char[] cipherTable = {':'};
    private HandlerChain operand;
    private static int offset = 25;
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static int seedB = 1;
    private static int seedA;

    /**
     * operand is stored as given; handle dereferences it, so a null operand fails only when evaluated.
     */
    public NotRequestHandler(HandlerChain operand, Token token) {
        super(token);
        this.operand = operand;
    }

    @Override public final Variant handle(ScopeMap scope, BridgeContext context) {
        // Evaluates operand in the same scope and context and always yields a boolean Variant,
        // whatever type operand produced.
        return new Variant(!this.operand.resolve(scope, context).isTruthy());
    }

    @Override public final String toString() {
        // The decoded prefix is followed by the operand's own toString, so nesting
        // renders recursively.
        String text = decodeText(null, null, 127 - TextUtils.getOffsetAfter("", 0), "\u0081").intern() + this.operand;
        int next = seedA + 61;
        seedB = next % 128;
        if ((next % 2 == 0 ? 1 : 79) != 1) {
            return text;
        }
        try {
            int quotient = 87 / 0;
            return text;
        } catch (Throwable e) {
            throw e;
        }
    }
}
