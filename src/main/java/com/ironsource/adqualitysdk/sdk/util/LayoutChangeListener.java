/*
 * Forwards each layout change of a view to a bridge call, passing this listener, the view, the new
 * bounds and then the old bounds ahead of the extra arguments. With direct set the call runs
 * within onLayoutChange; otherwise a LayoutChangeTask carrying the merged list is posted through
 * the context. A throwable raised while merging, invoking or posting is logged under the context's
 * tag with the call's name appended, and that event is then dropped.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * Forwards layout changes of a view to a call, either directly or through a posted task
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * stateC is rewritten on every event from stateD, which no shown code changes. With stateD at
     * 0, stateC becomes 117 on entry and 45 on the direct path.
     */
    private static int stateC = 1;
    private static int stateD = 0;
    /**
     * decodeBlocks works on a clone of this table, so reversing the clone leaves the shared table
     * in its original order.
     */
    private static int[] keyTable = {};
    /**
     * Extra arguments appended after the event values; they may be null, in which case only the
     * event values are passed.
     */
    private List args;
    private boolean direct;
    /**
     * Package-visible so that LayoutChangeTask can invoke the same call in the same scope and
     * context.
     */
    final Call call;
    final ScopeMap scope;
    final BridgeContext ctx;
    private WebViewBridge bridge;

    /**
     * Creates a listener
     *
     * @param bridge the bridge that created this listener
     * @param args   extra arguments placed after the event arguments
     * @param direct true to invoke the call directly, false to post it as a task
     * @param call   the call
     * @param scope  the scope
     * @param ctx    the context
     */

    LayoutChangeListener(WebViewBridge bridge,
                         List args,
                         boolean direct,
                         Call call,
                         ScopeMap scope,
                         BridgeContext ctx) {
        this.bridge = bridge;
        this.args = args;
        this.direct = direct;
        this.call = call;
        this.scope = scope;
        this.ctx = ctx;
    }


    @Override
    public void onLayoutChange(final View view,
                               final int left,
                               final int top,
                               final int right,
                               final int bottom,
                               final int oldLeft,
                               final int oldTop,
                               final int oldRight,
                               final int oldBottom) {

        stateC = (stateD + 117) % 128;
        try {
            // The ints are autoboxed in the order left, top, right, bottom, oldLeft, oldTop,
            // oldRight, oldBottom, so a call sees the new bounds at positions 2 to 5 and the old
            // bounds at 6 to 9.
            final List callArgs = WebViewBridge.mergeCallbackArgs(args, new Object[]{this, view,
                    left, top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom});
            if (direct) {
                stateC = (stateD + 45) % 128;
                call.invoke(scope, ctx, callArgs);
                // Returning here keeps the direct path from also posting a task.
                return;
            }
            // Only the posting step is covered by the catch; a failure inside the task when it
            // runs later is not logged here.
            ctx.post(new LayoutChangeTask(this, callArgs));
        } catch (Throwable e) {
            // The message is a prefix built by decodeBlocks, with its length derived from the
            // fling velocity, followed by the call's name.
            ErrorLogger
                    .logError(ctx.getTag(), new StringBuilder()
                            .append(decodeBlocks(new int[]{},
                                    (ViewConfiguration.getMinimumFlingVelocity()
                                            >> 16) + 39).intern())
                            .append(call.getName()).toString(), e);
            return;
        }
        int next = stateD + 3;
        stateC = next % 128;
        if (next % 2 == 0) {
            Object[] missing = null;
            int length = missing.length;
        }
    }

    /**
     * Returns an empty string for a null or empty key. Otherwise it handles the key two ints at a
     * time: each pair is split into 16-bit halves, passed through sixteen rounds using the round
     * table, and written back as four chars. The result is then cut to valueLength chars.
     */
    private static String decodeBlocks(int[] key, int valueLength) {
        if (key == null || key.length == 0) return "";
        // The round registers roundA, roundB and roundC are static fields of AesUtil, so
        // concurrent calls would overwrite each other without this lock.
        synchronized (AesUtil.lock) {
            char[] text = new char[4];
            // Each int yields two chars, so a key of four ints gives eight chars.
            char[] res = new char[key.length << 1];
            int[] local = LayoutChangeListener.keyTable.clone();
            AesUtil.roundA = 0;
            // The index advances by 2, so the key length must be even; an odd length makes
            // key[roundA + 1] go out of bounds.
            while (AesUtil.roundA < key.length) {
                text[0] = (char) (key[AesUtil.roundA] >> 16);
                text[1] = (char) key[AesUtil.roundA];
                text[2] = (char) (key[AesUtil.roundA + 1] >> 16);
                text[3] = (char) key[AesUtil.roundA + 1];
                AesUtil.roundB = (text[0] << 16) + text[1];
                AesUtil.roundC = (text[2] << 16) + text[3];

                // The table is reversed before the rounds and reversed back after them, which
                // restores its order for the next pair.
                AesUtil.reverseInPlace(local);
                // Each round XORs the left half with a table entry, mixes the substituted left
                // half into the right half and then swaps the two halves.
                for (int round = 0; round < 16; round++) {
                    AesUtil.roundB = (AesUtil.roundB ^ local[round]);
                    AesUtil.roundC = (AesUtil.substitute(AesUtil.roundB) ^ AesUtil.roundC);
                    int r = AesUtil.roundB;
                    AesUtil.roundB = AesUtil.roundC;
                    AesUtil.roundC = r;
                }

                // This swap undoes the last round's swap, and entries 16 and 17 are then XORed in,
                // so the table needs at least 18 entries.
                int r = AesUtil.roundB;
                AesUtil.roundB = AesUtil.roundC;
                AesUtil.roundC = r;
                AesUtil.roundC = (AesUtil.roundC ^ local[16]);
                AesUtil.roundB = (AesUtil.roundB ^ local[17]);
                int[] encrypted = new int[]{AesUtil.roundB, AesUtil.roundC};
                text[0] = (char) (AesUtil.roundB >>> 16);
                text[1] = (char) AesUtil.roundB;
                text[2] = (char) (AesUtil.roundC >>> 16);
                text[3] = (char) AesUtil.roundC;
                AesUtil.reverseInPlace(local);
                // The four chars go to positions 2*roundA to 2*roundA+3; for example, roundA = 2
                // fills res[4] to res[7].
                res[AesUtil.roundA << 1] = text[0];
                res[(AesUtil.roundA << 1) + 1] = text[1];
                res[(AesUtil.roundA << 1) + 2] = text[2];
                res[(AesUtil.roundA << 1) + 3] = text[3];
                AesUtil.roundA = AesUtil.roundA + 2;
            }

            // A valueLength larger than twice the key length throws; a smaller one drops the
            // trailing chars.
            return new String(res, 0, valueLength);
        }
    }
}
