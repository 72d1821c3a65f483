package com.ironsource.adqualitysdk.sdk.util;

import android.view.ViewConfiguration;

public final class NumberMultiplier extends ArithmeticExpression {
    public NumberMultiplier(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    private static char charKey;
    private static int keyValue = 2052527361;
    private static long longKey;
    private static int indexCounter;
    private static int seedB = 1;

    // Decodes an obfuscated string with a rolling key.
    private static String decodeMixed(char charVal, String str, String key, int intKey, String encProps) {
        char[] encChars = (char[]) (encProps != null ? encProps.toCharArray() : encProps);
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        char[] staticChars = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (DecodeState.lock) {
            char[] curKey = (char[]) keyChars.clone();
            char[] staticKey = (char[]) staticChars.clone();
            curKey[0] = (char) (curKey[0] ^ charVal);
            staticKey[2] += (char) intKey;
            int encLen = encChars.length;
            char[] secret = new char[encLen];
            DecodeState.index = 0;
            while (DecodeState.index < encLen) {
                int temp = (DecodeState.index + 2) % 4;
                int subIndex = (DecodeState.index + 3) % 4;
                DecodeState.current = (char) ((curKey[DecodeState.index % 4] * 32718 + staticKey[temp]) % 65535);
                staticKey[subIndex] = (char) ((curKey[subIndex] * 32718 + staticKey[temp]) / 65535);
                curKey[subIndex] = DecodeState.current;
                secret[DecodeState.index] = (char) (curKey[subIndex] ^ encChars[DecodeState.index] ^ longKey ^ keyValue ^ charKey);
                DecodeState.index++;
            }
            return new String(secret);
        }
    }

    @Override public final Number apply(Number left, Number right) {
        if ((!(left instanceof Double) ? 57 : 79) == 57) {
            int next = indexCounter + 9;
            seedB = next % 128;
            int parity = next % 2;
            if (!(right instanceof Double)) {
                if (!(left instanceof Long)) {
                    int next2 = indexCounter + 29;
                    seedB = next2 % 128;
                    if (next2 % 2 == 0) {
                        boolean isLong = right instanceof Long;
                        int marker;
                        try {
                            ((NumberMultiplier) null).superHashCode();
                            marker = isLong ? 49 : 62;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (marker == 62) {
                            return Integer.valueOf(left.intValue() * right.intValue());
                        }
                    } else if ((right instanceof Long ? 52 : 67) == 67) {
                        return Integer.valueOf(left.intValue() * right.intValue());
                    }
                }
                return Long.valueOf(left.longValue() * right.longValue());
            }
        }
        return Double.valueOf(left.doubleValue() * right.doubleValue());
    }

    @Override public final String render() {
        int next = indexCounter + 93;
        seedB = next % 128;
        int parity = next % 2;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        String text = decodeMixed((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 16104), "\u0000\u0000\u0000\u0000", "\u6f79\u4503\ue9cb\u3c3e", -884669585 - (ViewConfiguration.getScrollBarSize() >> 8), "\u2b2c").intern();
        int next2 = seedB + 27;
        indexCounter = next2 % 128;
        if ((next2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int count = ((Object[]) null).length;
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
