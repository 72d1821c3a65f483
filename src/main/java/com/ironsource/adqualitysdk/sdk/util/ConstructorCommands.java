/*
 * Builds objects and answers small reflection questions for the script bridge. newInstance takes a
 * class, an optional parameter list and an optional list of parameter types, and picks the typed
 * or untyped ReflectionUtils constructor call. When construction fails, it logs a message
 * assembled from strings decoded by decryptString and returns null. The other helpers narrow a
 * Number to a char, derive an array class from a component class, and test whether a reflective
 * method call returns non-null. decryptString runs a sixteen-round block decode over int pairs,
 * holding AesUtil's lock around its shared static state.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ConstructorCommands extends BaseHandler {
    private static int guardCounter = 1;
    private static int guardIndex = 0;

    /**
     * Eighteen subkeys: decryptString uses entries 0 to 15 for the rounds and entries 16 and 17
     * for the final xor.
     */
    private static int[] keySchedule = new int[18];

    public static Object newInstance(BridgeContext ctx, List<Object> args) {
        Class<?> clazz = getArg(args, 0, Class.class);
        List<Object> params = new ArrayList<Object>();
        // With only args[0] present, the class is constructed with an empty parameter list.
        if (args.size() > 1) {
            int guard = guardCounter + 5;
            guardIndex = guard % 128;
            params = getArg(args, 1, List.class);
        }
        List<Class<?>> types = null;
        // types stays null unless args[2] is present, and that decides which of the two
        // construction calls below runs.
        if (args.size() > 2) {
            int guard = guardIndex + 49;
            guardCounter = guard % 128;
            int parity = guard % 2;
            types = getArg(args, 2, List.class);
        }
        try {
            if (types != null) {
                int guard = guardCounter + 109;
                guardIndex = guard % 128;
                int parity = guard % 2;
                int typeCount = types.size();
                Class<?>[] typeArray = new Class<?>[typeCount];
                // The list is copied into a Class array of the same size so it can be passed as an
                // explicit signature.
                types.toArray(typeArray);
                return ReflectionUtils.constructWithTypes(clazz, params, typeArray);
            } else {
                return ReflectionUtils.construct(clazz, params);
            }
        } catch (Exception e) {
            String token = ctx.getComponent().getToken();
            String prefix = decryptString(new int[]{-2056246519, 72196476, -591446395, 597220555, -500653966, 1136503893, 1268564205,
                    -674073969, -942121254, -1132970896}, (ViewConfiguration.getPressedStateDuration() >> 16) + 19).intern();
            // The message joins a decoded prefix, the class name, a decoded separator and the
            // params list. A decoded label and the types list follow only when types were given.
            StringBuilder message = new StringBuilder().append(prefix).append(clazz.getName()).append(decryptString(new int[]{-551041773, 200860249, 2116955726, 1447406064, 1688113735, 1946782235},
                    11 - KeyEvent.getDeadChar(0, 0)).intern()).append(params);
            String typesText = "";
            if (types != null) {
                String typesLabel = decryptString(new int[]{1379877085, 2116636490, 1530713880, 863827374, -1917946270, -231306329, -644527987, 377307148}, 12 - TextUtils.lastIndexOf("", '0')).intern();
                typesText = new StringBuilder().append(typesLabel).append(types).toString();
            } else {
                int guard = guardIndex + 95;
                guardCounter = guard % 128;
                int parity = guard % 2;
            }
            message.append(typesText);

            ErrorLogger.logError(token, message.toString(), e);
        }
        return null;
    }

    /**
     * Narrows args[0] through intValue() to a char, keeping the low 16 bits. 65 gives 'A', and
     * 65601 (65536 + 65) gives 'A' too.
     */
    public static char toChar(List<Object> args) {
        int guard = guardIndex + 111;
        guardCounter = guard % 128;
        int parity = guard % 2;
        char value = (char) getArg(args, 0, Number.class).intValue();
        int nextGuard = guardIndex + 37;
        guardCounter = nextGuard % 128;
        int nextParity = nextGuard % 2;
        return value;
    }

    /**
     * Creates a zero-length array of the class in args[0] only to read its runtime class.
     * String.class yields String[].class, and int.class yields int[].class.
     */
    public static Class arrayClassOf(List<Object> args) {
        int guard = guardIndex + 113;
        guardCounter = guard % 128;
        int parity = guard % 2;
        Object array = Array.newInstance(parity == 0 ? getArg(args, 0, Class.class) : getArg(args, 0, Class.class), 0);
        Class arrayClass = array.getClass();
        int nextGuard = guardIndex + 33;
        guardCounter = nextGuard % 128;
        int nextParity = nextGuard % 2;
        return arrayClass;
    }

    /**
     * Calls the method named by args[1] on args[0] with the list in args[2], and returns true
     * exactly when the call's result is non-null.
     */
    public static boolean hasMethodResult(List<Object> args) {
        Object source = getArg(args, 0, Object.class);
        String name = getArg(args, 1, String.class);
        List methodArguments = getArg(args, 2, List.class);

        // The ternary gives 13 for a non-null result, so hasResult is true only then.
        boolean hasResult = (ReflectionUtils.invokeMethod(source, name, methodArguments) != null ? 13 : 25) != 25;
        if (hasResult) {
            int guard = guardIndex + 7;
            guardCounter = guard % 128;
            int parity = guard % 2;
            return true;
        } else {
            int guard = guardCounter + 125;
            guardIndex = guard % 128;
            int parity = guard % 2;
            return false;
        }
    }

    // Decodes an embedded string constant.
    private static String decryptString(int[] array, int stringLength) {
        // AesUtil's static block and index fields are shared, so the whole decode runs under
        // AesUtil.lock.
        synchronized (AesUtil.lock) {
            char[] charArray = new char[4];
            // Each input int yields two chars. array must have an even length, because every step
            // reads a pair. Ten ints give 20 chars before trimming.
            char[] output = new char[(array.length << 1)];
            // The schedule is cloned so the in-place reversals act on a private copy and
            // keySchedule keeps its order.
            int[] subkeys = (int[]) keySchedule.clone();
            AesUtil.totalBlocks = 0;
            while (AesUtil.totalBlocks < array.length) {
                charArray[0] = (char) (array[AesUtil.totalBlocks] >> 16);
                charArray[1] = (char) array[AesUtil.totalBlocks];
                charArray[2] = (char) (array[AesUtil.totalBlocks + 1] >> 16);
                charArray[3] = (char) array[AesUtil.totalBlocks + 1];

                AesUtil.xorBlockLow = (charArray[0] << 16) + charArray[1];
                AesUtil.xorBlockHigh = (charArray[2] << 16) + charArray[3];

                // Reversing first makes the rounds use the schedule's entries in reverse order.
                // The second reversal below restores the order for the next pair.
                AesUtil.reverseInPlace(subkeys);
                // Sixteen rounds: low is xored with the round subkey, high becomes substitute(low)
                // xor high, and then the halves swap.
                for (int i = 0; i < 16; ++i) {
                    AesUtil.xorBlockHigh = AesUtil.substitute(AesUtil.xorBlockLow ^= subkeys[i]) ^ AesUtil.xorBlockHigh;
                    int temp = AesUtil.xorBlockLow;
                    AesUtil.xorBlockLow = AesUtil.xorBlockHigh;
                    AesUtil.xorBlockHigh = temp;
                }
                // Undoes the last round's swap, then xors the halves with subkeys 16 and 17.
                int temp = AesUtil.xorBlockLow;
                AesUtil.xorBlockLow = AesUtil.xorBlockHigh;
                AesUtil.xorBlockHigh = temp;
                AesUtil.xorBlockHigh = temp ^ subkeys[16];
                AesUtil.xorBlockLow = AesUtil.xorBlockLow ^ subkeys[17];
                int[] outBlock = new int[]{AesUtil.xorBlockLow, AesUtil.xorBlockHigh};
                charArray[0] = (char) (AesUtil.xorBlockLow >>> 16);
                charArray[1] = (char) AesUtil.xorBlockLow;
                charArray[2] = (char) (AesUtil.xorBlockHigh >>> 16);
                charArray[3] = (char) AesUtil.xorBlockHigh;

                AesUtil.reverseInPlace(subkeys);
                // totalBlocks steps by two ints per pair, so this pair's four chars start at 2 *
                // totalBlocks. The pair starting at int 2 fills chars 4 to 7.
                output[AesUtil.totalBlocks << 1] = (char) charArray[0];
                output[(AesUtil.totalBlocks << 1) + 1] = (char) charArray[1];
                output[(AesUtil.totalBlocks << 1) + 2] = (char) charArray[2];
                output[(AesUtil.totalBlocks << 1) + 3] = (char) charArray[3];
                AesUtil.totalBlocks += 2;
            }

            // Only the first stringLength chars are kept. stringLength must not exceed twice
            // array.length.
            return new String(output, 0, stringLength);
        }

    }
}
