/*
 * Describes which methods a reflective lookup should match, and exposes that description to script
 * code by name. MethodSpec keeps the return-type, skip-count, parameter and excluded-return-type
 * criteria. The modifier and superclass-search criteria live in the AbstractCallHandler base, set
 * through setMemberCriteria or written directly by the Builder. Script calls reach invokeMethod,
 * which maps a method name to an index using a hash-code switch plus an equality check against a
 * decoded string; it then reinitializes all criteria at once or returns one field, and unknown
 * names go to the base class. The Builder wraps one MethodSpec, mutates it in place and returns
 * that same instance from build, while each of the three static decoders serializes its work on
 * its own lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-lookup method criteria; the constructor calls reset, so a new instance starts from the
 * same defaults that reset restores later.
 */
public class MethodSpec extends AbstractCallHandler {
    /**
     * Key schedule for decodeBlocks; it is cloned on each decode, and the cipher reads entries up
     * to index 17, so it needs at least 18 values whenever a block is decoded.
     */
    private static int[] cipherKey = {};

    private int skipCount;
    private Class returnType;
    private boolean exactReturnType;
    /**
     * Starts as an empty list and gets a fresh one on every reset, while initialize stores the
     * caller's list reference itself.
     */
    private List<Class> excludedReturnTypes = new ArrayList<>();
    private List<Class> parameterTypes;
    /**
     * -1 is the value reset assigns; initialize and the Builder can overwrite it with any int.
     */
    private int parameterCount;

    public MethodSpec() {
        reset();
    }

    /**
     * Replaces every criterion in one call: reset runs first, then each argument is stored and the
     * four member criteria go to the base class, so the fields declared here carry nothing over
     * from an earlier configuration.
     */
    private void initialize(Class returnType, int skipCount, boolean exactReturnType, List<Class> excludedReturnTypes,
                            List<Class> parameterTypes, int parameterCount, int requiredModifiers, int excludedModifiers, boolean includeSuperclasses,
                            int depth) {
        reset();
        this.returnType = returnType;
        this.skipCount = skipCount;
        this.exactReturnType = exactReturnType;
        this.excludedReturnTypes = excludedReturnTypes;
        this.parameterTypes = parameterTypes;
        this.parameterCount = parameterCount;
        super.setMemberCriteria(requiredModifiers, excludedModifiers, includeSuperclasses, depth);
    }

    @Override
    protected final void reset() {
        super.reset();
        returnType = null;
        skipCount = 0;
        exactReturnType = true;
        excludedReturnTypes = new ArrayList<>();
        parameterTypes = null;
        parameterCount = -1;
    }

    public final Class getReturnType() {
        return returnType;
    }

    public final int getSkipCount() {
        return skipCount;
    }

    public final boolean isExactReturnType() {
        return exactReturnType;
    }

    public final List<Class> getExcludedReturnTypes() {
        return excludedReturnTypes;
    }

    public final List<Class> getParameterTypes() {
        return parameterTypes;
    }

    public final int getParameterCount() {
        return parameterCount;
    }

