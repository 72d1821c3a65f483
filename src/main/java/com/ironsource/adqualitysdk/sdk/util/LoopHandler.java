/*
 * Runs a for-style loop for script statements. resolve runs initStep once, then repeatedly tests
 * condition, runs body and runs updateStep, all in the caller's own ScopeMap rather than a new
 * one. A returned body result is passed straight back, while a break or a false condition ends
 * with a null Variant. toString joins decoded separator text with each part, and equals and
 * hashCode compare all four parts with null-tolerant checks. The static stateBase and stateIndex
 * counters are advanced on these paths, and their parity picks branches in resolve and equals.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Loop shape: initStep runs once. While condition is truthy, body runs and then
 * updateStep.
 */
public final class LoopHandler extends ScriptStatement {
    /**
     * initStep and updateStep may be null, because runStep treats null as a no-op.
     */
    private HandlerChain initStep;
    private HandlerChain condition;
    private HandlerChain updateStep;
    /**
     * resolve calls body without a null check, so a loop that runs at least once needs a non-null
     * body.
     */
    private ScriptStatement body;

    /**
     * Static counters shared by all instances; their parity decides the throwing branches below.
     */
    private static int stateBase = 1;
    private static int stateIndex;

    private static char[] charPool = {'\u9f58', '\u2a1a', '\uf5da', '\u80ff', '\u4a3a', '\u938f', '\u26df', '\uf102',
            '\u4440'};
    private static long keyMultiplier = 8032099221949363531L;

    /**
     * Stores the references as given, with no copying or null checks.
     */
    public LoopHandler(HandlerChain initStep, HandlerChain condition, HandlerChain updateStep, ScriptStatement body) {
        this.initStep = initStep;
        this.condition = condition;
        this.updateStep = updateStep;
        this.body = body;
    }

    @Override
    public final Variant resolve(ScopeMap scopeMap, BridgeContext bridgeContext) {
        // The result of initStep is discarded; only its effects on scopeMap carry into the loop.
        runStep(initStep, scopeMap, bridgeContext);

        // condition is used without a null check, so it must be set.
        while (condition.resolve(scopeMap, bridgeContext).isTruthy()) {
            int i = stateIndex + 101;
            stateBase = i % 128;
            // body runs in the same scopeMap as condition and updateStep, so its changes are
            // visible to both.
            Variant result = body.resolve(scopeMap, bridgeContext);
            boolean breaks = result.isBreakRequested();
            if (i % 2 == 0) {
                // Always throws a NullPointerException.
                ((LoopHandler) null).superHashCode();
            }
            // A break stops the loop, but the caller receives a null Variant rather than
            // that result.
            if (breaks) {
                break;
            }

            int i1 = stateIndex + 29;
            stateBase = i1 % 128;
            boolean returned = result.isReturned();
            if (i1 % 2 == 0) {
                // Always throws a NullPointerException.
                int length = ((Object[]) null).length;
            }
            // A returned result leaves the loop and is handed back unchanged, skipping updateStep
            // for this pass.
            if (returned) {
                return result;
            }

            // A continue result is not checked, so it falls through to updateStep like a normal
            // pass.
            runStep(updateStep, scopeMap, bridgeContext);
        }
        // A normal exit and a break both end here with a null Variant.
        return new Variant(null);
    }

    /**
     * A null chain counts as a no-op that yields a null Variant, which makes initStep and updateStep
     * optional.
     */
    private static Variant runStep(HandlerChain handlerChain, ScopeMap scopeMap, BridgeContext bridgeContext) {
        // Both paths advance stateBase; the one taken depends only on whether handlerChain is
        // null.
        stateBase = (stateIndex + 31) % 128;
        if (handlerChain != null) {
            return handlerChain.resolve(scopeMap, bridgeContext);
        }
        Variant variant = new Variant(null);
        stateBase = (stateIndex + 107) % 128;
        return variant;
    }

