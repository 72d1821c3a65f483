/*
 * Builds request settings and a matching rule from calls made by name at runtime. A script drives
 * Dispatcher through invokeMethod. Each recognised name either sets one RequestConfig.Builder
 * option or adds one ConditionRule constraint, and returns the dispatcher so calls can chain. The
 * finishing call builds the rule and hands back the RequestBuilder. build(matcher) and getRule
 * then read that shared state, so the finishing call must come first or getRule yields null.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Holds the result of one dispatcher session; instances are created only inside Dispatcher's
 * constructor, which fills every field except rule.
 */
public class RequestBuilder {

    /**
     * Collects the numeric and flag options set by script calls; its build call later combines
     * them with the matcher, class names and depth.
     */
    private RequestConfig.Builder builder;
    /**
     * Stays null until the dispatcher's finishing call stores the built rule.
     */
    private ConditionRule rule;
    private List<String> classNames;
    private int depth;

    /**
     * Script-facing builder: it mutates the RequestBuilder it owns until the finishing call
     * returns that RequestBuilder.
     */
    public static final class Dispatcher extends BaseHandler implements ScriptMethodInvoker {

        /**
         * The object being filled; the same instance is returned by finish, so later script calls
         * would still change it.
         */
        private RequestBuilder spec;
        private ConditionRule.Builder ruleBuilder;

        /**
         * Class names and depth are stored as given and only reach RequestConfig when
         * build(matcher) is called.
         */
        public Dispatcher(List<String> classNames, int depth) {
            spec = new RequestBuilder();
            spec.builder = new RequestConfig.Builder();
            spec.classNames = classNames;
            spec.depth = depth;
            ruleBuilder = new ConditionRule.Builder();
        }

        /**
         * Builds the rule from whatever constraints were added so far, possibly none, and attaches
         * it to the spec.
         */
        private RequestBuilder finish() {
            spec.rule = ruleBuilder.build();
            return spec;
        }

