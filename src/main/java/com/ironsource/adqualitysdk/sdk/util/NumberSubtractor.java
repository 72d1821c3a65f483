/*
 * Subtraction node for the arithmetic expression tree: apply picks the result type from the
 * operand types, and render returns its operator label built by decodeShift. decodeShift XORs each
 * cipherTable entry, starting from the given shift, with index * xorKey and a seed. It holds
 * StringDecoder.lock because it steps the shared static StringDecoder.index. indexCounter and
 * seedB are only branch counters advanced by each call.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

public final class NumberSubtractor extends ArithmeticExpression {
    private static long xorKey = 8236279993603727569L;
    private static int seedB = 1;
    private static char[] cipherTable = {'\u6fcb'};

    public NumberSubtractor(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    private static int indexCounter;

    // Decodes an obfuscated string by xor with the table, position and seed.
    private static String decodeShift(int shift, char seed, int length) {
        char[] payload;
        synchronized (StringDecoder.lock) {
            payload = new char[length];
            StringDecoder.index = 0;
            while (StringDecoder.index < length) {
                // cipherTable has a single entry, so shift plus length must not pass 1; at index 0
                // the xorKey term is 0 and the result is that entry XOR seed.
                payload[StringDecoder.index] = (char) (cipherTable[StringDecoder.index + shift] ^ (StringDecoder.index * xorKey) ^ seed);
                StringDecoder.index++;
            }
        }
        return new String(payload);
    }

    /**
     * Double beats Long and Long beats Integer: if either operand is a Double the doubles are
     * subtracted, else if either is a Long the longs are, else the ints are, so 7L - 2 gives 5L
     * and 7 - 2.5 gives 4.5.
     */
    @Override public final Number apply(Number firstOperand, Number secondOperand) {
        int next = indexCounter + 27;
        seedB = next % 128;
        int parity = next % 2;
        int zero = 0;
        if (parity == 0) {
            boolean isDouble = firstOperand instanceof Double;
            try {
                int quotient = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (isDouble) {
                return firstOperand.doubleValue() - secondOperand.doubleValue();
            }
        } else if ((!(firstOperand instanceof Double) ? 43 : 32) != 43) {
            return firstOperand.doubleValue() - secondOperand.doubleValue();
        }
        if ((secondOperand instanceof Double ? 1 : 91) == 91) {
            if (!(firstOperand instanceof Long)) {
                int next2 = seedB + 37;
                indexCounter = next2 % 128;
                int parity2 = next2 % 2;
                if ((secondOperand instanceof Long ? 1 : zero) == 0) {
                    // Integer subtraction wraps on overflow instead of widening, so
                    // Integer.MIN_VALUE - 1 yields Integer.MAX_VALUE.
                    return firstOperand.intValue() - secondOperand.intValue();
                }
            }
            return firstOperand.longValue() - secondOperand.longValue();
        }
        return firstOperand.doubleValue() - secondOperand.doubleValue();
    }

    @Override public final String render() {
        int next = seedB + 97;
        indexCounter = next % 128;
        int marker = next % 2 != 0 ? 23 : 49;
        int zero = 0;
        int resolveOpacity;
        char seed;
        int length;
        // On this path resolveOpacity(0, 0) returns 0 because both opacities match, and
        // resolveSizeAndState(0, 0, 0) returns 0 for an unspecified spec, giving shift 0 and
        // length 1.
        if (marker != 23) {
            resolveOpacity = Drawable.resolveOpacity(0, 0);
            seed = (char) (KeyEvent.keyCodeFromString("") + 28646);
            length = 1 - View.resolveSizeAndState(0, 0, 0);
        } else {
            resolveOpacity = Drawable.resolveOpacity(0, 1);
            seed = (char) (24683 / KeyEvent.keyCodeFromString(""));
            length = 1 >>> View.resolveSizeAndState(1, 0, 1);
        }
        String text = decodeShift(resolveOpacity, seed, length).intern();
        int next2 = indexCounter + 99;
        seedB = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((NumberSubtractor) null).superHashCode();
                return text;
            } catch (Throwable e) {
                throw e;
            }
        }
        return text;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
