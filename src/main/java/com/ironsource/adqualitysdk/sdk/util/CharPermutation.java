/*
 * Reorders a char array by a bit mask. Reading source in order, a character whose mask bit i
 * equals bit takes the next of the first four slots, and any other character takes the next slot
 * from index 4 on.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class CharPermutation {
   public static final Object lock = new Object();
   public static int counter;
   public static int position;
   public static int cursorA;
   public static int cursorB;
   public static int outputIndex;

   public static char[] shuffleChars(long mask, char[] source, int bit) {
      char[] result = new char[source.length];
      int head = 0;
      int tail = 4;

      // chars whose mask bit matches fill the first four slots, the rest follow
      for(int i = 0; i < source.length; ++i) {
         if ((mask >>> i & 1L) != (long)bit || head >= 4) {
            // When the slots from 4 on are used up, a character falls through to the front. For
            // six chars with mask 0b000101 and bit 1, index 4 lands in slot 2 and index 5 in slot
            // 3.
            if (tail < result.length) {
               result[tail] = source[i];
               ++tail;
               continue;
            }
         }

         result[head] = source[i];
         ++head;
      }

      return result;
   }
}