        /**
         * Resolves a call in two passes: first the name picks an action number, then the action
         * applies the first argument. Unknown names leave the action at -1 and yield null.
         */
        @Override
        public final Object invokeMethod(final String name, final List<Object> args, final ScriptContext context, final ScopeMap scope) {
            // Map the method name to an action index by its hash, then confirm with the decoded name
            int action = -1;
            // Switching on hashCode narrows the candidates cheaply, and each case still compares
            // the full name, so a different name with a colliding hash leaves the action at -1.
            switch (name.hashCode()) {
                case -1930334554:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 7;
                    }
                    break;
                case -1826216039:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 12;
                    }
                    break;
                case -994397843:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 6;
                    }
                    break;
                case -941967812:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 3;
                    }
                    break;
                case -770599694:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 0;
                    }
                    break;
                case -235079533:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 10;
                    }
                    break;
                case -213689933:
                    if (name.equals(decryptString(new int[]{}, "", true).intern())) {
                        action = 5;
                    }
                    break;
                case 94094958: {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decryptChars((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 89,
                            (char) Color.argb(0, 0, 0, 0),
                            4 - android.os.Process.getGidForName("")).intern())) {
                        action = 15;
                    }
                    break;
                }
                case 841006591: {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decryptChars((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20,
                            (char) ((android.os.Process.myPid() >> 22) + 36512),
                            25 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                        action = 8;
                    }
                    break;
                }
                case 902024524: {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (name.equals(decryptChars((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 62,
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            9 - ImageFormat.getBitsPerPixel(0)).intern())) {
                        action = 13;
                    }
                    break;
                }
                case 923334616: {
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decryptChars(View.MeasureSpec.makeMeasureSpec(0, 0) + 72,
                            (char) (7379 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17).intern())) {
                        action = 14;
                    }
                    break;
                }
                case 1080975014:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 9;
                    }
                    break;
                case 1083215325:
                    if (name.equals(decryptChars(46 - Color.blue(0),
                            (char) View.resolveSize(0, 0),
                            (byte) KeyEvent.getModifierMetaStateMask() + 17).intern())) {
                        action = 11;
                    }
                    break;
                case 1202614773: {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decryptChars(KeyEvent.getMaxKeyCode() >> 16,
                            (char) (5946 - KeyEvent.keyCodeFromString("")),
                            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 21).intern())) {
                        action = 2;
                    }
                    break;
                }
                case 1689765750:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 4;
                    }
                    break;
                case 1766229249:
                    if (name.equals(decryptString(new int[]{}, "", false).intern())) {
                        action = 1;
                    }
                    break;
                default:
                    break;
            }
            // Every setter action returns this so calls can chain, and each reads only args index
            // 0 converted by getArg to the expected type.
            switch (action) {
                case 0: {
                    spec.builder.minSuccess(getArg(args, 0, Integer.class));
                    return this;
                }
                case 1: {
                    spec.builder.minFailure(getArg(args, 0, Integer.class));
                    return this;
                }
                case 2: {
                    spec.builder.minSuccessFlag(getArg(args, 0, Boolean.class));
                    return this;
                }
                case 3: {
                    spec.builder.maxCount(getArg(args, 0, Integer.class));
                    return this;
                }
                case 4: {
                    spec.builder.minCode(getArg(args, 0, Integer.class));
                    return this;
                }
                case 5: {
                    spec.builder.minCodeFlag(getArg(args, 0, Boolean.class));
                    return this;
                }
                case 6: {
                    spec.builder.maxTimeout(getArg(args, 0, Integer.class));
                    return this;
                }
                case 7: {
                    spec.builder.maxTimeoutFlag(getArg(args, 0, Boolean.class));
                    return this;
                }
                case 8: {
                    spec.builder.maxDelay(getArg(args, 0, Integer.class));
                    return this;
                }
                case 9: {
                    spec.builder.maxDelayFlag(getArg(args, 0, Boolean.class));
                    return this;
                }
                case 10: {
                    spec.builder.allowed(getArg(args, 0, Boolean.class));
                    return this;
                }
                case 11: {
                    // The three type actions each add a different kind of class constraint to the
                    // rule builder instead of the config builder.
                    Class<?> type = getArg(args, 0, Class.class);
                    ruleBuilder.subclassOf(type);
                    return this;
                }
                case 12: {
                    Class<?> type = getArg(args, 0, Class.class);
                    ruleBuilder.exactType(type);
                    return this;
                }
                case 13: {
                    Class<?> type = getArg(args, 0, Class.class);
                    ruleBuilder.instanceOf(type);
                    return this;
                }
                case 14: {
                    // The one argument feeds both the rule's action name and the config builder's
                    // extra value, so both stay in step.
                    String actionName = getArg(args, 0, String.class);
                    ruleBuilder.actionName(actionName);
                    spec.builder.extra(actionName);
                    return this;
                }
                case 15: {
                    // Ends the chain by returning the RequestBuilder rather than the dispatcher,
                    // so the caller gets the finished spec.
                    return finish();
                }
                default:
                    // Null signals an unrecognised method name to the caller.
                    return null;
            }
        }

/**
 * Shared source tables for the two decoders below; decryptString slices encodedChars and
 * decryptChars XORs keyChars.
 */
private static char[] encodedChars = "".toCharArray();
private static char[] keyChars = "".toCharArray();
/**
 * Mixed into every decryptChars character, multiplied by the character's position.
 */
private static long seed = -6832707216600145325L;

