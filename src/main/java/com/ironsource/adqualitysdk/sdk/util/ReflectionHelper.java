/*
 * Obtains a registrar object through reflection and uses it to register and unregister a broadcast
 * receiver. getRegistrar loads a class through loadRegistrarClass, then looks up and invokes a
 * static method on it with the context as the only argument. The object it returns is what
 * registerReceiver and unregisterReceiver take, and they invoke instance methods on it. All class
 * and method names are produced at run time by decodeString. The static counters flowCounter and
 * flowIndex are advanced modulo 128 on every call, and their parity picks between branches.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectionHelper {

    // counters that only drive the opaque branch checks below
    private static int flowCounter = 1;
    private static int flowIndex;
    /**
     * XOR mask applied to every decoded character, in addition to the per-call key.
     */
    private static long decodeKey = -3264806850983570686L;

    /**
     * Returns whatever the static method returns; when the reflective call throws
     * IllegalAccessException or InvocationTargetException, the result is null.
     */
    public static Object getRegistrar(Context context) {
        int next = flowCounter + 79;
        flowIndex = next % 128;
        // With the starting flowCounter of 1, next is 80, which is even, so branch is 24 and the
        // lookup at the second return is used.
        int branch = next % 2 != 0 ? 92 : 24;
        int fallback = 0;
        try {
            if (branch != 24) {
                Method method = ReflectionUtils.findMethod(loadRegistrarClass(),
                        decodeString("",
                        25174 - TextUtils.indexOf("", "")).intern(), Arrays.asList(new Object[]{context}));
                Object[] arguments = new Object[1];
                arguments[1] = context;
                return method.invoke(null, arguments);
            }
            // The receiver argument to invoke is null because the method looked up here is called
            // as a static method.
            return ReflectionUtils.findMethod(loadRegistrarClass(),
                    decodeString("",
                    8693 - TextUtils.indexOf("", "")).intern(), Arrays.asList(new Object[]{context}))
                    .invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // The failure path still advances the shared counter before producing its result.
            int afterError = flowIndex + 25;
            flowCounter = afterError % 128;
            if ((afterError % 2 != 0 ? 1 : fallback) != 1) {
                try {
                    ((ReflectionHelper) null).superHashCode();
                    return null;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return null;
        }
    }

    /**
     * Failures are swallowed by the catch, so a caller cannot tell whether registration took
     * effect.
     */
    public static void registerReceiver(Object registrar, BroadcastReceiver receiver, IntentFilter filter) {
        int next = flowIndex + 93;
        flowCounter = next % 128;
        int parity = next % 2;
        try {
            // The method is matched on the registrar instance using both arguments, then invoked
            // with the same receiver and filter.
            ReflectionUtils.findMethod(registrar,
                    decodeString("",
                    TextUtils.getOffsetAfter("", 0) + 33647).intern(), Arrays.asList(new Object[]{receiver, filter}))
                    .invoke(registrar, receiver, filter);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return;
        }
        int after = flowIndex + 83;
        flowCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * As with registration, reflection failures return quietly.
     */
    public static void unregisterReceiver(Object registrar, BroadcastReceiver receiver) {
        int next = flowCounter + 43;
        flowIndex = next % 128;
        int parity = next % 2;
        int invoked;
        try {
            String methodName = decodeString("",
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 35897).intern();
            invoked = 1;
            ReflectionUtils.findMethod(registrar, methodName, Arrays.asList(new Object[]{receiver})).invoke(registrar, receiver);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return;
        }
        int after = flowIndex + 7;
        flowCounter = after % 128;
        if ((after % 2 == 0 ? 0 : invoked) != 0) {
            return;
        }
        try {
            int trap = 40 / 0;
            return;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Every lookup in this class goes through here, so changing the decoded class name affects all
     * three public methods.
     */
    public static Class loadRegistrarClass() {
        int next = flowIndex + 105;
        flowCounter = next % 128;
        int parity = next % 2;
        Class loaded = ReflectionUtils.loadClass(decodeString("",
                31847 - KeyEvent.normalizeMetaState(0)).intern(), false);
        int after = flowIndex + 107;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return loaded;
    }

    /**
     * decrypt string with provided decryption key.
     *
     * @param encrypted - string to decrypt.
     * @param k         - decryption key.
     * @return decoded string.
     * @implNote synchronized for multiple concurrent threads in order to avoid variables sharing.
     */
    private static String decodeString(String encrypted, int k) {
        char[] integers = (encrypted == null ? null : encrypted.toCharArray());
        final Object o = DecodeBuffer.lock;
        // DecodeBuffer's key and index are shared statics, so the whole loop must run under its
        // lock.
        synchronized (o) {
            DecodeBuffer.key = k;
            char[] result = new char[integers.length];
            DecodeBuffer.index = 0;
            while (DecodeBuffer.index < integers.length) {
                // Each output char is input XOR (index × key) XOR decodeKey, narrowed to 16 bits;
                // at index 0 the key term is zero, so only decodeKey masks the first character.
                result[DecodeBuffer.index] = (char) (integers[DecodeBuffer.index] ^ ((DecodeBuffer.index * DecodeBuffer.key)) ^ decodeKey);
                DecodeBuffer.index++;
            }
            return new String(result);
        }
    }

    /**
     * Gives Object's hashCode, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
