package com.ironsource.adqualitysdk.sdk.util;

public final class DivideExpression extends ArithmeticExpression {

    private static int stateCounter = 1;
    private static int stateIndex = 0;
    private static char[] table = new char[]{'i'};

    public DivideExpression(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    @Override
    public final Number apply(Number left, Number right) {
        stateCounter = (stateIndex + 63) % 128;
        if ((stateIndex + 63) % 2 == 0) {
            boolean isDouble = left instanceof Double;
            int marker;
            try {
                ((DivideExpression) null).hashCode();
                marker = !isDouble ? 39 : 38;
            } catch (Throwable th) {
                throw th;
            }
            if (marker == 38) {
                return left.doubleValue() / right.doubleValue();
            }
        } else if (left instanceof Double) {
            return left.doubleValue() / right.doubleValue();
        }
        if (!(right instanceof Double)) {
            if (!(left instanceof Long)) {
                stateCounter = (stateIndex + 87) % 128;
                int i = (stateIndex + 87) % 2;
                if (!(right instanceof Long)) {
                    return left.intValue() / right.intValue();
                }
            }
            return left.longValue() / right.longValue();
        }
        return left.doubleValue() / right.doubleValue();
    }

    @Override
    public final String render() {
        stateIndex = (stateCounter + 15) % 128;
        int i = (stateCounter + 15) % 2 != 0 ? 37 : 18;
        String intern = (i != 18 ? decrypt(new int[]{0, 1, 163, 0}, "\u0000", false) : decrypt(new int[]{0, 1, 163, 0}, "\u0000", false)).intern();
        stateIndex = (stateCounter + 29) % 128;
        int i2 = (stateCounter + 29) % 2;
        return intern;
    }

    // Decodes an obfuscated string literal from the table
    private static String decrypt(int[] params, String str, boolean reverse) {
        try {
            byte[] bits = str != null ? str.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (ArrayDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                char[] decoded;
                if (bits != null) {
                    decoded = new char[length];
                    ArrayDecodeState.index = 0;
                    char previous = '\u0000';
                    while (ArrayDecodeState.index < length) {
                        if (bits[ArrayDecodeState.index] == 1) {
                            decoded[ArrayDecodeState.index] = (char) (((chars[ArrayDecodeState.index] << 1) + 1) - previous);
                        } else {
                            decoded[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) - previous);
                        }
                        previous = decoded[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                } else {
                    decoded = chars;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    System.arraycopy(copy, 0, decoded, length - rotation, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, length - rotation);
                }
                char[] ordered;
                if (reverse) {
                    ordered = new char[length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        ordered[ArrayDecodeState.index] = decoded[(length - ArrayDecodeState.index) - 1];
                        ArrayDecodeState.index++;
                    }
                } else {
                    ordered = decoded;
                }
                if (shift > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        ordered[ArrayDecodeState.index] = (char) (ordered[ArrayDecodeState.index] - params[2]);
                        ArrayDecodeState.index++;
                    }
                }
                result = new String(ordered);
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
