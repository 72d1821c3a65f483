/*
 * Reads one configuration section: the tag and name lists and two integers come straight from the
 * inherited reader, while the two flags are looked up in the inherited JSON object under keys that
 * decodeConfigChars rebuilds on each call. Every getter also steps the static counters index and
 * index2, each set to a sum modulo 128 so it stays in 0 to 127; they are shared by all instances
 * and updated without a lock. The four key chars are static and are read only by the decoder.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * Reads configuration values through the inherited reader and JSON object.
 *
 * <p>Provides access to tag lists, name lists, integer values and two flags.
 */
public final class ConfigValueReader extends ConfigSection {

    /**
     * Counter paired with index2: each getter sets one from the other plus a fixed step modulo
     * 128, e.g. index2 of 0 plus 29 gives index 29 in getTagList.
     */
    private static int index = 1;

    /**
     * Static key chars for decodeConfigChars: A and D mix into the first char of each pair, B and
     * C into the second.
     */
    private static char charKeyA = (char) 51912;

    private static char charKeyB = (char) 42931;

    private static char charKeyC = (char) 35050;

    private static char charKeyD = (char) 53840;

    private static int index2 = 0;

    /**
     * Creates a new {@link ConfigValueReader} for the given holder.
     *
     * @param configHolder holder passed to the base class.
     */
    public ConfigValueReader(ConfigHolder configHolder) {
        init(configHolder);
    }

    public final List<String> getTagList() {
        int next = index2 + 29;
        index = next % 128;
        int parity = next % 2;
        // The list comes from the inherited reader unchanged; the counter steps around it touch
        // only static fields.
        List<String> out = getReader().getTagList();
        int next2 = index + 125;
        index2 = next2 % 128;
        parity = next2 % 2;
        return out;
    }

    public final int getIntValueB() {
        int next = index2 + 123;
        index = next % 128;
        int intVal;
        if (next % 2 == 0) {
            intVal = getReader().getIntValueB();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            intVal = getReader().getIntValueB();
        }
        return intVal;
    }

    public final List<String> getNameList() {
        int next = index + 75;
        index2 = next % 128;
        List<String> out;
        if (next % 2 == 0) {
            out = getReader().getNameList();
        } else {
            out = getReader().getNameList();
            try {
                ((ConfigValueReader) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int next2 = index + 87;
        index2 = next2 % 128;
        if (next2 % 2 == 0) {
            return out;
        }
        try {
            int trap = 3 / 0;
            return out;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    public final int getIntValueA() {
        int next = index2 + 27;
        index = next % 128;
        int intVal;
        if (next % 2 == 0) {
            intVal = getReader().getIntValueA();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            intVal = getReader().getIntValueA();
        }
        int next2 = index + 119;
        index2 = next2 % 128;
        int parity = next2 % 2;
        return intVal;
    }

    public final boolean getBoolValueA() {
        int next = index2 + 11;
        index = next % 128;
        int parity = next % 2;
        // The key is four encoded chars decoded to length 4 minus keyCodeFromString("");
        // optBoolean yields true when the key is absent or its value can't be read as a boolean.
        boolean flag = getJsonObject().optBoolean(decodeConfigChars("\u18da\u4bb0\u784e\udc8c", 4 - KeyEvent.keyCodeFromString("")).intern(), true);
        int next2 = index + 9;
        index2 = next2 % 128;
        parity = next2 % 2;
        return flag;
    }

    public final boolean getBoolValueB() {
        int next = index2 + 73;
        index = next % 128;
        int parity = next % 2;
        // Same lookup as getBoolValueA with a different key; the fling-velocity shift adds 0 for
        // any velocity below 65536, keeping all four decoded chars, and a missing key again gives
        // true.
        boolean flag = getJsonObject().optBoolean(decodeConfigChars("\u18da\u4bb0\u6911\ucd4d", 4 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), true);
        int next2 = index2 + 23;
        index = next2 % 128;
        if (next2 % 2 != 0) {
            return flag;
        }
        try {
            int trap = 42 / 0;
            return flag;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Input is taken in pairs of chars. An odd length fails at ik[pendingCount + 1], and null
     * input fails at ik.length. s must not exceed the input length. The lock exists because the
     * pair cursor is the static CounterState.pendingCount.
     */
    private static String decodeConfigChars(String iArr, int s) {
        char[] ik = iArr != null ? iArr.toCharArray() : null;

        synchronized (CounterState.lock) {

            char[] pt = new char[ik.length];
            // Reset the shared cursor, since the previous call leaves it at that input's length
            // and the loop must start at the first pair.
            CounterState.pendingCount = 0;

            char[] currentBuffer = new char[2];
            while (CounterState.pendingCount < ik.length) {
                currentBuffer[0] = ik[CounterState.pendingCount];
                currentBuffer[1] = ik[CounterState.pendingCount + 1];

                // deltaSum starts at 58224 and drops by 40503 after each of the 16 rounds; it is
                // an int, but every update is cast to char, so only the low 16 bits survive.
                int deltaSum = 58224;

                for (int i3 = 0; i3 < 16; ++i3) {
                    // Each round first updates the second char from the first using keys B and C,
                    // then the first from the new second using A and D; each line reads what the
                    // other just wrote, so the two cannot trade places.
                    currentBuffer[1] = (char) (currentBuffer[1] - (currentBuffer[0] + deltaSum ^ (currentBuffer[0] << 4) + charKeyB ^ (currentBuffer[0] >>> 5) + charKeyC));
                    currentBuffer[0] = (char) (currentBuffer[0] - (currentBuffer[1] + deltaSum ^ (currentBuffer[1] << 4) + charKeyA ^ (currentBuffer[1] >>> 5) + charKeyD));
                    deltaSum -= 40503;
                }

                // The decoded pair goes back at the same positions, so output index matches input
                // index.
                pt[CounterState.pendingCount] = currentBuffer[0];
                pt[CounterState.pendingCount + 1] = currentBuffer[1];
                CounterState.pendingCount += 2;
            }

            // Only the first s chars are kept: with s of 4 a four-char key keeps both pairs, while
            // s of 3 would drop the last char.
            return new String(pt, 0, s);
        }
    }

    /** Invoked on a null reference to raise a NullPointerException. */
    private int superHashCode() {
        return super.hashCode();
    }

}
