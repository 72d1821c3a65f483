/*
 * Reads one string from the app's SharedPreferences and keeps it in a static cache.
 * readStoredValue first settles a marker once, based on whether loading a class named by a decoded
 * string succeeds. It then reads the preference only when the marker equals another decoded
 * string. Every name comes from decode, which cuts a slice from the static character table and
 * then undoes bit packing, rotation, reversal and a character shift while holding a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class StoredValueReader {
    /**
     * Filled by initEncodedChars in the static initializer, so it is set before any decode call
     * can read it.
     */
    private static char[] encodedChars;
    private static int roundCounter;
    private static String cachedValue = null;
    private static String cachedKey = null;
    private static int roundSeed;

    static {
        roundSeed = 1;
        initEncodedChars();
        // roundCounter still holds its default 0 here, so next is 91, roundSeed becomes 91, and
        // the odd value skips the branch below.
        int next = roundCounter + 91;
        roundSeed = next % 128;
        if (next % 2 == 0) {
            try {
                ((StoredValueReader) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }
    
    /**
     * Returns a value stored in SharedPreferences, if available.
     * The value is kept once it has been read.
     */
    public static String readStoredValue(Context context) {
        // The cache is only set by a non-null read, so if the marker does not match or the
        // preference is absent, every later call repeats the lookup.
        if (cachedValue == null) {
            // Resolve the marker only once, depending on whether the decoded class can be loaded
            if (cachedKey == null) {
                int next = roundSeed + 25;
                roundCounter = next % 128;
                int parity = next % 2;
                try {
                    // The load either succeeds or throws, and both outcomes assign a non-null
                    // interned string, so this check runs only once.
                    Class.forName(decode(new int[]{}, "", true).intern());
                    cachedKey = decode(new int[]{}, "", true).intern();
                } catch (Throwable e) {
                    cachedKey = decode(new int[]{}, "", true).intern();
                }
            }
            
            // Read the value from SharedPreferences when the marker matches
            if (cachedKey.equals(decode(new int[]{}, "", true).intern())) {
                int next = roundSeed + 115;
                roundCounter = next % 128;
                SharedPreferences sharedPreferences;
                String prefKey;
                // The parity of next chooses which reverse flag goes to the file name and which
                // goes to the key.
                if (next % 2 == 0) {
                    // A mode of 0 is Context.MODE_PRIVATE.
                    sharedPreferences = context.getSharedPreferences(decode(new int[]{}, "", false).intern(), 0);
                    prefKey = decode(new int[]{}, "", true);
                } else {
                    sharedPreferences = context.getSharedPreferences(decode(new int[]{}, "", true).intern(), 0);
                    prefKey = decode(new int[]{}, "", false);
                }
                // getString returns null when the key is absent, which leaves the cache empty.
                cachedValue = sharedPreferences.getString(prefKey.intern(), null);
            }
        }
        return cachedValue;
    }

    /**
     * Decodes a string from the encoded character table.
     * params holds offset, length, character delta and rotation.
     */
    private static String decode(int[] params, String bitString, boolean reverse) {
        if (params == null || params.length == 0) return "";
        try {
            byte[] bits = bitString != null ? bitString.getBytes("") : null;
            String result;
            // The lock is needed because DecoderState.index is a shared static loop counter, and
            // two decodes running at once would overwrite each other's position.
            synchronized (DecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] table = StoredValueReader.encodedChars;
                char[] chars = new char[length];
                // offset plus length must lie within the table, or arraycopy throws and the error
                // is rethrown at the catch below.
                System.arraycopy(table, offset, chars, 0, length);
                char[] unpacked;
                if (bits != null) {
                    unpacked = new char[length];
                    DecoderState.index = 0;
                    char previous = '\0';
                    while (DecoderState.index < length) {
                        if (bits[DecoderState.index] == 1) {
                            // Each output char is twice the packed char, plus its bit, minus the
                            // previous output: packed chars 3 and 5 with bits 1 and 0 give
                            // 6+1-0=7, then 10-7=3.
                            unpacked[DecoderState.index] = (char) ((chars[DecoderState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[DecoderState.index] = (char) ((chars[DecoderState.index] << 1) - previous);
                        }
                        previous = unpacked[DecoderState.index];
                        DecoderState.index++;
                    }
                } else {
                    unpacked = chars;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(unpacked, 0, copy, 0, length);
                    // This rotates left by rotation: with length 5 and rotation 2, abcde becomes
                    // cdeab.
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, unpacked, remaining, rotation);
                    System.arraycopy(copy, rotation, unpacked, 0, remaining);
                }
                char[] ordered;
                if (reverse) {
                    ordered = new char[length];
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        ordered[DecoderState.index] = unpacked[length - DecoderState.index - 1];
                        DecoderState.index++;
                    }
                } else {
                    ordered = unpacked;
                }
                if (delta > 0) {
                    DecoderState.index = 0;
                    while (DecoderState.index < length) {
                        // The shift is undone by subtracting delta from every char, for example
                        // 'd' minus 3 gives 'a'.
                        ordered[DecoderState.index] = (char) (ordered[DecoderState.index] - params[2]);
                        DecoderState.index++;
                    }
                }
                result = new String(ordered);
            }
            return result;
        } catch (Throwable thrown) {
            // The original throwable is rethrown unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
