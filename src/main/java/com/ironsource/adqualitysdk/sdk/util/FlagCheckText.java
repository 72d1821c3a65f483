package com.ironsource.adqualitysdk.sdk.util;

/**
 * Comparison !=: true when the compare result is not zero, or, for values that do not compare as
 * numbers, when they are different references.
 */
public final class FlagCheckText extends ComparisonExpression {
    public FlagCheckText(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    private static char[] cipherTable = {'.', 'k'};

    // Decodes an obfuscated string: copy, bit-rebuild, rotate, reverse and shift.
    private static String decodeRotated(int[] descriptor, String input, boolean doReverse) {
        byte[] inputBytes;
        try {
            if (input != null) {
                inputBytes = input.getBytes("ISO-8859-1");
            } else {
                inputBytes = null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        synchronized (ArrayDecodeState.lock) {
            int offsetSum = descriptor[0];
            int dataLength = descriptor[1];
            int off = descriptor[2];
            int mid = descriptor[3];
            char[] source = cipherTable;
            char[] subset = new char[dataLength];
            System.arraycopy(source, offsetSum, subset, 0, dataLength);
            char[] processed = subset;
            if (inputBytes != null) {
                processed = new char[dataLength];
                ArrayDecodeState.index = 0;
                char last = 0;
                while (ArrayDecodeState.index < dataLength) {
                    if (inputBytes[ArrayDecodeState.index] == 1) {
                        processed[ArrayDecodeState.index] = (char) ((subset[ArrayDecodeState.index] << 1) + 1 - last);
                    } else {
                        processed[ArrayDecodeState.index] = (char) ((subset[ArrayDecodeState.index] << 1) - last);
                    }
                    last = processed[ArrayDecodeState.index];
                    ArrayDecodeState.index++;
                }
            }
            if (mid > 0) {
                char[] shifted = new char[dataLength];
                System.arraycopy(processed, 0, shifted, 0, dataLength);
                System.arraycopy(shifted, 0, processed, dataLength - mid, mid);
                System.arraycopy(shifted, mid, processed, 0, dataLength - mid);
            }
            char[] reversed = processed;
            if (doReverse) {
                reversed = new char[dataLength];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < dataLength) {
                    reversed[ArrayDecodeState.index] = processed[(dataLength - ArrayDecodeState.index) - 1];
                    ArrayDecodeState.index++;
                }
            }
            if (off > 0) {
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < dataLength) {
                    reversed[ArrayDecodeState.index] = (char) (reversed[ArrayDecodeState.index] - descriptor[2]);
                    ArrayDecodeState.index++;
                }
            }
            return new String(reversed);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static int offset = 1;

    @Override final boolean matches(int result) {
        int next = offset + 101;
        seedA = next % 128;
        if ((next % 2 != 0 ? 35 : 51) != 35) {
            if ((result != 0 ? 0 : 1) == 0) {
                return true;
            }
        } else {
            int isZero;
            try {
                int quotient = 83 / 0;
                isZero = result != 0 ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (isZero != 1) {
                return true;
            }
        }
        int next2 = seedA + 125;
        offset = next2 % 128;
        int parity = next2 % 2;
        return false;
    }

    @Override final boolean matches(Object first, Object second) {
        int next = seedA + 53;
        offset = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity == 0 ? 0 : 1) != 0) {
            if (first == second) {
                return false;
            }
        } else {
            int marker;
            try {
                ((FlagCheckText) null).superHashCode();
                marker = first != second ? 32 : 67;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 67) {
                return false;
            }
        }
        int next2 = offset + 79;
        seedA = next2 % 128;
        int parity2 = next2 % 2;
        int next3 = offset + 81;
        seedA = next3 % 128;
        if ((next3 % 2 == 0 ? 1 : zero) != 0) {
            return true;
        }
        try {
            int count = ((Object[]) null).length;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static int seedA;

    @Override public final String render() {
        int next = offset + 69;
        seedA = next % 128;
        int parity = next % 2;
        String text = decodeRotated(new int[]{0, 2, 60, 1}, "\u0001\u0000", true).intern();
        int next2 = seedA + 105;
        offset = next2 % 128;
        int parity2 = next2 % 2;
        return text;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
