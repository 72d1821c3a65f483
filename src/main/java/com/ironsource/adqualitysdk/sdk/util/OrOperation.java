/*
 * Evaluates the script's logical or and renders its text. handle resolves the left node and
 * resolves the right node only when the left is not truthy, returning a Boolean rather than either
 * operand. render picks a length and key from the counter's parity and passes a fixed two-char
 * string to decodeString. decodeString reads the chars in pairs against a square table whose side
 * is tableWidth, under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.ImageFormat;
import android.text.TextUtils;

public final class OrOperation extends BinaryExpression {
    private static int temp = 1;
    private static char tableWidth = 1;
    private static int counter = 0;
    private static char[] table = {124};

    public OrOperation(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    @Override
    public final Variant handle(ScopeMap scopeMap, BridgeContext bridgeContext) {
        // Java's || short-circuits, so side effects in the right node run only when the left is
        // falsy; e.g. true || x never resolves x.
        return new Variant(this.getLeft().resolve(scopeMap, bridgeContext).isTruthy() || this.getRight().resolve(scopeMap, bridgeContext).isTruthy());
    }

    @Override
    public final String render() {
        int i = counter + 41;
        temp = i % 128;
        int length;
        int key;
        if (i % 2 != 0) {
            length = 2 - TextUtils.getTrimmedLength("");
            key = ImageFormat.getBitsPerPixel(0) + 90;
        } else {
            length = 4 >>> TextUtils.getTrimmedLength("");
            key = ImageFormat.getBitsPerPixel(1) * 79;
        }

        String text;

        text = decodeString("\u00d5\u00d5", length, (byte) key).intern();

        int i2 = temp + 111;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            ((OrOperation) null).hashCode();
        }
        return text;
    }

    // Decodes char pairs against a square lookup table.
    private static String decodeString(String data, int length, byte key) {
        char[] buffer = (data != null ? data.toCharArray() : null);

        synchronized (CipherState.lock) {
            char[] classicText = table;
            char width = tableWidth;

            char[] plaintext = new char[length];

            boolean isOdd = length % 2 != 0;

            if (isOdd) {
                // An odd length leaves one trailing char without a partner. That char is only
                // reduced by key, and length is cut so the pair loop stops before it; e.g. length
                // 3 decodes index 2 here and the pair 0,1 below.
                plaintext[length - 1] = (char) (buffer[length - 1] - key);
                length = length - 1;
            }

            if (length > 1) {
                CipherState.index = 0;

                while (CipherState.index < length) {
                    CipherState.charA = buffer[CipherState.index];
                    CipherState.charB = buffer[CipherState.index + 1];
                    // Equal chars skip the table and are each reduced by key.
                    if (CipherState.charA == CipherState.charB) {
                        plaintext[CipherState.index] = (char) (CipherState.charA - key);
                        plaintext[CipherState.index + 1] = (char) (CipherState.charB - key);
                    } else {
                        // These give each char's table position: rowIndexA and rowB hold rows
                        // (char / width), while rowA and colB hold columns (char % width).
                        CipherState.rowIndexA = (int) CipherState.charA / width;
                        CipherState.rowA = (int) CipherState.charA % width;
                        CipherState.rowB = (int) CipherState.charB / width;
                        CipherState.colB = (int) CipherState.charB % width;
                        // Same column: both chars move up one row, wrapping from row 0 to the last
                        // row.
                        if (CipherState.rowA == CipherState.colB) {
                            CipherState.rowIndexA = (CipherState.rowIndexA + width - 1) % width;
                            CipherState.rowB = (CipherState.rowB + width - 1) % width;

                            int indexA = ((int) CipherState.rowIndexA * width) + (int) CipherState.rowA;
                            int indexB = ((int) CipherState.rowB * width) + (int) CipherState.colB;

                            plaintext[CipherState.index] = classicText[indexA];
                            plaintext[CipherState.index + 1] = classicText[indexB];
                        } else if (CipherState.rowIndexA == CipherState.rowB) {
                            // Same row: both chars move left one column, wrapping from column 0 to
                            // the last column.
                            CipherState.rowA = (CipherState.rowA + width - 1) % width;
                            CipherState.colB = (CipherState.colB + width - 1) % width;

                            int indexA = ((int) CipherState.rowIndexA * width) + (int) CipherState.rowA;
                            int indexB = ((int) CipherState.rowB * width) + (int) CipherState.colB;

                            plaintext[CipherState.index] = classicText[indexA];
                            plaintext[CipherState.index + 1] = classicText[indexB];
                        } else {
                            // Different row and column: each char takes the other's column. For
                            // example, with width 5, chars 7 and 13 sit at (1,2) and (2,3) and map
                            // to indexes 8 and 12.
                            int indexA = ((int) CipherState.rowIndexA * width) + (int) CipherState.colB;
                            int indexB = ((int) CipherState.rowB * width) + (int) CipherState.rowA;

                            plaintext[CipherState.index] = classicText[indexA];
                            plaintext[CipherState.index + 1] = classicText[indexB];
                        }
                    }
                    CipherState.index = CipherState.index + 2;
                }
            }

            return new String(plaintext);
        }
    }
}
