package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;

/**
 * Comparison {@code <=}: true for a compare result of zero or below.
 */
public final class CharPairText extends BaseTextRule {
    private static int length = 1;
    private static int seedValue;

    // Decodes an obfuscated string pair by pair using the lookup table.
    private static String decodePairs(String input, int length, byte xorValue) {
        char[] inputChars;
        if (input != null) {
            inputChars = input.toCharArray();
        } else {
            inputChars = null;
        }
        String decoded;
        synchronized (CipherState.lock) {
            char[] pairTable2 = pairTable;
            char separator2 = separator;
            char[] outputChars = new char[length];
            if (length % 2 != 0) {
                length--;
                outputChars[length] = (char) (inputChars[length] - xorValue);
            }
            if (length > 1) {
                CipherState.i = 0;
                while (CipherState.i < length) {
                    CipherState.first = inputChars[CipherState.i];
                    CipherState.second = inputChars[CipherState.i + 1];
                    if (CipherState.first == CipherState.second) {
                        outputChars[CipherState.i] = (char) (CipherState.first - xorValue);
                        outputChars[CipherState.i + 1] = (char) (CipherState.second - xorValue);
                    } else {
                        CipherState.rowIndexA = CipherState.first / separator2;
                        CipherState.rowA = CipherState.first % separator2;
                        CipherState.rowB = CipherState.second / separator2;
                        CipherState.colB = CipherState.second % separator2;
                        if (CipherState.rowA == CipherState.colB) {
                            CipherState.rowIndexA = (CipherState.rowIndexA + separator2 - 1) % separator2;
                            CipherState.rowB = (CipherState.rowB + separator2 - 1) % separator2;
                            int firstIndex = CipherState.rowIndexA * separator2 + CipherState.rowA;
                            int secondIndex = CipherState.rowB * separator2 + CipherState.colB;
                            outputChars[CipherState.i] = pairTable2[firstIndex];
                            outputChars[CipherState.i + 1] = pairTable2[secondIndex];
                        } else if (CipherState.rowIndexA == CipherState.rowB) {
                            CipherState.rowA = (CipherState.rowA + separator2 - 1) % separator2;
                            CipherState.colB = (CipherState.colB + separator2 - 1) % separator2;
                            int firstIndex = CipherState.rowIndexA * separator2 + CipherState.rowA;
                            int secondIndex = CipherState.rowB * separator2 + CipherState.colB;
                            outputChars[CipherState.i] = pairTable2[firstIndex];
                            outputChars[CipherState.i + 1] = pairTable2[secondIndex];
                        } else {
                            int firstIndex = CipherState.rowIndexA * separator2 + CipherState.colB;
                            int secondIndex = CipherState.rowB * separator2 + CipherState.rowA;
                            outputChars[CipherState.i] = pairTable2[firstIndex];
                            outputChars[CipherState.i + 1] = pairTable2[secondIndex];
                        }
                    }
                    CipherState.i += 2;
                }
            }
            decoded = new String(outputChars);
        }
        return decoded;
    }

    public CharPairText(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    private static char separator = '\u0002';
    private static char[] pairTable = {'<', '=', '>', '?'};

    @Override final boolean matches(int result) {
        if ((result <= 0 ? 1 : 0) != 1) {
            int next = length + 75;
            seedValue = next % 128;
            int parity = next % 2;
            return false;
        }
        int next = seedValue + 81;
        length = next % 128;
        int parity = next % 2;
        return true;
    }

    @Override public final String render() {
        int next = seedValue + 79;
        length = next % 128;
        int parity = next % 2;
        String label = decodePairs("\u0001\u0000", 1 - android.os.Process.getGidForName(""), (byte) (TextUtils.indexOf("", "", 0) + 36)).intern();
        int next2 = length + 79;
        seedValue = next2 % 128;
        if ((next2 % 2 != 0 ? 44 : 3) != 3) {
            try {
                int count = ((Object[]) null).length;
                return label;
            } catch (Throwable e) {
                throw e;
            }
        }
        return label;
    }
}