// Decodes a string from the encoded character table: optional key-driven unfolding, rotation, reversal and offset.
private static String decryptString(int[] indices, String key, boolean reverse) {
    if ((indices == null || indices.length == 0) && (key == null || key.length() == 0)) return "";
    try {
        byte[] keyBytes = (key != null) ? key.getBytes("") : null;
        // The loop counter lives in a shared static field, so decoding is serialised on its lock
        // to keep concurrent calls from corrupting each other's index.
        synchronized (CharTableDecodeState.lock) {
            // indices holds four values in order: start offset into the table, length, a value to
            // subtract from each char, and a left-rotation amount.
            int startIndex = indices[0];
            int length = indices[1];
            int subtractor = indices[2];
            int shiftAmount = indices[3];

            char[] subArray = new char[length];
            System.arraycopy(encodedChars, startIndex, subArray, 0, length);
            char[] temp2;

            if (keyBytes != null) {
                temp2 = new char[length];
                char previousValue = '\0';
                // Each output char depends on the previous output: doubled input, plus one when
                // the key byte is 1, minus the prior result. With previous 3, input 4 and key byte
                // 1, the result is 4*2+1-3 = 6.
                for (CharTableDecodeState.index = 0; CharTableDecodeState.index < length; ++CharTableDecodeState.index) {
                    if (keyBytes[CharTableDecodeState.index] == 1) {
                        temp2[CharTableDecodeState.index] = (char)((subArray[CharTableDecodeState.index] << 1) + 1 - previousValue);
                    } else {
                        temp2[CharTableDecodeState.index] = (char)((subArray[CharTableDecodeState.index] << 1) - previousValue);
                    }
                    previousValue = temp2[CharTableDecodeState.index];
                }
            } else {
                temp2 = subArray;
            }

            // Rotates left by shiftAmount through a copy, since temp2 may be the same array as
            // subArray. For length 5 and shift 2, abcde becomes cdeab.
            if (shiftAmount > 0) {
                char[] tempArray = new char[length];
                System.arraycopy(temp2, 0, tempArray, 0, length);
                System.arraycopy(tempArray, 0, temp2, length - shiftAmount, shiftAmount);
                System.arraycopy(tempArray, shiftAmount, temp2, 0, length - shiftAmount);
            }

            char[] result;
            // Reversal writes into a fresh array because reading and writing temp2 in place would
            // overwrite chars not yet read.
            if (reverse) {
                result = new char[length];
                for (CharTableDecodeState.index = 0; CharTableDecodeState.index < length; ++CharTableDecodeState.index) {
                    result[CharTableDecodeState.index] = temp2[length - CharTableDecodeState.index - 1];
                }
            } else {
                result = temp2;
            }

            // Subtracts indices[2] from every char, e.g. 100 minus 3 gives 97; values of zero or
            // below skip the step.
            if (subtractor > 0) {
                for (CharTableDecodeState.index = 0; CharTableDecodeState.index < length; ++CharTableDecodeState.index) {
                    result[CharTableDecodeState.index] = (char)(result[CharTableDecodeState.index] - indices[2]);
                }
            }

            return new String(result);
        }
    } catch (Throwable thrown) {
        // Passes checked exceptions such as an encoding failure out unchanged without declaring
        // them.
        throw sneakyThrow(thrown);
    }
}

// Decodes a string by XOR-ing the key table with a position-dependent mask.
private static String decryptChars(int startIndex, char leading, int length) {
    if (keyChars.length == 0) return "";
    // Guarded for the same reason as decryptString: the counter is a shared static field.
    synchronized (StringKeyState.lock) {
        char[] result = new char[length];

        for (StringKeyState.index = 0; StringKeyState.index < length; StringKeyState.index++) {
            result[StringKeyState.index] = (char) (keyChars[StringKeyState.index + startIndex] ^ StringKeyState.index * seed ^ leading);
        }

        return new String(result);
    }
}

// Rethrows any throwable without wrapping it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to the inferred T lets any Throwable escape without a throws clause; the
    // RuntimeException return type only lets callers write throw before the call.
    throw (T) thrown;
}
    }

    /**
     * Combines the script-set options with the caller's matcher and the class names and depth
     * given to the dispatcher.
     */
    public final RequestConfig build(final AccessorMatcher matcher) {
        return builder.build(matcher, classNames, depth);
    }

    /**
     * Returns null until the dispatcher's finishing call has run.
     */
    public final ConditionRule getRule() {
        return rule;
    }
}
