/*
 * Computes the script's % operator on two numbers already taken from the operands by the parent
 * class, using double, long or int arithmetic according to the operand types. render builds its
 * text with decodeString, which shifts each char by shift minus scale, rotates the result left and
 * can reverse it, all inside a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;

public final class ModuloOperation extends ArithmeticExpression {
    private static int savedIndex = 0;
    private static int callIndex = 1;
    private static int scale = 100;

    public ModuloOperation(HandlerChain left, HandlerChain right,
                           Token token) {
        super(left, right, token);
    }

    @Override
    public final Number apply(Number left, Number right) {
        // A Double on either side gives a double remainder, e.g. 7.5 % 2 gives 1.5; a double
        // division by zero gives NaN instead of throwing.
        if (!(left instanceof Double)) {
            int i = callIndex + 81;
            savedIndex = i % 128;
            int i2 = i % 2;
            if (!(right instanceof Double)) {
                // Long takes precedence over Integer. The remainder takes the sign of the left
                // operand, so -7 % 3 gives -1, and a zero right operand throws ArithmeticException
                // in both integer branches.
                if (left instanceof Long || right instanceof Long) {
                    return left.longValue()
                            % right.longValue();
                }
                Integer result = left.intValue()
                        % right.intValue();
                int i3 = savedIndex + 111;
                callIndex = i3 % 128;
                if (i3 % 2 == 0) {
                    ((ModuloOperation) null).hashCode();
                }
                return result;
            }
        }
        return left.doubleValue()
                % right.doubleValue();
    }

    @Override
    public final String render() {
        int i = savedIndex + 15;
        callIndex = i % 128;
        int i2 = i % 2;
        int i3 = 1 - Color.red(0);
        float length = PointF.length(0.0f, 0.0f);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String text;
        // The cipher text is empty, so the guard in decodeString returns before any of the
        // platform-derived arguments are used.
        text = decodeString(i3, true, 137 + (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)),
                elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1), "").intern();
        int i4 = savedIndex + 103;
        callIndex = i4 % 128;
        int i5 = i4 % 2;
        return text;
    }

    // Shifts each char, rotates the result and optionally reverses it.
    private static String decodeString(int offset,
            boolean reverseResult,
            int shift,
            int rowB,
            String cipherText) {
        if (cipherText == null || cipherText.length() == 0) return "";
        char[] chars = (cipherText != null ? cipherText.toCharArray() : null);
        synchronized (SharedCounters.lock) {
            // offset is the output length and must not exceed the cipher text length.
            char[] result = new char[offset];

            SharedCounters.readyCount = 0;
            while (SharedCounters.readyCount < offset) {
                SharedCounters.totalCount = chars[SharedCounters.readyCount];

                // Each char becomes input + shift - scale, wrapping within the 16-bit char range.
                result[SharedCounters.readyCount] = (char) (SharedCounters.totalCount + shift);
                result[SharedCounters.readyCount] -= scale;
                SharedCounters.readyCount++;
            }

            if (rowB > 0) {
                SharedCounters.pendingCount = rowB;
                char[] tempArray = new char[offset];
                System.arraycopy(result, 0, tempArray, 0, offset);
                // This rotates left by rowB: with offset 3 and rowB 1, abc becomes bca, and the
                // reversal then turns it into acb.
                System.arraycopy(tempArray, 0, result, offset - SharedCounters.pendingCount, SharedCounters.pendingCount);
                System.arraycopy(tempArray, SharedCounters.pendingCount, result, 0, offset - SharedCounters.pendingCount);
            }

            if (reverseResult) {
                char[] reversedResult = new char[offset];
                SharedCounters.readyCount = 0;
                while (SharedCounters.readyCount < offset) {
                    reversedResult[SharedCounters.readyCount] = result[offset - SharedCounters.readyCount - 1];
                    SharedCounters.readyCount++;
                }
                result = reversedResult;
            }

            return new String(result);
        }
    }
}
