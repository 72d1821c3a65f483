/*
 * Supplies the imported IronSource class and several strings decoded by decodeRotated from slices
 * of charTable. createModule picks between two ReceiverHandler variants, BoundHandler when
 * isSdkPresent reports true and DirectHandler otherwise, each built with a decoded name and the
 * caller's callback. isSdkPresent succeeds when ClassLiteralProbing is active or when a class
 * named by a decoded string loads. The public methods also step the static counters opaqueState
 * and opaqueSeed modulo 128, and getSuffix uses that parity to choose whether the decoded string
 * is reversed.
 */
package com.ironsource.adqualitysdk.sdk.util;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceTarget implements TargetProvider {

    private static int opaqueState = 0;
    private static int opaqueSeed = 1;
    private static char[] charTable = new char[]{};
    @Override
    public final String getClassName() {
        int next = opaqueSeed + 23;
        opaqueState = next % 128;
        int parity = next % 2;
        String className = decodeRotated(new int[]{}, "", false).intern();
        int next2 = opaqueState + 9;
        opaqueSeed = next2 % 128;
        int parity2 = next2 % 2;
        return className;
    }

    @Override
    public final Class getTargetClass() {
        int next = opaqueSeed + 115;
        opaqueState = next % 128;
        int parity = next % 2;
        int next2 = opaqueSeed + 67;
        opaqueState = next2 % 128;
        int parity2 = next2 % 2;
        return IronSource.class;
    }

    @Override
    public final AdRequest.StringPair getPair() {
        AdRequest.StringPair pair = new AdRequest.StringPair(
                decodeRotated(new int[]{}, "", false).intern(),
                decodeRotated(new int[]{}, "", false).intern()
        );
        int next = opaqueState + 73;
        opaqueSeed = next % 128;
        int parity = next % 2;
        return pair;
    }

    @Override
    public final ApiModule createModule(AppBridge callback) {
        int next = opaqueSeed + 25;
        opaqueState = next % 128;
        int parity = next % 2;
        if (isSdkPresent()) {
            ReceiverHandler.BoundHandler module = new ReceiverHandler.BoundHandler(decodeRotated(new int[]{}, (String) null, true).intern(), callback);
            int next2 = opaqueState + 73;
            opaqueSeed = next2 % 128;
            if (next2 % 2 == 0) {
                ((IronSourceTarget) null).hashCode();
            }
            return module;
        }
        ReceiverHandler.DirectHandler module = new ReceiverHandler.DirectHandler(decodeRotated(new int[]{}, (String) null, true).intern(), callback);
        int next3 = opaqueState + 123;
        opaqueSeed = next3 % 128;
        if (next3 % 2 == 0) {
            int crash = 76 / 0;
        }
        return module;
    }


    @Override
    public final String getSuffix() {
        int next = opaqueSeed + 5;
        opaqueState = next % 128;
        int i2 = next % 2;
        // With opaqueSeed at 1, next is 6 and even, so the reversed decoding is used; an odd next
        // decodes without reversal.
        String suffix = (i2 == 0 ? decodeRotated(new int[]{}, (String) null, true) : decodeRotated(new int[]{}, (String) null, false)).intern();
        return suffix;
    }
    private static boolean isSdkPresent() {
        int next = opaqueSeed + 57;
        opaqueState = next % 128;
        int parity = next % 2;
        // Any Throwable from the probe or the class lookup, such as ClassNotFoundException from
        // Class.forName, makes the method return false.
        try {
            // An active ClassLiteralProbing short-circuits the lookup and returns true without
            // loading any class.
            if (ClassLiteralProbing.isActive()) {
                return true;
            }
            Class.forName(decodeRotated(new int[]{}, "", true).intern());
        } catch (Throwable th) {
            return false;
        }
        int next2 = opaqueState + 61;
        opaqueSeed = next2 % 128;
        if (next2 % 2 == 0) {
            int crash = 27 / 0;
        }
        return true;
    }

    // Decodes a slice of charTable: key-driven unfolding, rotation, optional reversal and offset subtraction.
    private static String decodeRotated(int[] args, String keyString, boolean reverse) {
        // Null or empty args returns "" at once; otherwise args holds start, length, subtract
        // amount and rotation, in that order.
        if (args == null || args.length == 0) return "";
        try {
            // A null keyString, as passed by createModule and getSuffix, skips the key step
            // entirely.
            byte[] key = (byte[]) (keyString != null ? keyString.getBytes("") : keyString);

            // ArrayDecodeState.index is a shared static loop counter, so every pass over it runs
            // under ArrayDecodeState.lock.
            synchronized (ArrayDecodeState.lock) {
                int start = args[0];
                int len = args[1];
                int subtractBy = args[2];
                int rotateBy = args[3];

                char[] chunk = new char[len];
                // start and len must lie within charTable, or arraycopy throws and the exception
                // is rethrown unchecked below.
                System.arraycopy(charTable, start, chunk, 0, len);
                char[] temp;

                if (key != null) {
                    temp = new char[len];

                    // Each output char is twice the input char, plus 1 when the key byte is 1,
                    // minus the previous output char: inputs 3 and 5 with key bytes 1 and 0 give
                    // 7, then 10 - 7 = 3.
                    char last = (char) 0;

                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < len; ArrayDecodeState.index++) {
                        boolean bitSet = (key[ArrayDecodeState.index] == 1);
                        char shifted;

                        if (bitSet) {
                            shifted = (char) ((chunk[ArrayDecodeState.index] << 1) + 1 - last);
                        } else {
                            shifted = (char) ((chunk[ArrayDecodeState.index] << 1) - last);
                        }

                        temp[ArrayDecodeState.index] = shifted;
                        last = temp[ArrayDecodeState.index];
                    }
                } else {
                    temp = chunk;
                }

                // This is a left rotation by rotateBy, which must not exceed len: with len 5 and
                // rotateBy 2, abcde becomes cdeab.
                if (rotateBy > 0) {
                    chunk = new char[len];
                    System.arraycopy(temp, 0, chunk, 0, len);
                    int split = len - rotateBy;
                    System.arraycopy(chunk, 0, temp, split, rotateBy);
                    System.arraycopy(chunk, rotateBy, temp, 0, split);
                }

                if (reverse) {
                    char[] reversed = new char[len];

                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < len; ArrayDecodeState.index++) {

                        int rIndex = len - ArrayDecodeState.index - 1;

                        char c = temp[rIndex];

                        reversed[ArrayDecodeState.index] = c;
                    }

                    temp = reversed;
                }

                // Subtraction wraps within the 16-bit char range, so a char smaller than
                // subtractBy wraps to a high value.
                if (subtractBy > 0) {
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < len; ArrayDecodeState.index++) {
                        temp[ArrayDecodeState.index] = (char) (temp[ArrayDecodeState.index] - args[2]);
                    }
                }

                return new String(temp);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable, checked or not, without this method
            // declaring it; the outer throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the Throwable is thrown as it is while callers see
     * only a RuntimeException return type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
