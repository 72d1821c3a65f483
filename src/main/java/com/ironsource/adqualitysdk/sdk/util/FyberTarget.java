/*
 * Supplies the imported Fyber class together with several strings, each produced by decodeFeistel
 * from packed int data and a length computed from Android platform values. Every public method
 * also steps two static counters, opaqueState and opaqueSeed, each reduced modulo 128, and some
 * methods use the parity of the new value to pick a branch. The decoder works through static
 * fields shared in AesUtil, so each decode runs under AesUtil.lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.fyber.Fyber;

public final class FyberTarget implements TargetProvider {

    private static int[] keyTable = new int[]{};
    private static int opaqueState = 0;
    private static int opaqueSeed = 1;
    @Override
    public final String getClassName() {
        int next = opaqueState + 23;
        opaqueSeed = next % 128;

        // With opaqueState at 0, next is 23 and odd, so k is 'K' and the first decode runs;
        // TextUtils.indexOf returns -1 on an empty string, making that length 14 - (-1) = 15.
        int k = (next % 2 == 0 ? 's' : 'K');
        String className = (k != 's') ? decodeFeistel(new int[]{}, 14 - TextUtils.indexOf("", '0')) : decodeFeistel(new int[]{}, '~' >>> TextUtils.indexOf("", 'u'));
        return className.intern();
    }

    @Override
    public final Class getTargetClass() {
        int next = opaqueSeed + 29;
        opaqueState = next % 128;
        Class<Fyber> cls = 1 == (next % 2 == 0 ? 1 : 0) ? Fyber.class : Fyber.class;
        if (next % 2 != 0) {
            ((FyberTarget) null).hashCode();
        }
        return cls;
    }

    @Override
    public final AdRequest.StringPair getPair() {
        // Each length shifts a ViewConfiguration timeout right by 16 bits, which gives 0 for any
        // value below 65536 ms, so the two strings are cut to 16 and 3 chars.
        AdRequest.StringPair pair = new AdRequest.StringPair(decodeFeistel(new int[]{}, (ViewConfiguration.getPressedStateDuration() >> 16) + 16).intern(), decodeFeistel(new int[]{}, 3 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        int next = opaqueState + 51;
        opaqueSeed = next % 128;
        int i = next % 2 == 0 ? 'e' : 'V';
        switch (i) {
            case 'V':
                return pair;
            default:
                int crash = 99 / 0;
                return pair;
        }
    }

    @Override
    public final ApiModule createModule(AppBridge callback) {
        // The jump tap timeout shifted right by 16 is 0 for values below 65536 ms, so the handler
        // name is cut to 5 chars.
        NamedHandler module = new NamedHandler(decodeFeistel(new int[]{}, 5 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), callback);
        int next = opaqueState + 17;
        opaqueSeed = next % 128;
        int parity = next % 2;
        return module;
    }

    @Override
    public final String getSuffix() {
        int next = opaqueSeed + 51;
        opaqueState = next % 128;
        int i = next % 2;
        // myPid() >> 22 is 0 for any pid below 4194304, so the suffix is 5 chars long.
        String suffix = decodeFeistel(new int[]{}, (android.os.Process.myPid() >> 22) + 5).intern();
        int next2 = opaqueSeed + 99;
        opaqueState = next2 % 128;
        int parity = next2 % 2;
        return suffix;
    }


    // Decodes packed char pairs with a 16-round Feistel cipher keyed by keyTable.
    private static String decodeFeistel(int[] data, int length) {
        // Null or empty data returns "" before the lock is taken, whatever length is asked for.
        if (data == null || data.length == 0) return "";
        synchronized (AesUtil.lock) {
            char[] buf = new char[4];
            // Each int of data carries two 16-bit chars, so the output holds twice as many chars
            // as data has ints; length must not exceed that or the String constructor throws.
            char[] output = new char[data.length << 1];

            // Working on a clone keeps keyTable itself untouched by the in-place reversals below.
            int[] subkeys = (int[]) keyTable.clone();

            // Data is consumed two ints per block, so its length is expected to be even.
            for (AesUtil.roundA = 0; AesUtil.roundA < data.length; AesUtil.roundA += 2) {
                buf[0] = (char) (data[AesUtil.roundA] >> 16);
                buf[1] = (char) data[AesUtil.roundA];
                buf[2] = (char) (data[AesUtil.roundA + 1] >> 16);
                buf[3] = (char) data[AesUtil.roundA + 1];

                AesUtil.roundB = (buf[0] << 16) + buf[1];
                AesUtil.roundC = (buf[2] << 16) + buf[3];

                // The subkeys are reversed before each block and reversed back after it, so every
                // block runs with the schedule in reverse order and the next block starts from the
                // original order again.
                AesUtil.reverseInPlace(subkeys);

                for (int pos = 0; pos < 16; pos++) {
                    AesUtil.roundB ^= subkeys[pos];
                    // Each round mixes a subkey into one half, passes that half through
                    // AesUtil.substitute into the other half, then swaps the halves.
                    AesUtil.roundC = AesUtil.substitute(AesUtil.roundB) ^ AesUtil.roundC;

                    int swap = AesUtil.roundB;

                    AesUtil.roundB = AesUtil.roundC;
                    AesUtil.roundC = swap;
                }

                // This swap undoes the last round's swap before subkeys 16 and 17 are applied, so
                // the subkey array needs at least 18 entries.
                int swap = AesUtil.roundB;

                AesUtil.roundB = AesUtil.roundC;
                AesUtil.roundC = swap;
                AesUtil.roundC ^= subkeys[16];
                AesUtil.roundB ^= subkeys[17];

                int[] block = new int[]{AesUtil.roundB, AesUtil.roundC};

                buf[0] = (char) (AesUtil.roundB >>> 16);
                buf[1] = (char) AesUtil.roundB;
                buf[2] = (char) (AesUtil.roundC >>> 16);
                buf[3] = (char) AesUtil.roundC;

                AesUtil.reverseInPlace(subkeys);

                // The four chars of each block land at index roundA * 2, matching two output chars
                // per input int.
                output[(AesUtil.roundA << 1)] = buf[0];
                output[(AesUtil.roundA << 1) + 1] = buf[1];
                output[(AesUtil.roundA << 1) + 2] = buf[2];
                output[(AesUtil.roundA << 1) + 3] = buf[3];
            }

            return new String(output, 0, length);
        }
    }
}
