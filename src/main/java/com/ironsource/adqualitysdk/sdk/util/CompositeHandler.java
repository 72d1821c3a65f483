/*
 * Treats a list of script statements as one block. resolve runs each child in order against a
 * single ScopeMap created from the caller's scope and shared by all children for that call. It
 * stops early on a returned, break or continue result; otherwise it returns the last child's
 * result. toString wraps each child's own text in decoded fixed pieces, and equals and hashCode
 * compare the child array element by element. The static stateBase and stateIndex counters are
 * advanced along these paths, and their parity selects branches in equals and hashCode.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

/**
 * Runs the child handlers in order against one shared child scope, stopping at the first result
 * that returns, breaks or continues.
 */
public final class CompositeHandler extends ScriptStatement {

    /**
     * Array order is run order. Since the array is copied from the list at construction, later
     * changes to the caller's list do not reach it.
     */
    private ScriptStatement[] handlers;

    public CompositeHandler(List<ScriptStatement> handlers) {
        // The array is sized to the list, so toArray fills it in place; a null list fails here on
        // size().
        this.handlers = new ScriptStatement[handlers.size()];
        handlers.toArray(this.handlers);
    }

    @Override
    public final Variant resolve(ScopeMap scopeMap, BridgeContext bridgeContext) {
        // An empty handler array skips the loop and returns this null Variant.
        Variant variant = new Variant(null);
        // One scope is made per resolve call, so every child sees what earlier children stored
        // during this call, and the next call starts from a fresh scope.
        ScopeMap newScope = new ScopeMap(scopeMap);
        ScriptStatement[] handlers = this.handlers;
        int length = handlers.length;
        // Writes the static counter that equals and hashCode later test for parity; it does not
        // affect what resolve returns.
        stateIndex = (stateBase + 21) % 128;
        for (int i = 0; i < length; i++) {
            // Each result overwrites the previous one, so the value kept after the loop is the
            // last child's.
            variant = handlers[i].resolve(newScope, bridgeContext);
            // A returned result ends the sequence at once, and the remaining handlers never run.
            if (variant.isReturned()) {
                return variant;
            }
            stateIndex = (stateBase + 37) % 128;
            // A break or a continue also ends the sequence, and is returned as it is.
            if (variant.isBreakRequested() || variant.isContinueRequested()) {
                return variant;
            }
            stateIndex = (stateBase + 47) % 128;
        }
        // With no early exit, this is the last child's result; for example, three plain results
        // return the third.
        return variant;
    }

