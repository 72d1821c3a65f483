/*
 * Implements assignment: handle resolves the value node fully, stores the resolved value in the
 * scope under the variable's name, and returns the same Variant, so the assignment itself yields
 * the assigned value. toString joins the variable and value with decoded text between them. equals
 * and hashCode compare both fields, and either field may be null. decryptString turns pairs of
 * ints into chars with a key table and helpers in AesUtil, working under AesUtil's lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;

/**
 * The script's assignment: resolves the value, stores it in the scope under the variable's name and
 * gives it.
 */
public final class HeaderInjectingHandler extends HandlerChain {
    private static int sequence = 1;
    private static int altSequence;
    /**
     * Key entries for decryptString; entries 0 to 17 are read, so a non-empty table needs at least
     * 18 of them.
     */
    private static int[] keyTable = new int[]{};

    private StringExpression variable;
    private HandlerChain value;

    public HeaderInjectingHandler(
        StringExpression variable, HandlerChain value, Token token) {
        super(token);
        this.variable = variable;
        this.value = value;
    }

    @Override
    public final Variant handle(ScopeMap scope, BridgeContext context) {
        int i = altSequence + 97;
        sequence = i % 128;
        Variant result;
        if (i % 2 == 0) {
            // resolve rather than handle is called, so a value that evaluates to another node is
            // followed down to a plain value before storing.
            result = value.resolve(scope, context);
            // Stores the unwrapped value, not the Variant itself, under the variable's name.
            scope.put(variable.getName(), result.getValue());
            ((HeaderInjectingHandler) null).superHashCode();
        } else {
            result = value.resolve(scope, context);
            scope.put(variable.getName(), result.getValue());
        }
        int j = sequence + 63;
        altSequence = j % 128;
        if (j % 2 != 0) {
            ((HeaderInjectingHandler) null).superHashCode();
        }
        return result;
    }

    @Override
    public final String toString() {
        String text = variable + decryptString(new int[]{-2059082146, 141251553}, 2 - TextUtils.indexOf("", '0')).intern() + value;
        int i = sequence + 57;
        altSequence = i % 128;
        if (i % 2 != 0) {
            ((HeaderInjectingHandler) null).superHashCode();
        }
        return text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            int i = sequence + 63;
            altSequence = i % 128;
            return true;
        }
        // The getClass check rejects null and every other node type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final HeaderInjectingHandler that = (HeaderInjectingHandler) o;
        // A null field equals only a null field in the other object.
        if (variable != null) {
            int i = altSequence + 71;
            sequence = i % 128;
            if (!variable.equals(that.variable)) {
                return false;
            }
        } else if (that.variable != null) {
            return false;
        }
        if (value != null) {
            int i = sequence + 111;
            altSequence = i % 128;
            if (i % 2 != 0) {
                boolean equal = value.equals(that.value);
                int length = ((Object[]) null).length;
                return equal;
            }
            return value.equals(that.value);
        }
        return that.value == null;
    }

    @Override
    public final int hashCode() {
        int i = sequence + 105;
        altSequence = i % 128;
        // Uses the usual 31 * first + second scheme with null fields counted as 0, so two null
        // fields hash to 0.
        int result = (variable != null ? variable.hashCode() : 0) * 31;
        int valueHash = 0;
        if (value != null) {
            valueHash = value.hashCode();
            int j = altSequence + 81;
            sequence = j % 128;
        }
        return result + valueHash;
    }

    // Decodes an obfuscated string from pairs of 32-bit blocks.
    private static String decryptString(int[] bufferArray, int l) {
        // With no key table nothing is decoded and an empty string is returned.
        if (keyTable.length == 0) return "";
        synchronized (AesUtil.lock) {
            final char[] n = new char[4];
            // Each int yields two chars, so the output buffer is twice the input length.
            char[] tc = new char[bufferArray.length << 1];
            int[] swapTable = keyTable.clone();
            // Works on pairs of ints, so the input needs an even length; each pair forms a 64-bit
            // block split into a left half roundB and a right half roundC.
            for (AesUtil.roundA = 0; AesUtil.roundA < bufferArray.length; AesUtil.roundA += 2) {
                n[0] = (char) (bufferArray[AesUtil.roundA] >> 16);
                n[1] = (char) bufferArray[AesUtil.roundA];
                n[2] = (char) (bufferArray[AesUtil.roundA + 1] >> 16);
                n[3] = (char) bufferArray[AesUtil.roundA + 1];
                AesUtil.roundB = (n[0] << 16) + n[1];
                AesUtil.roundC = (n[2] << 16) + n[3];
                // The key copy is reversed before each block and restored after it, so the 16
                // rounds read the keys from last to first.
                AesUtil.reverseInPlace(swapTable);
                for (int q = 0; q < 16; q++) {
                    // Each round XORs a key into the left half, passes it through substitute, XORs
                    // that into the right half, then swaps the halves.
                    AesUtil.roundC = AesUtil.substitute(AesUtil.roundB ^= swapTable[q]) ^ AesUtil.roundC;
                    // swap values
                    AesUtil.roundB ^= AesUtil.roundC;
                    AesUtil.roundC ^= AesUtil.roundB;
                    AesUtil.roundB ^= AesUtil.roundC;
                }
                // swap back after the last round
                AesUtil.roundB ^= AesUtil.roundC;
                AesUtil.roundC ^= AesUtil.roundB;
                AesUtil.roundB ^= AesUtil.roundC;

                // The last two entries of the reversed table are XORed into the halves after the
                // rounds.
                AesUtil.roundC ^= swapTable[16];
                AesUtil.roundB ^= swapTable[17];
                n[0] = (char) (AesUtil.roundB >>> 16);
                n[1] = (char) AesUtil.roundB;
                n[2] = (char) (AesUtil.roundC >>> 16);
                n[3] = (char) AesUtil.roundC;

                AesUtil.reverseInPlace(swapTable);

                // store result
                tc[AesUtil.roundA << 1] = n[0];
                tc[(AesUtil.roundA << 1) + 1] = n[1];
                tc[(AesUtil.roundA << 1) + 2] = n[2];
                tc[(AesUtil.roundA << 1) + 3] = n[3];
            }

            // Keeps only the first l chars; l must not exceed twice the input length.
            return new String(tc, 0, l);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
