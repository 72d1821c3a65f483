/*
 * Records a source name and a position for script nodes and formats them as text. create returns
 * no token at all while Config is inactive. decryptString produces the separator that toString
 * places between source and position. It steps a multiply-with-carry generator over four state
 * chars and four carry chars while holding a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.View;

public final class Token {
    private static char maskChar = '\u8361';
    private static int maskInt;
    private static long maskLong;
    private String source;
    private int position;

    public static Token create(String source, int position) {
        // Callers must handle a null token whenever Config reports that it is inactive.
        if (!Config.getInstance().isActive()) {
            return null;
        }
        return new Token(source, position);
    }

    private Token(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    @Override
    public final String toString() {
        // The text is the source, then the separator, then the position.
        return new StringBuilder().append(source)
                .append(decryptString((char) (48093 - TextUtils.indexOf("", '0', 0, 0)), "\0\0\0\0", "",
                View.resolveSize(0, 0) - 1324160496, "").intern()).append(position).toString();
    }

    // Decodes an obfuscated string constant with a multiply-with-carry key stream.
    private static String decryptString(char seed, String carrySeed, String stateSeed, int offset, String input) {
        // Null or empty input returns at once, before the seeds are read.
        if (input == null || input.length() == 0) return "";
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] stateChars = stateSeed != null ? stateSeed.toCharArray() : null;
        char[] carryChars = carrySeed != null ? carrySeed.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            char[] state = stateChars.clone();
            char[] carry = carryChars.clone();
            state[0] = (char) (seed ^ state[0]);
            carry[2] += (char) offset;
            int length = inputChars.length;
            char[] output = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                int carryIndex = (CipherState.index + 2) % 4;
                int stateIndex = (CipherState.index + 3) % 4;
                // The remainder of a state char times 32718 plus a carry, mod 65535, becomes the
                // new state, and the quotient for the slot being replaced becomes its next carry;
                // for example state 2 and carry 1 give 65437 with carry 0.
                CipherState.next = (char) ((state[CipherState.index % 4] * 32718 + carry[carryIndex]) % 65535);
                carry[stateIndex] = (char) ((state[stateIndex] * 32718 + carry[carryIndex]) / 65535);
                state[stateIndex] = CipherState.next;
                int position = CipherState.index;
                char current = inputChars[CipherState.index];
                // Each output char is the fresh state char XOR the input char XOR the three static
                // masks.
                output[position] = (char) (int) (state[stateIndex] ^ current ^ maskLong ^ maskInt ^ maskChar);
                CipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }
}
