/*
 * Provides the common base for script expression nodes: each subclass implements handle, and
 * callers use resolve, which keeps calling handle on whatever node a result wraps until the result
 * holds a plain value or is null. Each node keeps the token it was built from, so getPosition and
 * getDescription can report where it came from. They give -1 or an empty string when no token was
 * given. joinParts builds a text form of a list of parts, separating them and wrapping String
 * parts in decoded text. The static counters are shared by all nodes and rewritten modulo 128 as
 * methods run.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Base of the script's expression nodes; resolve runs the node and goes on while the value is
 * itself a node.
 */
public abstract class HandlerChain {
    /**
     * XOR term used on every decoded character in decryptText; the result is cast to char, so only
     * the low 16 bits of this value affect the output.
     */
    private static long seed = 992435248027856479L;
    /**
     * Shared by every node; each update stores a sum modulo 128, so the value stays in 0..127, and
     * the parity of the sum picks between branches.
     */
    private static int counterA = 1;
    private static int counterB;

    /**
     * May be null; then getPosition gives -1 and getDescription gives an empty string.
     */
    private Token token;

    public HandlerChain(Token token) {
        this.token = token;
    }

    // Keeps handling while the result holds another handler chain.
    public final Variant resolve(ScopeMap scope, BridgeContext context) {
        // Iterating instead of recursing means a node that returns another node does not add a
        // stack frame per hop.
        HandlerChain current = this;
        while (true) {
            final Variant result = current.handle(scope, context);
            // A null result ends resolution at once and is passed back unchanged.
            if (result == null) {
                return result;
            }
            int i = counterA + 113;
            counterB = i % 128;
            if (i % 2 == 0) {
                // A result whose value is not a node is final; a node returning a number stops
                // here, while one returning another HandlerChain goes round again.
                if (!(result.getValue() instanceof HandlerChain)) {
                    return result;
                }
            } else {
                boolean isChain = result.getValue() instanceof HandlerChain;
                ((HandlerChain) null).superHashCode();
                if (!isChain) {
                    return result;
                }
            }
            int j = counterB + 101;
            counterA = j % 128;
            // The wrapped node is handled next with the same scope and context.
            current = (HandlerChain) result.getValue();
            int k = counterA + 81;
            counterB = k % 128;
        }
    }

    /**
     * Evaluates only this node; the returned Variant may wrap another node, which resolve then
     * follows.
     */
    abstract public Variant handle(ScopeMap scope, BridgeContext context);

    /**
     * Appends each part's string form in array order; an empty array yields an empty string.
     */
    static String joinParts(Object[] formatParts) {
        final StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        for (Object part : formatParts) {
            // The separator goes before every part except the first, so n parts get n-1
            // separators.
            if (!first) {
                int i = counterA + 105;
                counterB = i % 128;
                stringBuilder.append(decryptText("", i % 2 != 0 ? 26432 >>> (ViewConfiguration.getWindowTouchSlop() << 16) : 13229 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
                int j = counterB + 97;
                counterA = j % 128;
            }
            // String parts get decoded text before and after them; any other object, null
            // included, is appended through StringBuilder's own string form.
            if (part instanceof String) {
                int i = counterA + 45;
                counterB = i % 128;
                stringBuilder.append(decryptText("", 13216 - Process.getGidForName("")).intern());
                stringBuilder.append(part);
                long uptimeMillis = SystemClock.uptimeMillis();
                stringBuilder.append(decryptText("", 13218 - (uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1))).intern());
            } else {
                stringBuilder.append(part);
            }
            first = false;
        }
        return stringBuilder.toString();
    }

    /**
     * Gives the token's position, or -1 when the node was built without a token.
     */
    public final int getPosition() {
        int i = counterB + 121;
        counterA = i % 128;
        if (token != null) {
            int j = counterB + 31;
            counterA = j % 128;
            int position;
            if (j % 2 != 0) {
                position = token.getPosition();
            } else {
                position = token.getPosition();
                ((HandlerChain) null).superHashCode();
            }
            int k = counterB + 67;
            counterA = k % 128;
            return position;
        }
        int j = counterB + 1;
        counterA = j % 128;
        return -1;
    }

    /**
     * Gives decoded prefix text followed by the token's string form, or an empty string when there
     * is no token.
     */
    public final String getDescription() {
        int i = counterA + 25;
        counterB = i % 128;
        if (token != null) {
            final String result = new StringBuilder().append(decryptText("", 12143 - View.MeasureSpec.getMode(0)).intern()).append(token).toString();
            int j = counterA + 101;
            counterB = j % 128;
            if (j % 2 == 0) {
                return result;
            }
            ((HandlerChain) null).superHashCode();
            return result;
        }
        return "";
    }

    /**
     * Each output char is the input char XOR (index times key) XOR seed, cut to 16 bits; at index
     * 0 the key term is zero, so only seed applies.
     */
    private static String decryptText(String encryptedString, int initialIv) {
        final char[] dataChars = encryptedString != null ? encryptedString.toCharArray() : null;
        synchronized (DecodeBuffer.lock) {
            DecodeBuffer.key = initialIv;
            char[] decodedChars = new char[dataChars.length];
            // The loop index and key live in shared DecodeBuffer fields, which is why the whole
            // loop runs under DecodeBuffer.lock.
            for (DecodeBuffer.position = 0; DecodeBuffer.position < dataChars.length; DecodeBuffer.position++) {
                decodedChars[DecodeBuffer.position] =
                    (char) (dataChars[DecodeBuffer.position] ^ DecodeBuffer.position * DecodeBuffer.key ^ seed);
            }
            return new String(decodedChars);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
