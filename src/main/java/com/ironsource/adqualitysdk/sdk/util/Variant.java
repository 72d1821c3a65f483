/*
 * Wraps a script value together with flags that tell enclosing statements a return, break or
 * continue happened, and converts the value for conditions and arithmetic. isTruthy and asNumber
 * recognise only Boolean, Integer, Long, Double and String. toString wraps strings in text from
 * decryptString, which XORs chars while holding a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class Variant {
    private boolean returned;
    private boolean continueRequested;
    private boolean breakRequested;
    private Object value;

    /**
     * Null, zero numbers and an empty string are false; NaN differs from 0.0, so it counts as
     * true, and any other object, such as a list, is true.
     */
    public final boolean isTruthy() {
        if (this.value == null) {
            return false;
        }
        if (this.value instanceof Boolean) {
            return (Boolean) this.value;
        }
        if (this.value instanceof Integer) {
            return ((Integer) this.value).intValue() != 0;
        }
        if (this.value instanceof Long) {
            return ((Long) this.value).longValue() != 0L;
        }
        if (this.value instanceof Double) {
            return ((Double) this.value).doubleValue() != 0.0;
        }
        if (this.value instanceof String) {
            return !TextUtils.isEmpty((String) this.value);
        }
        return true;
    }

    /**
     * Only boxed Integer, Long and Double pass through; a numeric String such as "5" or a Boolean
     * gives null.
     */
    public final Number asNumber() {
        if (this.value instanceof Integer) {
            return (Integer) this.value;
        }
        if (this.value instanceof Long) {
            return (Long) this.value;
        }
        if (this.value instanceof Double) {
            return (Double) this.value;
        }
        return null;
    }

    public Variant(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean isReturned() {
        return this.returned;
    }

    /**
     * Returns this, so a value can be flagged in the same expression that returns it.
     */
    public final Variant setReturned(boolean returned) {
        this.returned = returned;
        return this;
    }

    public final boolean isBreakRequested() {
        return this.breakRequested;
    }

    /**
     * Break and continue flags are only ever set and never cleared, so a Variant stays flagged
     * once marked.
     */
    public final Variant requestBreak() {
        this.breakRequested = true;
        return this;
    }

    public final boolean isContinueRequested() {
        return this.continueRequested;
    }

    public final Variant requestContinue() {
        this.continueRequested = true;
        return this;
    }

    @Override
    public final String toString() {
        if (this.value instanceof String) {
            return new StringBuilder().append(decryptString("", View.MeasureSpec.getMode(0) + 63149).intern())
                    .append(this.value)
                    .append(decryptString("", (ViewConfiguration.getEdgeSlop() >> 16) + 63149).intern())
                    .toString();
        }
        // A null value prints as "null" through the concatenation.
        return this.value + "";
    }

    private static long xorKey = -7630262537826813548L;

    // Decodes an obfuscated string constant.
    private static String decryptString(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // Shift and index are static DecodeBuffer fields, so the lock keeps concurrent calls
        // apart.
        synchronized (DecodeBuffer.lock) {
            DecodeBuffer.shift = i;
            char[] cArr = new char[charArray.length];
            DecodeBuffer.index = 0;
            while (DecodeBuffer.index < charArray.length) {
                // Each char is XORed with its index times the shift and with xorKey; the char cast
                // keeps only the low 16 bits of the result.
                cArr[DecodeBuffer.index] = (char) (int) (charArray[DecodeBuffer.index] ^ DecodeBuffer.index * DecodeBuffer.shift ^ xorKey);
                DecodeBuffer.index++;
            }
            result = new String(cArr);
        }
        return result;
    }
}
