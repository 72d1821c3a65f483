/*
 * Runs the script's if/else statement. resolve evaluates the condition chain against the caller's
 * scope map and context and resolves the true statement when the result is truthy. Otherwise it
 * resolves the false statement, or returns a false Variant when there is none. toString builds the
 * statement's text by putting decoded separators around the condition and the branches, and picks
 * a separator by whether each branch is a CompositeHandler. equals and hashCode cover all three
 * fields and treat null as equal only to null. The static counters stateSeed and stateIndex are
 * shared by every instance, are updated on each call, and their parity chooses between paths.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class BranchHandler extends ScriptStatement {
    /**
     * The expression whose truthiness picks the branch. It is resolved exactly once per resolve
     * call on either parity path.
     */
    private HandlerChain condition;
    /**
     * falseHandler may be null, which means the statement has no else branch.
     */
    private ScriptStatement trueHandler, falseHandler;

    public BranchHandler(HandlerChain condition, ScriptStatement trueHandler, ScriptStatement falseHandler) {
        this.condition = condition;
        this.trueHandler = trueHandler;
        this.falseHandler = falseHandler;
    }

    @Override
    public Variant resolve(ScopeMap argumentScopeMap, BridgeContext context) {
        // Each parity path resolves the condition once before it decides, so any side effects of
        // the condition happen once per call.
        int state = stateSeed + 51;
        stateIndex = state % 128;
        if (state % 2 != 0) {
            boolean truthy = condition.resolve(argumentScopeMap, context).isTruthy();
            ((BranchHandler) null).superHashCode();
            if (truthy) {
                return trueHandler.resolve(argumentScopeMap, context);
            }
        } else if (condition.resolve(argumentScopeMap, context).isTruthy()) {
            return trueHandler.resolve(argumentScopeMap, context);
        }
        // Reached when the condition is falsy. The else branch, if present, gets the same scope
        // map and context as the condition did.
        ScriptStatement otherwise = falseHandler;
        if (otherwise != null) {
            int next = stateSeed + 117;
            stateIndex = next % 128;
            Variant result = otherwise.resolve(argumentScopeMap, context);
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return result;
        }
        // With no else branch a falsy condition yields Variant(FALSE), not a null value. For
        // example, an if with no else whose condition is 0 resolves to false.
        return new Variant(Boolean.FALSE);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decode("", 4 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (byte) (TextUtils.getOffsetBefore("", 0) + 61)).intern());
        builder.append(condition);
        builder.append(decode("", 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (byte) (Color.argb(0, 0, 0, 0) + 5)).intern());
        // A block branch and a single-statement branch get different separators before the branch
        // text. The same rule is applied to the else branch below.
        if (trueHandler instanceof CompositeHandler) {
            int state = stateSeed + 49;
            stateIndex = state % 128;
            int length;
            int shift;
            if (state % 2 != 0) {
                length = 0 / TextUtils.getTrimmedLength("");
                shift = ExpandableListView.getPackedPositionGroup(0L) + 28;
            } else {
                length = 1 - TextUtils.getTrimmedLength("");
                shift = 123 - ExpandableListView.getPackedPositionGroup(0L);
            }
            builder.append(decode("", length, (byte) shift).intern());
        } else {
            builder.append(decode("", Drawable.resolveOpacity(0, 0) + 1,
                    (byte) (TextUtils.indexOf("", "", 0, 0) + 122)).intern());
        }
        builder.append(trueHandler);
        ScriptStatement otherwise = falseHandler;
        if (otherwise != null) {
            if (!(otherwise instanceof CompositeHandler)) {
                builder.append(decode("", -TextUtils.indexOf("", '0'), (byte) (View.resolveSize(0, 0) + 122)).intern());
            } else {
                int state = stateSeed + 77;
                stateIndex = state % 128;
                int length;
                int shift;
                if (state % 2 != 0) {
                    float minVolume = AudioTrack.getMinVolume();
                    // Shifting 0 gives 0 whatever the sign term is, so length is 0 on this path.
                    length = 0 >> (minVolume > 2.0F ? 1 : minVolume == 2.0F ? 0 : -1);
                    // Color.blue returns the low byte of the colour int, so Color.blue(1) * 94 is
                    // 94.
                    shift = Color.blue(1) * 94;
                } else {
                    float minVolume = AudioTrack.getMinVolume();
                    length = 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    // Color.blue(0) is 0, which gives a shift of 123.
                    shift = Color.blue(0) + 123;
                }
                builder.append(decode("", length, (byte) shift).intern());
            }
            // Color.green(0) is 0, so this separator asks decode for a count of 4.
            builder.append(decode("", Color.green(0) + 4, (byte) (27 - KeyEvent.getDeadChar(0, 0))).intern());
            if (falseHandler instanceof CompositeHandler) {
                int state = stateIndex + 15;
                stateSeed = state % 128;
                builder.append(decode("", 1 - (Process.getThreadPriority(0) + 20 >> 6),
                        (byte) (122 - TextUtils.lastIndexOf("", '0'))).intern());
            } else {
                builder.append(decode("", (ViewConfiguration.getLongPressTimeout() >> 16) + 1,
                        (byte) (122 - (Process.myPid() >> 22))).intern());
            }
            builder.append(falseHandler);
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        int state = stateIndex + 57;
        stateSeed = state % 128;
        if (state % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (this == o) {
            int next = stateIndex + 69;
            stateSeed = next % 128;
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BranchHandler that = (BranchHandler) o;
        if (condition != null) {
            int next = stateIndex + 67;
            stateSeed = next % 128;
            if (!condition.equals(that.condition)) {
                return false;
            }
        } else if (that.condition != null) {
            return false;
        }
        if (trueHandler != null ? !trueHandler.equals(that.trueHandler) : that.trueHandler != null) {
            return false;
        }
        if (falseHandler != null) {
            int next = stateIndex + 67;
            stateSeed = next % 128;
            boolean equal = falseHandler.equals(that.falseHandler);
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return equal;
        }
        // When this falseHandler is null, the two are equal only if the other also has no else
        // branch.
        return that.falseHandler == null;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as ((c * 31) + t) * 31 + f, with 0 for each null field. For
        // example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026, which matches equals because
        // it uses the same three fields.
        int result;
        if (condition != null) {
            int state = stateSeed + 29;
            stateIndex = state % 128;
            result = condition.hashCode();
        } else {
            result = 0;
        }
        result = (result * 31 + (trueHandler != null ? trueHandler.hashCode() : 0)) * 31;
        int falseHash;
        if (falseHandler != null) {
            int state = stateIndex + 97;
            stateSeed = state % 128;
            falseHash = falseHandler.hashCode();
        } else {
            falseHash = 0;
        }
        result = result + falseHash;
        int state = stateIndex + 51;
        stateSeed = state % 128;
        if (state % 2 == 0) {
            int zero = 62 / 0;
        }
        return result;
    }

    /**
     * Lookup table that decode indexes into with row * keyMask + column.
     */
    private static final char[] keyTable = {};
    // Parity counters driving the opaque branches above
    private static int stateSeed = 1;
    /**
     * Grid width for decode: a character's row is char / keyMask and its column is char % keyMask.
     */
    private static final char keyMask = 3;
    private static int stateIndex;

    /**
     * Returns "" when data is null or empty. Otherwise it fills an output of length count. Each
     * pair of equal characters is shifted down by shift. Any other pair is located in a
     * keyMask-wide grid and replaced from keyTable. Data must hold at least count characters, and
     * a count that is negative on non-empty data makes the array allocation throw.
     */
    private static String decode(final String data, int count, final byte shift) {
        if (data == null || data.length() == 0) return "";
        final char[] buf = data != null ? data.toCharArray() : null;
        // The loop keeps its index and grid positions in CipherState's static fields, which
        // FlaggedHandler's decode also uses. Holding CipherState.lock stops two decodes from
        // overwriting each other's state mid-loop.
        synchronized (CipherState.lock) {
            final char[] key = keyTable;
            final char mod = keyMask;
            final char[] out = new char[count];
            // An odd count decodes its last character by the shift alone, and then drops to an
            // even count so the pair loop never reads past the end. For example, a count of 7 sets
            // out[6] and then loops over pairs 0–1, 2–3 and 4–5.
            if (count % 2 != 0) {
                count--;
                out[count] = (char) (buf[count] - shift);
            }
            if (count > 1) {
                for (CipherState.index = 0; CipherState.index < count; CipherState.index += 2) {
                    CipherState.charA = buf[CipherState.index];
                    CipherState.charB = buf[CipherState.index + 1];
                    if (CipherState.charA == CipherState.charB) {
                        out[CipherState.index] = (char) (CipherState.charA - shift);
                        out[CipherState.index + 1] = (char) (CipherState.charB - shift);
                    } else {
                        CipherState.rowIndexA = CipherState.charA / mod;
                        CipherState.colIndexA = CipherState.charA % mod;
                        CipherState.rowIndexB = CipherState.charB / mod;
                        CipherState.colIndexB = CipherState.charB % mod;
                        int a, b;
                        // Same column: both rows step back by one. For example, with keyMask 3,
                        // chars 4 and 7 sit at (1,1) and (2,1), move to rows 0 and 1, and read
                        // key[1] and key[4].
                        if (CipherState.colIndexA == CipherState.colIndexB) {
                            // Adding mod - 1 before the remainder keeps the row non-negative, so
                            // row 0 wraps to row 2 when mod is 3.
                            CipherState.rowIndexA = (CipherState.rowIndexA + mod - 1) % mod;
                            CipherState.rowIndexB = (CipherState.rowIndexB + mod - 1) % mod;
                            a = CipherState.rowIndexA * mod + CipherState.colIndexA;
                            b = CipherState.rowIndexB * mod + CipherState.colIndexB;
                            out[CipherState.index] = key[a];
                            out[CipherState.index + 1] = key[b];
                        } else if (((CipherState.rowIndexA == CipherState.rowIndexB))) {
                            CipherState.colIndexA = (CipherState.colIndexA + mod - 1) % mod;
                            CipherState.colIndexB = (CipherState.colIndexB + mod - 1) % mod;
                            a = CipherState.rowIndexA * mod + CipherState.colIndexA;
                            b = CipherState.rowIndexB * mod + CipherState.colIndexB;
                            out[CipherState.index] = key[a];
                            out[CipherState.index + 1] = key[b];
                        } else {
                            // Different row and column: each character keeps its own row and takes
                            // the other's column. For example, with keyMask 3, chars 1 (0,1) and 5
                            // (1,2) read key[2] and key[4].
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
     * Calls the parent's hashCode and skips this class's field-based hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