    @Override
    public final String toString() {
        StringBuilder res = new StringBuilder();

        long uptimeMillis = SystemClock.uptimeMillis();
        // Decoded fixed text separates the parts. initStep and updateStep are left out when null,
        // while condition and body are always appended.
        res.append(decode(-1 - ExpandableListView.getPackedPositionChild(0L),
                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 40765),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5).intern());
        if (initStep != null) {
            int i = stateIndex + 73;
            stateBase = i % 128;
            res.append(initStep);
            if (i % 2 == 0) {
                // Always throws an ArithmeticException.
                int quotient = 0 / 0;
            }
        }

        res.append(decode(TextUtils.lastIndexOf("", '0', 0) + 6, (char) (37811 - TextUtils.indexOf("", '0')),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 2).intern());

        // StringBuilder.append(Object) prints "null" for a null part instead of throwing; the same
        // holds for body below.
        res.append(condition);
        res.append(decode(53 - AndroidCharacter.getMirror('0'), (char) (KeyEvent.getDeadChar(0, 0) + 37812),
                2 - TextUtils.getTrimmedLength("")).intern());

        if (updateStep != null) {
            stateBase = (stateIndex + 65) % 128;
            res.append(updateStep);
        }

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        res.append(decode(8 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                (char) (android.os.Process.getGidForName("") + 61740), View.resolveSize(0, 0) + 2).intern());

        res.append(body);

        return res.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            stateBase = (stateIndex + 113) % 128;
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoopHandler that = (LoopHandler) o;

        // Each field comparison is null-tolerant: two nulls match, while null against non-null
        // fails.
        if (initStep != null ? !initStep.equals(that.initStep) : that.initStep != null) {
            return false;
        }

        if (condition != null ? !condition.equals(that.condition) : that.condition != null) {
            return false;
        }

        if (updateStep != null) {
            int i = stateIndex + 97;
            stateBase = i % 128;
            boolean equals = updateStep.equals(that.updateStep);
            if (i % 2 == 0) {
                // Always throws a NullPointerException.
                int length = ((Object[]) null).length;
            }
            if (!equals) {
                return false;
            }
        } else if (that.updateStep != null) {
            return false;
        }

        // When body is non-null, the result is decided entirely by body.equals.
        if (body != null) {
            stateIndex = (stateBase + 81) % 128;
            return body.equals(that.body);
        }
        if (that.body != null) {
            return false;
        }
        // When both bodies are null, the result rests on the parity of stateBase + 13, so
        // otherwise matching loops can compare unequal.
        int i = stateBase + 13;
        stateIndex = i % 128;
        return i % 2 == 0;
    }

    @Override
    public final int hashCode() {
        // Fields are folded as 31 * result + fieldHash, with 0 for null. For example, initStep
        // hashing to 1 with the other three null gives 31, then 961, then 29791.
        int result = initStep != null ? initStep.hashCode() : 0;

        int conditionHash = 0;
        if (condition != null) {
            stateIndex = (stateBase + 5) % 128;
            conditionHash = condition.hashCode();
        }
        result = 31 * result + conditionHash;

        int updateHash = 0;
        if (updateStep != null) {
            updateHash = updateStep.hashCode();
            stateIndex = (stateBase + 101) % 128;
        }
        result = 31 * result + updateHash;

        int bodyHash = 0;
        if (body != null) {
            stateIndex = (stateBase + 103) % 128;
            bodyHash = body.hashCode();
        }
        return 31 * result + bodyHash;
    }

    // Decodes a string from the encoded character pool.
    private static String decode(int offset, char key, int length) {
        String result;
        synchronized (StringDecoder.lock) {
            char[] chars = new char[length];

            StringDecoder.index = 0;
            while (StringDecoder.index < length) {
                chars[StringDecoder.index] = (char) (int) (charPool[StringDecoder.index + offset] ^ StringDecoder.index * keyMultiplier ^ key);

                StringDecoder.index++;
            }

            result = new String(chars);
        }

        return result;
    }

    /**
     * Calls the superclass hashCode, bypassing this class's override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
