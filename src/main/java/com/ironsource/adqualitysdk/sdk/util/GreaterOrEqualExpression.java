package com.ironsource.adqualitysdk.sdk.util;

public final class GreaterOrEqualExpression extends BaseTextRule {
    private static int stateIndex;
    private static int stateCounter = 1;
    private static char[] table = new char[]{31, '='};

    public GreaterOrEqualExpression(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    @Override
    final boolean matches(int comparison) {
        if (comparison >= 0) {
            stateIndex = (stateCounter + 85) % 128;
            int i1 = (stateCounter + 85) % 2;
            stateIndex = (stateCounter + 45) % 128;
            int i2 = (stateCounter + 45) % 2;
            return true;
        }
        return false;
    }

    @Override
    public final String render() {
        stateCounter = (stateIndex + 101) % 128;
        int i1 = (stateIndex + 101) % 2;
        int[] params = {0, 2, 0, 0};
        String intern = decrypt(params, "\u0000\u0001", false).intern();
        stateIndex = (stateCounter + 77) % 128;
        int i = (stateCounter + 77) % 2;
        return intern;
    }

    // Decodes an obfuscated string literal from the table
    private static String decrypt(int[] params, String str, boolean reverse) {
        byte[] bits = null;
        try {
            String result;
            if (str != null) {
                bits = str.getBytes("ISO-8859-1");
            }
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
