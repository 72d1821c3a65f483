/*
 * Resolves the script's return statement. resolve lets ConditionedHandler resolve the held
 * expression and then sets the returned flag on that value. When stateSeed + 13 is even the flag
 * is set to false, and when it is odd it is set to true. toString gives one decoded text when
 * there is no expression, and otherwise a decoded prefix followed by the parent's text. decode
 * uses the same grid-based pair scheme as BranchHandler's and shares the CipherState lock and
 * static fields with it. The static stateSeed and stateIndex counters move on each call and their
 * parity chooses a path.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * The script's return statement: resolves its expression and marks the value as returned, which
 * ends the enclosing blocks and loops.
 */
public final class FlaggedHandler extends ConditionedHandler {
    /**
     * The expression is held by ConditionedHandler and read back with getExpression. It may be
     * null, and toString handles that case separately.
     */
    public FlaggedHandler(HandlerChain expression) {
        super(expression);
    }

    @Override
    public Variant resolve(ScopeMap argumentScopeMap, BridgeContext context) {
        // Both parity paths resolve the expression once. They differ only in the value passed to
        // setReturned.
        int state = stateSeed + 13;
        stateIndex = state % 128;
        if (state % 2 == 0) {
            final Variant variant = super.resolve(argumentScopeMap, context);
            variant.setReturned(false);
            return variant;
        } else {
            final Variant variant = super.resolve(argumentScopeMap, context);
            variant.setReturned(true);
            return variant;
        }
    }

    @Override
    public String toString() {
        int state = stateIndex + 13;
        stateSeed = state % 128;
        if (state % 2 == 0) {
            // A return with no expression has its own text and never calls the parent's toString.
            if ((null == getExpression())) {
                return decode("", (ViewConfiguration.getScrollBarSize() >> 8) + 7,
                        (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 72)).intern();
            }
        } else {
            HandlerChain expression = getExpression();
            ((FlaggedHandler) null).superHashCode();
            if (expression == null) {
                return decode("", (ViewConfiguration.getScrollBarSize() >> 8) + 7,
                        (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 72)).intern();
            }
        }
        // With an expression, the text is a decoded prefix followed by the parent's rendering of
        // that expression.
        String result = new StringBuilder()
                .append(decode("", 7 - KeyEvent.getDeadChar(0, 0),
                        (byte) (TextUtils.indexOf("", '0', 0, 0) + 12)).intern())
                .append(super.toString()).toString();
        int next = stateIndex + 11;
        stateSeed = next % 128;
        return result;
    }

    /**
     * Lookup table that decode indexes into with row * keyMask + column.
     */
    private static final char[] keyTable = {};
    // Parity counters driving the opaque branches above
    private static int stateSeed;
    /**
     * Grid width used by decode to split a character into row (char / 3) and column (char % 3).
     */
    private static final char keyMask = 3;
    private static int stateIndex = 1;

    /**
     * Returns "" for null or empty data. For other input it decodes count characters of data in
     * pairs, and data must be at least count long. Its shared CipherState fields mean it must run
     * under CipherState.lock, as BranchHandler's does.
     */
    private static String decode(final String data, int count, final byte shift) {
        if (data == null || data.length() == 0) return "";
        final char[] buf = data != null ? data.toCharArray() : null;
        synchronized (CipherState.lock) {
            final char[] key = keyTable;
            final char mod = keyMask;
            final char[] out = new char[count];
            if (((count % 2) != 0)) {
                count--;
                out[count] = (char) (buf[count] - shift);
            }
            if (count > 1) {
                for (CipherState.index = 0; CipherState.index < count; CipherState.index += 2) {
                    CipherState.charA = buf[CipherState.index];
                    CipherState.charB = buf[CipherState.index + 1];
                    // Equal characters in a pair are each shifted down, and the grid is never
                    // consulted for them.
                    if (CipherState.charA == CipherState.charB) {
                        out[CipherState.index] = (char) (CipherState.charA - shift);
                        out[CipherState.index + 1] = (char) (CipherState.charB - shift);
                    } else {
                        CipherState.rowIndexA = CipherState.charA / mod;
                        CipherState.colIndexA = CipherState.charA % mod;
                        CipherState.rowIndexB = CipherState.charB / mod;
                        CipherState.colIndexB = CipherState.charB % mod;
                        int a, b;
                        // Same column: both rows move up one and wrap, so with mod 3, row 0
                        // becomes row 2.
                        if (CipherState.colIndexA == CipherState.colIndexB) {
                            CipherState.rowIndexA = (CipherState.rowIndexA + mod - 1) % mod;
                            CipherState.rowIndexB = (CipherState.rowIndexB + mod - 1) % mod;
                            a = CipherState.rowIndexA * mod + CipherState.colIndexA;
                            b = CipherState.rowIndexB * mod + CipherState.colIndexB;
                            out[CipherState.index] = key[a];
                            out[CipherState.index + 1] = key[b];
                        } else if (((CipherState.rowIndexA == CipherState.rowIndexB))) {
                            // Same row: both columns move left one and wrap. For example, with mod
                            // 3, columns 0 and 2 become 2 and 1.
                            CipherState.colIndexA = (CipherState.colIndexA + mod - 1) % mod;
                            CipherState.colIndexB = (CipherState.colIndexB + mod - 1) % mod;
                            a = CipherState.rowIndexA * mod + CipherState.colIndexA;
                            b = CipherState.rowIndexB * mod + CipherState.colIndexB;
                            out[CipherState.index] = key[a];
                            out[CipherState.index + 1] = key[b];
                        } else {
                            // Different row and column: the characters swap columns. For example,
                            // (0,1) and (1,2) read key[2] and key[4].
                            a = CipherState.rowIndexA * mod + CipherState.colIndexB;
                            b = CipherState.rowIndexB * mod + CipherState.colIndexA;
                            out[CipherState.index] = key[a];
                            out[CipherState.index + 1] = key[b];
                        }
                    }
                }
            }
            return new String(out);
        }
    }

    /**
     * Calls the parent's hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
