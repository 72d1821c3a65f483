/*
 * Encrypts or decrypts one 64-bit block with Blowfish and writes the two output halves into pair.
 * Decryption runs the same rounds over the P-array, which is reversed in place and restored before
 * returning.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * Runs the Blowfish rounds over one 64-bit block.
 */
public final class BlowfishCipher {

    public static void processBlock(int xl, int xr, boolean isEncryption, int rounds,
                                    int[] pBox, int[][] sBoxes, int[] pair) {
        // Decryption walks the P-array in reverse order.
        if (!isEncryption) {
            reverseArray(pBox);
        }
        for (int i = 0; i < rounds; i++) {
            xl = xl ^ pBox[i];
            // Round function ((S0[a] + S1[b]) ^ S2[c]) + S3[d] over the bytes of xl from high to
            // low, with int sums wrapping modulo 2^32.
            int result = sBoxes[0][xl >>> 24] + sBoxes[1][xl >>> 16 & 0xff];
            result = result ^ sBoxes[2][xl >>> 8 & 0xff];
            result = result + sBoxes[3][xl & 0xff];
            xr = xr ^ result;
            int temp = xl;
            xl = xr;
            xr = temp;
        }
        // Final whitening always uses the last two P entries, so for decryption to invert
        // encryption rounds should equal pBox.length minus 2, e.g. 16 for 18 entries.
        xl = xl ^ pBox[pBox.length - 2];
        xr = xr ^ pBox[pBox.length - 1];
        if (!isEncryption) {
            reverseArray(pBox);
        }
        // Storing xr first undoes the swap made by the last round.
        pair[0] = xr;
        pair[1] = xl;
    }

    private static void reverseArray(int[] pBox) {
        for (int i = 0; i < pBox.length / 2; i++) {
            int temp = pBox[i];
            pBox[i] = pBox[pBox.length - i - 1];
            pBox[pBox.length - i - 1] = temp;
        }
    }

}
