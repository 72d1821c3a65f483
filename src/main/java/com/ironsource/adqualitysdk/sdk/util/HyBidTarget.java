/*
 * Supplies the imported HyBid class and several strings, each produced by decodeXor from a char
 * string and a length taken from Android calls that return fixed small values. The public methods
 * step the static counters opaqueState and opaqueSeed modulo 128 around those calls. decodeXor
 * depends on CharPermutation.shuffleChars and on static cursors shared in CharPermutation, so its
 * work runs under CharPermutation.lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidTarget implements TargetProvider {

    private static long seed = -8397805845407827223L;
    private static int opaqueState = 0;
    private static int opaqueSeed = 1;

    @Override
    public final String getClassName() {
        int next = opaqueState + 41;
        opaqueSeed = next % 128;

        switch (next % 2) {}

        // View.resolveSize with size 0 and an unspecified measure spec of 0 returns 0, so the
        // length passed is 1.
        int length = View.resolveSize(0, 0) + 1;

        String className = decodeXor("", length).intern();
        int next2 = opaqueSeed + 121;
        opaqueState = next2 % 128;
        switch (next2 % 2) {
            case 0:
                return className;
            default:
                Object[] nothing = null;

                int size = nothing.length;
                return className;
        }
    }

    @Override
    public final Class getTargetClass() {
        int next = opaqueState + 53;
        opaqueSeed = next % 128;
        Class<HyBid> cls = next % 2 == 0 ? HyBid.class : HyBid.class;

        switch (next % 2) {
            case 0:
                Object[] nothing = null;
                int size = nothing.length;
                break;
            default:
                break;
        }

        int next2 = opaqueState + 27;
        opaqueSeed = next2 % 128;
        int parity = next2 % 2;
        return cls;
    }

    @Override
    public final AdRequest.StringPair getPair() {
        // Gravity.getAbsoluteGravity(0, 0) returns 0, and the fling velocity shifted right by 16
        // is 0 for any value below 65536, so both lengths come out as 1.
        AdRequest.StringPair pair = new AdRequest.StringPair(
                decodeXor("", 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(),
                decodeXor("", 1 - Gravity.getAbsoluteGravity(0, 0)).intern()
        );
        int next = opaqueState + 119;
        opaqueSeed = next % 128;
        int parity = next % 2;
        return pair;
    }

    @Override
    public final ApiModule createModule(AppBridge callback) {
        // TextUtils.getOffsetAfter on an empty string at offset 0 returns 0, giving a length of 1.
        OffsetHandler module = new OffsetHandler(decodeXor("", 1 - TextUtils.getOffsetAfter("", 0)).intern(), callback);
        int next = opaqueState + 121;
        opaqueSeed = next % 128;

        int i = next % 2;

        if (i == 0) {
            int crash = 89 / 0;
        }

        return module;
    }

    @Override
    public final String getSuffix() {
        int next = opaqueSeed + 3;
        opaqueState = next % 128;

        if (next % 2 != 0) {
        }

        // The edge slop shifted right by 16 is 0 for values below 65536, so the suffix length is
        // 1.
        String suffix = decodeXor("", (ViewConfiguration.getEdgeSlop() >> 16) + 1).intern();
        int next2 = opaqueState + 9;
        opaqueSeed = next2 % 128;
        int parity = next2 % 2;

        switch (parity != 0 ? 'O' : '8') {
            case 'O':
                break;
            default:
                Object[] nothing = null;
                int size = nothing.length;
        }

        return suffix;
    }

    // Unmasks chars after the 4-char header using the header and a position-scaled seed.
    private static String decodeXor(String data, int len) {
        // Null or empty data yields "" before any permutation work or locking.
        if (data == null || data.length() == 0) return "";
        char[] buf = (char[]) (data != null ? data.toCharArray() : data);

        synchronized (CharPermutation.lock) {
            // The array returned by shuffleChars, built from seed, the chars and len, is what the
            // loop below edits in place.
            char[] chunk = CharPermutation.shuffleChars(seed, buf, len);

            // Chars 0 to 3 act as a header: they are never rewritten, so every later char is
            // unmasked against the original header chars.
            for (CharPermutation.cursorB = 4; CharPermutation.cursorB < chunk.length; CharPermutation.cursorB++) {

                int prev = CharPermutation.cursorB - 4;

                int pos4 = prev;
                CharPermutation.cursorA = pos4;

                char[] buff = chunk;

                int pos = CharPermutation.cursorB;

                int keyPos = pos % 4;

                int keyXor = buff[keyPos];

                char origByte = buff[pos];

                // Each char is XORed with header char pos % 4 and with (pos - 4) * seed, the long
                // product cut to its low 16 bits by the char cast; at pos 4 the product is 0, so
                // only header char 0 applies, while at pos 5 header char 1 and seed itself apply.
                char decoded = (char) ((int) (origByte ^ keyXor ^ CharPermutation.cursorA * seed));
                buff[pos] = decoded;
            }

            char[] result = chunk;

            // The header is dropped, so the result is four chars shorter than the permuted array.
            return new String(result, 4, result.length - 4);
        }
    }
}