    @Override
    public final Object invokeMethod(String name, List<Object> args, ScriptContext scriptContext, ScopeMap scopeMap) {
        int which = -1;
        switch (name.hashCode()) {
            case -1459300997:
                if (name.equals(decodeBlocks(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 30).intern())) {
                    which = 3;
                }
                break;
            case -1241061379:
                if (name.equals(decodeBlocks(new int[]{}, 14 - (ViewConfiguration.getFadingEdgeLength() >> 16))
                        .intern())) {
                    which = 2;
                }
                break;
            case -1088102080:
                if (name.equals(decodeBlocks(new int[]{}, MotionEvent.axisFromString("") + 23).intern())) {
                    which = 4;
                }
                break;
            case 206689723:
                if (name.equals(decodeBlocks(new int[]{}, 9 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    which = 0;
                }
                break;
            case 853613177:
                if (name.equals(decodeBlocks(new int[]{}, (ViewConfiguration.getPressedStateDuration() >> 16) + 18)
                        .intern())) {
                    which = 5;
                }
                break;
            case 1891399424: {
                // The length argument is the sign of the elapsed realtime plus 20, so it is 21
                // whenever the clock reading is positive.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (name.equals(decodeBlocks(new int[]{},
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 20).intern())) {
                    which = 6;
                }
                break;
            }
            case 1937715060: {
                // Same sign trick on CPU time, giving 19 when the reading is positive and 18 at
                // zero.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeBlocks(new int[]{},
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18).intern())) {
                    which = 1;
                }
                break;
            }
        }
        switch (which) {
            case 0:
                // Expects ten positional arguments in initialize's order: return type, skip count,
                // exact flag, excluded return types, parameter types, parameter count, required
                // modifiers, excluded modifiers, superclass flag and depth; the integer and
                // boolean slots are unboxed, so getArg must yield non-null wrappers there.
                initialize(getArg(args, 0, Class.class), getArg(args, 1, Integer.class).intValue(),
                        getArg(args, 2, Boolean.class).booleanValue(), getArg(args, 3, List.class),
                        getArg(args, 4, List.class), getArg(args, 5, Integer.class).intValue(),
                        getArg(args, 6, Integer.class).intValue(), getArg(args, 7, Integer.class).intValue(),
                        getArg(args, 8, Boolean.class).booleanValue(), getArg(args, 9, Integer.class).intValue());
                return null;
            case 1:
                return getReturnType();
            case 2:
                return getSkipCount();
            case 3:
                return isExactReturnType();
            case 4:
                return getExcludedReturnTypes();
            case 5:
                return getParameterTypes();
            case 6:
                return getParameterCount();
            default:
                return super.invokeMethod(name, args, scriptContext, scopeMap);
        }
    }

    // Decodes packed 64-bit blocks with a 16-round Feistel cipher keyed by cipherKey.
    private static String decodeBlocks(int[] data, int length) {
        // With no data the result is empty whatever length is, so length only ever trims decoded
        // output.
        if (data == null || data.length == 0) return "";
        String result;
        // index, left and right are static fields shared by every caller, so the whole decode
        // holds the lock; without it, concurrent decodes would overwrite each other's block state.
        synchronized (BlockDecodeState.lock) {
            char[] block = new char[4];
            // Each int carries two chars, so the buffer is twice data's length; data needs an even
            // number of ints because every block reads index and index+1.
            char[] out = new char[data.length << 1];
            // permuteKeys receives this clone, so its work never touches the static cipherKey
            // array seen by later decodes.
            int[] key = (int[]) cipherKey.clone();
            BlockDecodeState.index = 0;
            while (BlockDecodeState.index < data.length) {
                // Splits the two ints into four 16-bit halves and rejoins them as the left and
                // right words, e.g. ints {0x00010002, 0x00030004} give left 0x00010002 and right
                // 0x00030004.
                block[0] = (char) (data[BlockDecodeState.index] >> 16);
                block[1] = (char) data[BlockDecodeState.index];
                block[2] = (char) (data[BlockDecodeState.index + 1] >> 16);
                block[3] = (char) data[BlockDecodeState.index + 1];
                BlockDecodeState.left = (block[0] << 16) + block[1];
                BlockDecodeState.right = (block[2] << 16) + block[3];
                // The same key array is permuted before the rounds and again after them, so each
                // later block in one string starts from the key state the previous block left.
                BlockDecodeState.permuteKeys(key);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the next round key, entries 0 through 15 in order, into
                    // left, then folds roundFunction of that new left into right before the halves
                    // swap.
                    BlockDecodeState.right = BlockDecodeState.roundFunction(BlockDecodeState.left ^= key[round])
                            ^ BlockDecodeState.right;
                    int swap = BlockDecodeState.left;
                    BlockDecodeState.left = BlockDecodeState.right;
                    BlockDecodeState.right = swap;
                }
                // Undoes the swap from the last round, then whitens right with key[16] and left
                // with key[17].
                int swap = BlockDecodeState.left;
                BlockDecodeState.left = BlockDecodeState.right;
                BlockDecodeState.right = swap;
                BlockDecodeState.right = swap ^ key[16];
                BlockDecodeState.left ^= key[17];
                // Unsigned shifts write the words back as four chars in the same order they were
                // read.
                block[0] = (char) (BlockDecodeState.left >>> 16);
                block[1] = (char) BlockDecodeState.left;
                block[2] = (char) (BlockDecodeState.right >>> 16);
                block[3] = (char) BlockDecodeState.right;
                BlockDecodeState.permuteKeys(key);
                out[BlockDecodeState.index << 1] = block[0];
                out[(BlockDecodeState.index << 1) + 1] = block[1];
                out[(BlockDecodeState.index << 1) + 2] = block[2];
                out[(BlockDecodeState.index << 1) + 3] = block[3];
                BlockDecodeState.index += 2;
            }
            // length trims the output, e.g. two ints decode to four chars and length 3 keeps the
            // first three; it must not exceed twice data.length.
            result = new String(out, 0, length);
        }
        return result;
    }

    /**
     * Exposes chaining setters to scripts by name; build returns the wrapped spec itself rather
     * than a copy, so later builder calls still change a spec already handed out.
     */
    public static final class Builder extends ExtendedBase implements ScriptMethodInvoker {
        /**
         * Char table read by decodeChars, sliced by the offset and length taken from its params.
         */
        private static char[] encodedChars = {};
        /**
         * Four 16-bit key words for decodeTea: teaKey0 and teaKey1 mix into the update of the
         * second char of a pair, teaKey2 and teaKey3 into the first.
         */
        private static char teaKey0 = '\u4150';
        private static char teaKey3 = '\uf1b6';
        private static char teaKey1 = '\u6c01';
        private static char teaKey2 = '\u2f1d';
        /**
         * Created once per builder; reset clears this instance in place instead of replacing it.
         */
        private MethodSpec spec = new MethodSpec();

        private Builder setReturnType(Class returnType) {
            spec.returnType = returnType;
            return this;
        }

        private Builder setSkipCount(int skipCount) {
            spec.skipCount = skipCount;
            return this;
        }

        private Builder setExactReturnType(boolean exactReturnType) {
            spec.exactReturnType = exactReturnType;
            return this;
        }

        /**
         * ORs into the base mask, so repeated calls accumulate bits, e.g. adding 1 then 8 leaves
         * 9.
         */
        private Builder addRequiredModifiers(int modifiers) {
            AbstractCallHandler handler = spec;
            handler.requiredModifiers = modifiers | handler.requiredModifiers;
            return this;
        }

        /**
         * Accumulates the same way as addRequiredModifiers, but into the excluded mask.
         */
        private Builder addExcludedModifiers(int modifiers) {
            AbstractCallHandler handler = spec;
            handler.excludedModifiers = modifiers | handler.excludedModifiers;
            return this;
        }

        /**
         * Writes both base fields together; invokeMethod passes -1 as depth when the script
         * supplies only the flag.
         */
        private Builder setSuperclassSearch(boolean includeSuperclasses, int depth) {
            AbstractCallHandler handler = spec;
            handler.includeSuperclasses = includeSuperclasses;
            handler.depth = depth;
            return this;
        }

        private Builder addExcludedReturnType(Class type) {
            // Appends to the spec's current list, so duplicates are kept and earlier entries stay
            // until reset.
            spec.excludedReturnTypes.add(type);
            return this;
        }

        private Builder setParameterTypes(List<Class> parameterTypes) {
            spec.parameterTypes = parameterTypes;
            return this;
        }

        private Builder setParameterCount(int parameterCount) {
            spec.parameterCount = parameterCount;
            return this;
        }

        private Builder reset() {
            // Restores defaults on the same spec, so a result already returned by build is reset
            // as well.
            spec.reset();
            return this;
        }

        private MethodSpec build() {
            return spec;
        }

        @Override
        public final Object invokeMethod(String name, List<Object> args, ScriptContext scriptContext, ScopeMap scopeMap) {
            // Names that match no case give null.
            while (true) {
                int which = -1;
                switch (name.hashCode()) {
                    case -2020212392:
                        if (name.equals(decodeChars(new int[]{}, "", true).intern())) {
                            which = 8;
                        }
                        break;
                    case -600792781:
                        // lastIndexOf finds nothing in an empty string and returns -1, so the
                        // length passed is 11.
                        if (name.equals(decodeTea("", 10 - TextUtils.lastIndexOf("", '0')).intern())) {
                            which = 3;
                        }
                        break;
                    case 94094958:
                        if (name.equals(decodeChars(new int[]{}, "", false).intern())) {
                            which = 10;
                        }
                        break;
                    case 108404047:
                        if (name.equals(decodeTea("", 5 - (android.os.Process.myPid() >> 22)).intern())) {
                            which = 9;
                        }
                        break;
                    case 132643084:
                        if (name.equals(decodeChars(new int[]{}, null, true).intern())) {
                            which = 2;
                        }
                        break;
                    case 200590504:
                        if (name.equals(decodeChars(new int[]{}, "", true).intern())) {
                            which = 4;
                        }
                        break;
                    case 387034026:
                        if (name.equals(decodeChars(new int[]{}, "", true).intern())) {
                            which = 7;
                        }
                        break;
                    case 391966482: {
                        // Passes the sign of the scroll friction plus 20 as the length, so a
                        // positive friction gives 21.
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (name.equals(decodeTea("",
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20).intern())) {
                            which = 5;
                        }
                        break;
                    }
                    case 393987200:
                        if (name.equals(decodeChars(new int[]{}, "", true).intern())) {
                            which = 0;
                        }
                        break;
                    case 1423210564:
                        if (name.equals(decodeTea("", 21 - TextUtils.indexOf("", "")).intern())) {
                            which = 6;
                        }
                        break;
                    case 1773646829:
                        if (name.equals(decodeChars(new int[]{}, null, true).intern())) {
                            which = 1;
                        }
                        break;
                }
                switch (which) {
                    case 0:
                        return setReturnType(getArg(args, 0, Class.class));
                    case 1:
                        return setParameterTypes(getArg(args, 0, List.class));
                    case 2:
                        return setParameterCount(getArg(args, 0, Integer.class).intValue());
                    case 3:
                        return setSkipCount(getArg(args, 0, Integer.class).intValue());
                    case 4:
                        return setExactReturnType(getArg(args, 0, Boolean.class).booleanValue());
                    case 5:
                        return addRequiredModifiers(getArg(args, 0, Integer.class).intValue());
                    case 6:
                        return addExcludedModifiers(getArg(args, 0, Integer.class).intValue());
                    case 7: {
                        boolean includeSuperclasses = getArg(args, 0, Boolean.class).booleanValue();
                        int depth = -1;
                        // Depth is optional: with only the flag argument it stays -1.
                        if (args.size() > 1) {
                            depth = getArg(args, 1, Integer.class).intValue();
                        }
                        return setSuperclassSearch(includeSuperclasses, depth);
                    }
                    case 8:
                        return addExcludedReturnType(getArg(args, 0, Class.class));
                    case 9:
                        return reset();
                    case 10:
                        return build();
                    default:
                        return null;
                }
            }
        }

        // Rebuilds a string from encodedChars: optional delta mask, rotation, reversal and shift.
        private static String decodeChars(int[] params, String mask, boolean reverse) {
            // Returns empty only when both params and mask are absent or empty; otherwise params
            // must hold offset, length, shift and rotation in slots 0 to 3.
            if ((params == null || params.length == 0) && (mask == null || mask.length() == 0)) return "";
            try {
                // Encoding errors from getBytes reach the catch below and are rethrown unwrapped.
                byte[] maskBytes = mask != null ? mask.getBytes("") : null;
                String result;
                // index is static scratch shared across calls, hence the lock around every loop
                // that uses it.
                synchronized (CharTableDecodeState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] source = encodedChars;
                    char[] chars = new char[length];
                    // offset plus length must lie within encodedChars, or arraycopy throws.
                    System.arraycopy(source, offset, chars, 0, length);
                    char[] decoded;
                    if (maskBytes != null) {
                        decoded = new char[length];
                        CharTableDecodeState.index = 0;
                        char previous = '\0';
                        while (CharTableDecodeState.index < length) {
                            // Each output char is twice the stored char plus the mask bit, minus
                            // the previous output, e.g. chars {3,5} with mask bytes {1,0} give
                            // 6+1-0=7, then 10-7=3; mask needs at least length bytes.
                            if (maskBytes[CharTableDecodeState.index] == 1) {
                                decoded[CharTableDecodeState.index] = (char) ((chars[CharTableDecodeState.index] << 1) + 1 - previous);
                            } else {
                                decoded[CharTableDecodeState.index] = (char) ((chars[CharTableDecodeState.index] << 1) - previous);
                            }
                            previous = decoded[CharTableDecodeState.index];
                            CharTableDecodeState.index++;
                        }
                    } else {
                        decoded = chars;
                    }
                    // Moves the first rotation chars to the end: with length 5 and rotation 2,
                    // abcde becomes cdeab.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, decoded, split, rotation);
                        System.arraycopy(copy, rotation, decoded, 0, split);
                    }
                    char[] ordered;
                    // Reversal runs after rotation, so the two steps are not interchangeable.
                    if (reverse) {
                        ordered = new char[length];
                        CharTableDecodeState.index = 0;
                        while (CharTableDecodeState.index < length) {
                            ordered[CharTableDecodeState.index] = decoded[length - CharTableDecodeState.index - 1];
                            CharTableDecodeState.index++;
                        }
                    } else {
                        ordered = decoded;
                    }
                    // Subtracts shift from every char, e.g. shift 3 turns 'd' into 'a'; a zero or
                    // negative shift leaves the chars unchanged.
                    if (shift > 0) {
                        CharTableDecodeState.index = 0;
                        while (CharTableDecodeState.index < length) {
                            ordered[CharTableDecodeState.index] = (char) (ordered[CharTableDecodeState.index] - params[2]);
                            CharTableDecodeState.index++;
                        }
                    }
                    result = new String(ordered);
                }
                return result;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Decodes character pairs with 16 TEA-style rounds.
        private static String decodeTea(String encoded, int length) {
            // Empty input yields empty output; otherwise the input length must be even, since each
            // step reads a pair.
            if (encoded == null || encoded.length() == 0) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            String result;
            synchronized (TeaDecodeState.lock) {
                char[] out = new char[chars.length];
                TeaDecodeState.index = 0;
                char[] pair = new char[2];
                while (TeaDecodeState.index < chars.length) {
                    pair[0] = chars[TeaDecodeState.index];
                    pair[1] = chars[TeaDecodeState.index + 1];
                    // sum starts at 58224 and drops by 40503 per round; as an int it goes
                    // negative, but compound assignment to char keeps only the low 16 bits of each
                    // update, so all pair arithmetic wraps modulo 65536.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        // Since + binds tighter than ^, each update subtracts (x + sum) ^ ((x <<
                        // 4) + k) ^ ((x >>> 5) + k') for the other char x; the second char is
                        // updated before the first in every round.
                        pair[1] -= pair[0] + sum ^ (pair[0] << 4) + teaKey0 ^ (pair[0] >>> 5) + teaKey1;
                        pair[0] -= pair[1] + sum ^ (pair[1] << 4) + teaKey2 ^ (pair[1] >>> 5) + teaKey3;
                        sum -= 40503;
                    }
                    out[TeaDecodeState.index] = pair[0];
                    out[TeaDecodeState.index + 1] = pair[1];
                    TeaDecodeState.index += 2;
                }
                // length keeps only the first chars of the decoded text and must not exceed the
                // input length.
                result = new String(out, 0, length);
            }
            return result;
        }

        // Rethrows any throwable without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the throw site, so the compiler accepts checked
            // throwables, and the erased cast lets the original object propagate unchanged.
            throw (T) thrown;
        }
    }
}
