package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import java.util.UUID;

/**
 * Provides a unique identifier read from the configuration JSON.
 *
 * <p>Each instance generates its own identifier, which is returned
 * when the configuration holds no value.
 */
public final class UniqueIdProvider extends ConfigSection {

    /** Identifier generated for this instance, used when none is configured. */
    private final String uniqueId = new StringBuilder()
            .append(decodeIdChars(new int[]{-326752728, -821398913}, TextUtils.indexOf("", "", 0) + 1).intern())
            .append(UUID.randomUUID().toString()
            .replace(decodeIdChars(new int[]{1933108735, 1568409809}, ExpandableListView.getPackedPositionType(0L) + 1).intern(),
            "")).toString();

    private static int index2 = 0;

    private static int index = 1;

    /**
     * Eighteen words. The 16 rounds use ik[0..15], and ik[16] and ik[17] are mixed in after the
     * last round.
     */
    private static int[] keyWords = new int[]{590043682, 1757663703, 4796414, -1499583358,
            893544252, -1918072680, -772214312, -1193371157, -543451982, 264536660, -1266662855,
            782065636, 1767840452, -114531526, -627494870, 1721655844, 1214696064, 1339423626};

    /**
     * Creates a new {@link UniqueIdProvider} for the given holder.
     *
     * @param holder holder passed to the base class.
     */
    public UniqueIdProvider(ConfigHolder holder) {
        // The uniqueId initializer has already run here, so each instance carries its own random
        // fallback before init.
        init(holder);
    }

    /**
     * Returns the stored unique id. If there is no stored id yet,
     * returns the locally generated unique id.
     *
     * @return the stored unique id, or the generated one as default.
     */
    public final String getStoredId() {
        int next = index + 45;
        index2 = next % 128;
        boolean parity = next % 2 != 0;
        // optString returns the generated uniqueId when the key is absent.
        String id = getJsonObject().optString(decodeIdChars(new int[]{-1238610281, 1788692422}, MotionEvent.axisFromString("") + 4).intern(), uniqueId);
        int next2 = index2 + 93;
        index = next2 % 128;
        if (next2 % 2 != 0) {
            return id;
        }
        try {
            ((UniqueIdProvider) null).superHashCode();
            return id;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Ints are taken two per block, so iArr needs an even length. Each int yields two chars, and s
     * must be at most 2 * iArr.length; for example, 2 ints give 4 chars and s picks a prefix. The
     * lock is needed because the block state is held in static AesUtil fields.
     */
    private static String decodeIdChars(int[] iArr, int s) {
        String out;
        synchronized (AesUtil.lock) {
            char[] charMat = new char[4];
            char[] pt = new char[iArr.length << 1];
            // The rounds work on a clone, so the static keyWords are left unchanged across calls.
            int[] ik = keyWords.clone();
            AesUtil.roundA = 0;
            while (AesUtil.roundA < iArr.length) {
                charMat[0] = (char) (iArr[AesUtil.roundA] >> 16);
                charMat[1] = (char) iArr[AesUtil.roundA];
                charMat[2] = (char) (iArr[AesUtil.roundA + 1] >> 16);
                charMat[3] = (char) iArr[AesUtil.roundA + 1];
                AesUtil.blockLeft = (charMat[0] << 16) + charMat[1];
                AesUtil.blockRight = (charMat[2] << 16) + charMat[3];
                AesUtil.reverseKeys(ik);
                for (int round = 0; round < 16; round++) {
                    AesUtil.blockRight = AesUtil.roundFunction(AesUtil.blockLeft ^= ik[round]) ^ AesUtil.blockRight;
                    int temp = AesUtil.blockLeft;
                    AesUtil.blockLeft = AesUtil.blockRight;
                    AesUtil.blockRight = temp;
                }
                // This swap cancels the exchange made at the end of round 16, before the two final
                // key words are XORed in.
                int swap = AesUtil.blockLeft;
                AesUtil.blockLeft = AesUtil.blockRight;
                AesUtil.blockRight = swap;
                AesUtil.blockRight = swap ^ ik[16];
                AesUtil.blockLeft ^= ik[17];
                int[] block = {AesUtil.blockLeft, AesUtil.blockRight};
                charMat[0] = (char) (AesUtil.blockLeft >>> 16);
                charMat[1] = (char) AesUtil.blockLeft;
                charMat[2] = (char) (AesUtil.blockRight >>> 16);
                charMat[3] = (char) AesUtil.blockRight;
                AesUtil.reverseKeys(ik);
                pt[AesUtil.roundA << 1] = charMat[0];
                pt[(AesUtil.roundA << 1) + 1] = charMat[1];
                pt[(AesUtil.roundA << 1) + 2] = charMat[2];
                pt[(AesUtil.roundA << 1) + 3] = charMat[3];
                AesUtil.roundA += 2;
            }
            out = new String(pt, 0, s);
        }
        return out;
    }

    /** Invoked on a null reference to raise a NullPointerException. */
    private int superHashCode() {
        return super.hashCode();
    }

}