    @Override
    public final String toString() {
        StringBuilder res = new StringBuilder();

        // The opening text comes from decode, whose arguments mix constants with platform calls
        // made on fixed inputs.
        res.append(decode((short) (ViewConfiguration.getScrollBarSize() >> 8),
                (ViewConfiguration.getFadingEdgeLength() >> 16) - 800644776, -73 - View.MeasureSpec.getMode(0),
                (byte) ((ViewConfiguration.getScrollBarSize() >> 8) - 6),
                ExpandableListView.getPackedPositionGroup(0L) - 1612989653).intern());
        ScriptStatement[] handlers = this.handlers;
        int length = handlers.length;
        stateIndex = (stateBase + 29) % 128;
        for (int i = 0; i < length; i++) {
            stateIndex = (stateBase + 1) % 128;
            ScriptStatement handler = handlers[i];
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // Each child's text sits between two decoded pieces, one before and one after it.
            res.append(decode((short) ExpandableListView.getPackedPositionType(0L),
                    (ViewConfiguration.getTapTimeout() >> 16) - 800644867,
                    -73 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    (byte) (Gravity.getAbsoluteGravity(0, 0) - 106),
                    -1612989651 - TextUtils.indexOf("", "", 0, 0)).intern());
            res.append(handler.toString());
            res.append(decode((short) (ExpandableListView.getPackedPositionChild(0L) + 1),
                    -800644889 - TextUtils.indexOf("", ""), -73 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    (byte) (47 - Color.green(0)), -1612989648 - TextUtils.indexOf("", '0', 0, 0)).intern());
        }

        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // A closing decoded piece ends the text.
        return res.append(decode((short) TextUtils.indexOf("", "", 0, 0),
                -800644774 - (ViewConfiguration.getEdgeSlop() >> 16),
                ExpandableListView.getPackedPositionGroup(0L) - 73,
                (byte) (android.os.Process.getGidForName("") - 73),
                -1612989646 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())
                .toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            stateBase = (stateIndex + 3) % 128;
            return true;
        }

        // Requires the exact same runtime class, not just a compatible type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CompositeHandler that = (CompositeHandler) o;
        // Whether two null arrays compare equal or throw depends on the parity of stateBase + 91
        // below.
        if (handlers == null) {
            if (that.handlers == null) {
                int i = stateBase + 91;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    // Always throws a NullPointerException.
                    ((CompositeHandler) null).superHashCode();
                }
                return true;
            }
            return false;
        }
        // Arrays.equals checks length, then each pair in order with equals, so the same children
        // in a different order are not equal.
        return Arrays.equals(handlers, that.handlers);
    }

    @Override
    public final int hashCode() {
        // With a null array, the parity of stateIndex + 41 decides between returning 0 and
        // throwing.
        if (handlers == null) {
            int i = stateIndex + 41;
            stateBase = i % 128;
            if (i % 2 != 0) {
                return 0;
            }
            // Always throws a NullPointerException.
            int length = ((Object[]) null).length;
            return 0;
        }
        stateIndex = (stateBase + 51) % 128;
        // Arrays.hashCode folds the elements as 31 * h + elementHash starting from 1, so an empty
        // array hashes to 1, matching the element-wise equals above.
        return Arrays.hashCode(handlers);
    }

    /**
     * Added to the hashKey argument to index bytePool or shortPool inside decode.
     */
    private static int indexBase = 1612989653;
    private static short[] shortPool;
    /**
     * Static counters shared by every instance and advanced by resolve, toString, equals and
     * hashCode.
     */
    private static int stateBase = 1;
    private static int stateIndex;

    private static int offsetA = 72;
    private static int keyA = 800644899;
    private static byte[] bytePool = {-70, 117, -68, -106, -106, -106, -71, -71};

    // Decodes a string from the encoded pool.
    private static String decode(short index0, int index2, int flagVal, byte seedVal, int hashKey) {
        String payload;
        synchronized (SharedState.lock) {
            StringBuilder builder = new StringBuilder();
            int initialLen = flagVal + offsetA;

            // For example, flagVal -73 with offsetA 72 gives -1, so the length is read from the
            // pool entry at indexBase + hashKey instead.
            boolean shouldChange = initialLen == -1;

            if (shouldChange) {
                // bytePool is set at declaration, so shortPool is read only if bytePool is later
                // set to null.
                if (bytePool != null) {
                    initialLen = (byte) (bytePool[indexBase + hashKey] + offsetA);
                } else {
                    initialLen = (short) (shortPool[indexBase + hashKey] + offsetA);
                }
            }

            // A length of zero or less skips the build and yields an empty string.
            if (initialLen > 0) {
                SharedState.sizeValue = ((hashKey + initialLen) - 2) + indexBase + (shouldChange ? 1 : 0);

                SharedState.flagByte = seedVal;

                SharedState.bufferChar = (char) (index2 + keyA);
                builder.append(SharedState.bufferChar);
                SharedState.separatorChar = SharedState.bufferChar;
                SharedState.frameCount = 1;

                while (SharedState.frameCount < initialLen) {
                    if (bytePool != null) {
                        byte value = bytePool[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + ((byte) (value + index0) ^ SharedState.flagByte));
                    } else {
                        short value = shortPool[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + ((short) (value + index0) ^ SharedState.flagByte));
                    }

                    builder.append(SharedState.bufferChar);
                    SharedState.separatorChar = SharedState.bufferChar;
                    SharedState.frameCount++;
                }
            }
            payload = builder.toString();
        }
        return payload;
    }

    /**
     * Calls the superclass hashCode, bypassing this class's override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
