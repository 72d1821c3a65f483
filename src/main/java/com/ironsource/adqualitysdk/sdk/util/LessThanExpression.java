/*
 * Less-than comparison node. matches(int) is true only for a negative compare result. render gets
 * its operator text by passing a fixed two-character string and a computed length to decrypt.
 * decrypt processes its input two characters at a time through 16 rounds keyed by four static
 * chars, under CounterState.lock because its position counter is shared static state.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.ViewConfiguration;

public final class LessThanExpression extends BaseTextRule {
    private static int stateCounter = 1;
    private static char key = '\uc44f';
    private static int stateIndex;
    private static char keyB = '\u57e8';
    private static char keyC = '\ud059';
    private static char keyD = '\uab5e';


    public LessThanExpression(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    @Override
    final boolean matches(int comparison) {
        stateCounter = (stateIndex + 93) % 128;
        int i1 = (stateIndex + 93) % 2;
        // Zero (equal) and positive results both give false; for example, 3 against 5 compares to
        // -1, which gives true.
        if (comparison >= 0) {
            stateIndex = (stateCounter + 21) % 128;
            int i2 = (stateCounter + 21) % 2;
            return false;
        }
        stateIndex = (stateCounter + 27) % 128;
        int i3 = (stateCounter + 27) % 2;
        return true;
    }

    @Override
    public final String render() {
        stateIndex = (stateCounter + 93) % 128;
        int i1 = (stateCounter + 93) % 2;
        String intern = decrypt("\u46b1\uf613", (ViewConfiguration.getTouchSlop() >> 8) + 1).intern();
        stateCounter = (stateIndex + 29) % 128;
        int i = (stateIndex + 29) % 2;
        return intern;
    }

    // Decodes an obfuscated string literal, two characters per block
    private static String decrypt(String str, int length) {
        char[] chars;
        if (str != null) {
            chars = str.toCharArray();
        } else {
            chars = null;
        }
        synchronized (CounterState.lock) {
            // The output is as long as the input, and the input must have an even length because
            // each step reads two characters.
            char[] output = new char[chars.length];
            CounterState.pendingCount = 0;
            char[] block = new char[2];
        while (CounterState.pendingCount < chars.length) {
            block[0] = chars[CounterState.pendingCount];
            block[1] = chars[CounterState.pendingCount + 1];
            // sum starts at 58224 and drops by 40503 each round. block[1] is undone first using
            // block[0], then block[0] using the new block[1], which reverses a forward round that
            // updates them in the opposite order.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] = (char) (block[1] - (block[0] + sum ^ (block[0] << 4) + keyC ^ (block[0] >>> 5) + key));
                block[0] = (char) (block[0] - (block[1] + sum ^ (block[1] << 4) + keyB ^ (block[1] >>> 5) + keyD));
                sum -= 40503;
            }
            output[CounterState.pendingCount] = block[0];
            output[CounterState.pendingCount + 1] = block[1];
            CounterState.pendingCount += 2;
            }
            // Only the first length characters are kept, so a two-character block can yield a
            // shorter string.
            String result = new String(output, 0, length);
        return result;
        }
    }
}
