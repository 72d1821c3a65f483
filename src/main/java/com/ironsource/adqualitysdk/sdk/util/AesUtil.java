/*
 * Holds shared static int fields and a lock, plus two helpers: an in-place int array reversal and
 * a mix of a value's four bytes through the tables of CipherTables.INSTANCE.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class AesUtil {

  public static int index;
  public static int offset;
  public static int count;
  public static final Object LOCK = new Object();
  /**
   * Both names refer to one object, so synchronizing on either excludes the other.
   */
  public static final Object lock = LOCK;
  public static int roundA;
  public static int roundB;
  public static int roundC;
  public static int left;
  public static int right;
  public static int blockLeft;
  public static int blockRight;
  public static int totalBlocks;
  public static int xorBlockHigh;
  public static int xorBlockLow;

  public static void reverseInPlace(int[] values) {
    // Swaps mirrored pairs up to the midpoint; an odd length leaves the middle element in place,
    // e.g. {1,2,3} becomes {3,2,1}.
    for (int i = 0; i < values.length / 2; i++) {
      int swap = values[i];
      values[i] = values[values.length - i - 1];
      values[values.length - i - 1] = swap;
    }
  }

  // Mixes the four bytes of the value through the four substitution tables.
  public static int roundFunction(int value) {
    CipherTables tables = CipherTables.INSTANCE;
    // The + binds tighter than ^, so this is (S0 + S1) XOR S2; the unsigned shift keeps the top
    // byte in 0..255 without a mask, and int addition wraps on overflow.
    int mixed = tables.sBoxes[0][value >>> 24]
            + tables.sBoxes[1][value >>> 16 & 0xFF]
            ^ tables.sBoxes[2][value >>> 8 & 0xFF];
    return mixed + tables.sBoxes[3][value & 0xFF];
  }

  // Callers' other names for reverseInPlace and roundFunction.
  public static void reverseKeys(int[] values) {
    reverseInPlace(values);
  }

  public static int substitute(int value) {
    return roundFunction(value);
  }
}
