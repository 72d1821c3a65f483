/*
 * Holds the left and right child nodes of a two-operand expression and gives the node value
 * semantics. toString joins the children's text with two separator strings produced by decipher,
 * while equals and hashCode compare and combine both children, with null children counting as
 * equal to each other. The accessors and these methods also rewrite two static counters. decipher
 * works on pairs of characters against a four-entry table and a key of 2, and holds
 * CipherState.lock because its loop variables live in CipherState's static fields and are shared
 * by every call.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public abstract class BinaryNode extends HandlerChain {

    private static int stateCounter = 1;
    private static int stateIndex = 0;
    /**
     * Width of decipher's grid: each character is split into a quotient and a remainder by this
     * value.
     */
    private static char key = 2;
    /**
     * decipher's lookup grid: entry quotient*key+remainder is picked, so with key 2 the four
     * entries form a 2x2 grid indexed 0..3.
     */
    private static char[] alphabet = new char[]{'[', ']', '\\', '^'};

    /**
     * Child operands, set once in the constructor; either may be null, and equals and hashCode
     * handle that case.
     */
    private HandlerChain left;
    private HandlerChain right;

    BinaryNode(HandlerChain left, HandlerChain right, Token token) {
        super(token);
        this.left = left;
        this.right = right;
    }

    /**
     * Returns the left child; toString reads it to build its text.
     */
    final HandlerChain getLeft() {
        stateIndex = (stateCounter + 109) % 128;
        HandlerChain handlerChain;
        if ((stateCounter + 109) % 2 != 0) {
            handlerChain = this.left;
            try {
                int quotient = 16 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            handlerChain = this.left;
        }
        stateIndex = (stateCounter + 39) % 128;
        int i = (stateCounter + 39) % 2;
        return handlerChain;
    }

    final HandlerChain getRight() {
        stateIndex = (stateCounter + 57) % 128;
        if ((stateCounter + 57) % 2 != 0) {
            HandlerChain handlerChain = this.right;
            try {
                ((BinaryNode) null).hashCode();
                return handlerChain;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            return this.right;
        }
    }

    @Override
    public String toString() {
        // Builds the left text, then the first separator, then the right text, then the second
        // separator, and interns each separator.
        String intern = new StringBuilder().append(getLeft().toString()).append(decipher("y", 1 - TextUtils.getCapsMode("", 0, 0), (byte) (30 - TextUtils.getOffsetBefore("", 0))).intern()).append(getRight().toString()).append(decipher("\u007f", 1 - TextUtils.indexOf("", ""), (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 34)).intern()).toString();
        stateIndex = (stateCounter + 45) % 128;
        int i = (stateCounter + 45) % 2;
        return intern;
    }

    @Override
    public boolean equals(Object obj) {
        stateIndex = (stateCounter + 49) % 128;
        if ((stateCounter + 49) % 2 != 0) {
            try {
                ((BinaryNode) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        // The exact class must match, so instances of two different subclasses are unequal even
        // when their children are equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BinaryNode binaryNode = (BinaryNode) obj;
        // Compares the left children null-safely: two null lefts match, but a single null left
        // does not.
        if (this.left != null) {
            stateIndex = (stateCounter + 39) % 128;
            int i = (stateCounter + 39) % 2;
            if (!this.left.equals(binaryNode.left)) {
                return false;
            }
        } else if (binaryNode.left != null) {
            return false;
        }
        if (this.right != null) {
            stateIndex = (stateCounter + 123) % 128;
            if ((stateCounter + 123) % 2 != 0) {
                boolean equals = this.right.equals(binaryNode.right);
                try {
                    int i2 = ((Object[]) null).length;
                    return equals;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
            return this.right.equals(binaryNode.right);
        }
        // Reached only when this node's right child is null, so the result is equal only if the
        // other node's right child is null too.
        if (binaryNode.right == null) {
            stateCounter = (stateIndex + 27) % 128;
            int i3 = (stateIndex + 27) % 2;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the children as 31*leftHash+rightHash, counting a null child as 0; for example,
        // left hash 2 and right hash 5 give 67.
        stateCounter = (stateIndex + 109) % 128;
        int i = (stateIndex + 109) % 2;
        int rightHash = 0;
        int leftHash = this.left != null ? this.left.hashCode() : 0;
        int result = leftHash * 31;
        if (this.right != null) {
            rightHash = this.right.hashCode();
            stateIndex = (stateCounter + 67) % 128;
            int i4 = (stateCounter + 67) % 2;
        }
        return result + rightHash;
    }

    // Decodes an obfuscated string literal
    private static String decipher(String input, int size, byte seed) {
        char[] chars = null;
        if (input != null) {
            chars = input.toCharArray();
        }
        // The lock is needed because CipherState.index and the pair fields are static, so
        // concurrent calls would overwrite each other's position.
        synchronized (CipherState.lock) {
            char[] table = alphabet;

            char key = BinaryNode.key;
            // The output has size characters, not the input length, and only the first size input
            // characters are read.
            char[] output = new char[size];
            // With an odd size, the last character is handled alone by subtracting seed, and the
            // pair loop covers the rest; for example, size 3 shifts index 2 and pairs indexes 0
            // and 1.
            if (size % 2 != 0) {
                size--;
                output[size] = (char) (chars[size] - seed);
            }
            if (size > 1) {
                CipherState.index = 0;
                while (CipherState.index < size) {
                    CipherState.charA = chars[CipherState.index];
                    CipherState.charB = chars[CipherState.index + 1];
                    // Two identical characters are not looked up in the table; both are shifted
                    // down by seed.
                    if (CipherState.charA == CipherState.charB) {
                        output[CipherState.index] = (char) (CipherState.charA - seed);
                        output[CipherState.index + 1] = (char) (CipherState.charB - seed);
                    } else {
                        // rowIndexA and rowB receive the quotients by key, and rowA and colB
                        // receive the remainders.
                        CipherState.rowIndexA = CipherState.charA / key;
                        CipherState.rowA = CipherState.charA % key;
                        CipherState.rowB = CipherState.charB / key;
                        CipherState.colB = CipherState.charB % key;
                        // The remainders are equal, so each quotient steps back by one and wraps;
                        // with key 2, quotient 0 becomes 1.
                        if (CipherState.rowA == CipherState.colB) {
                            CipherState.rowIndexA = ((CipherState.rowIndexA + key) - 1) % key;
                            CipherState.rowB = ((CipherState.rowB + key) - 1) % key;
                            int first = (CipherState.rowIndexA * key) + CipherState.rowA;
                            int second = (CipherState.rowB * key) + CipherState.colB;
                            output[CipherState.index] = table[first];
                            output[CipherState.index + 1] = table[second];
                        } else if (CipherState.rowIndexA == CipherState.rowB) {
                            CipherState.rowA = ((CipherState.rowA + key) - 1) % key;
                            CipherState.colB = ((CipherState.colB + key) - 1) % key;
                            int first = (CipherState.rowIndexA * key) + CipherState.rowA;
                            int second = (CipherState.rowB * key) + CipherState.colB;
                            output[CipherState.index] = table[first];
                            output[CipherState.index + 1] = table[second];
                        } else {
                            // Otherwise the remainders are swapped. For characters 1 and 2, A has
                            // quotient 0 and remainder 1 and B has quotient 1 and remainder 0, so
                            // the entries are 0*2+0=0 and 1*2+1=3.
                            int first = (CipherState.rowIndexA * key) + CipherState.colB;
                            int second = (CipherState.rowB * key) + CipherState.rowA;
                            output[CipherState.index] = table[first];
                            output[CipherState.index + 1] = table[second];
                        }
                    }
                    // Moves on by one pair; this relies on size being even at this point, which
                    // the odd-size step above ensures.
                    CipherState.index += 2;
                }
            }
            String str = new String(output);
            return str;
        }
    }
}
