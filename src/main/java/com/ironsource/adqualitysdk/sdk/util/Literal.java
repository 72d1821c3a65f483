/*
 * Turns a script name into a value when the script runs. The constructor pools the name. handle
 * joins the name with a suffix from decodeString through KeyBuilder, asks the bridge held by the
 * BridgeContext to resolve that key, and wraps the answer in a Variant. Equality and hashing use
 * only the name, so two literals with the same name are equal whatever token they carry.
 * decodeString builds its text from the static cipherTable while holding a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.io.UnsupportedEncodingException;

/**
 * A name in the script resolved, with a hidden suffix, through the bridge's registry; the node's
 * value is what the registry gives.
 */
public final class Literal extends HandlerChain {
    /**
     * Source characters that decodeString slices by offset and length; every call reads this same
     * array.
     */
    private static char[] cipherTable = {};
    private String name;

    public Literal(String name, Token token) {
        super(token);
        // Pooling makes equal names share one String instance; a null name stays null.
        this.name = StringPool.intern(name);
    }

    @Override
    public final Variant handle(ScopeMap scopeMap, BridgeContext bridgeContext) {
        // The scope map is never read: the result depends only on the name, the suffix and what
        // the bridge returns, which may be any object or null.
        return new Variant(bridgeContext.getBridge()
                .resolve(KeyBuilder.build(this.name, decodeString(new int[]{}, "", true).intern())));
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Literal literal = (Literal) obj;
        // Null names are allowed, so two literals whose names are both null are equal and both
        // hash to zero.
        if (this.name != null) {
            return this.name.equals(literal.name);
        }
        return literal.name == null;
    }

    @Override
    public final int hashCode() {
        if (this.name == null) {
            return 0;
        }
        return this.name.hashCode();
    }

    // Decodes an obfuscated string constant from the cipher table.
    private static String decodeString(int[] iArr, String str, boolean z) {
        // iArr is read as table offset, length, amount to subtract and rotation; an empty or null
        // array returns here before the table is touched.
        if (iArr == null || iArr.length == 0) return "";
        byte[] flags;
        try {
            flags = str != null ? str.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        String result;
        // The loop counter lives in static ArrayDecodeState fields, so the lock stops concurrent
        // decodes from sharing one index.
        synchronized (ArrayDecodeState.lock) {
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] table = cipherTable;
            char[] cArr = new char[i2];
            System.arraycopy(table, i, cArr, 0, i2);
            char[] decoded;
            if (flags != null) {
                decoded = new char[i2];
                ArrayDecodeState.index = 0;
                char previous = '\0';
                while (ArrayDecodeState.index < i2) {
                    // Each char is rebuilt from the previous decoded char: the stored char
                    // doubled, plus one when the flag byte is 1, minus the previous one; for
                    // example stored 3, flag 1 and previous 2 give 5.
                    if (flags[ArrayDecodeState.index] == 1) {
                        decoded[ArrayDecodeState.index] = (char) ((cArr[ArrayDecodeState.index] << 1) + 1 - previous);
                    } else {
                        decoded[ArrayDecodeState.index] = (char) ((cArr[ArrayDecodeState.index] << 1) - previous);
                    }
                    previous = decoded[ArrayDecodeState.index];
                    ArrayDecodeState.index++;
                }
            } else {
                decoded = cArr;
            }
            // Moves the first i4 chars to the end, a left rotation; for example abcde with i4 of 2
            // becomes cdeab.
            if (i4 > 0) {
                char[] cArr2 = new char[i2];
                System.arraycopy(decoded, 0, cArr2, 0, i2);
                System.arraycopy(cArr2, 0, decoded, i2 - i4, i4);
                System.arraycopy(cArr2, i4, decoded, 0, i2 - i4);
            }
            char[] ordered;
            // When z is set, the chars are reversed after the rotation.
            if (z) {
                ordered = new char[i2];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < i2) {
                    ordered[ArrayDecodeState.index] = decoded[(i2 - ArrayDecodeState.index) - 1];
                    ArrayDecodeState.index++;
                }
            } else {
                ordered = decoded;
            }
            // When iArr[2] is positive, it is subtracted from every char.
            if (i3 > 0) {
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < i2) {
                    ordered[ArrayDecodeState.index] = (char) (ordered[ArrayDecodeState.index] - iArr[2]);
                    ArrayDecodeState.index++;
                }
            }
            result = new String(ordered);
        }
        return result;
    }
}
