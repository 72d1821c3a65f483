/*
 * Sends log output onward: logInfo writes through Logger, and logError goes through reportError to
 * ErrorReporter. Both put a constant from decryptString in front of the tag. The error report also
 * carries the message's hash code in hex as an extra field.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;

public final class ErrorLogger {
    private static int counterA = 1;
    /**
     * Subtracted from every table entry in decryptString.
     */
    private static int decodeShift = 46;
    private static boolean decodeFlagA = true;
    private static boolean decodeFlagB = true;
    private static int counterB;
    /**
     * Lookup table indexed by source value plus or minus offset in decryptString.
     */
    private static char[] decodeTable = {};

    public static void logInfo(String tag, String message) {
        Logger.info(new StringBuilder().append(decryptString(null, null, TextUtils.getCapsMode("", 0, 0) + 127, "").intern()).append(tag).toString(), message);
        counterB = (counterA + 21) % 128;
    }

    public static void logError(String tag, String message, Throwable throwable) {
        int next = counterA + 49;
        counterB = next % 128;
        if (next % 2 == 0) {
            reportError(tag, message, throwable);
        } else {
            reportError(tag, message, throwable);
            // always throws
            ((ErrorLogger) null).hashCode();
        }
        counterB = (counterA + 59) % 128;
    }

    private static void reportError(String tag, String message, Throwable throwable) {
        // The message must be non-null because its hashCode is taken. Integer.toHexString prints
        // negatives in two's complement, for example a hash of -1 gives ffffffff.
        ErrorReporter.report(new StringBuilder().append(decryptString(null, null, TextUtils.lastIndexOf("", '0', 0, 0) + 128, "").intern()).append(tag).toString(), message, Integer.toHexString(message.hashCode()), throwable, null, false);
        int next = counterA + 61;
        counterB = next % 128;
        if (next % 2 != 0) {
            // always throws
            int trap = 42 / 0;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String charSource, int[] indexSource, int offset, String byteSource) {
        // Returns an empty string when byteSource is null or empty, before any other input is
        // read.
        if (byteSource == null || byteSource.length() == 0) return "";
        try {
            // Encoding failures from getBytes are caught below and rethrown unchanged.
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            synchronized (CharTableDecodeState.lock) {
                char[] table = decodeTable;
                int shift = decodeShift;
                // The flags choose the source: bytes when decodeFlagB is set, otherwise chars when
                // decodeFlagA is set, otherwise the int array.
                if (decodeFlagB) {
                    char[] out = new char[bytes.length];
                    CharTableDecodeState.length = bytes.length;
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        // The source is read from its end, so the output is reversed: with length
                        // 3, out[0] comes from source[2]. Each char is table[source + offset] -
                        // shift; the other two paths subtract offset instead.
                        out[CharTableDecodeState.index] = (char) (table[bytes[(CharTableDecodeState.length - 1) - CharTableDecodeState.index] + offset] - shift);
                        CharTableDecodeState.index++;
                    }
                    return new String(out);
                } else if (decodeFlagA) {
                    char[] out = new char[chars.length];
                    CharTableDecodeState.length = chars.length;
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        out[CharTableDecodeState.index] = (char) (table[chars[(CharTableDecodeState.length - 1) - CharTableDecodeState.index] - offset] - shift);
                        CharTableDecodeState.index++;
                    }
                    return new String(out);
                } else {
                    char[] out = new char[indexSource.length];
                    CharTableDecodeState.length = indexSource.length;
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        out[CharTableDecodeState.index] = (char) (table[indexSource[(CharTableDecodeState.length - 1) - CharTableDecodeState.index] - offset] - shift);
                        CharTableDecodeState.index++;
                    }
                    return new String(out);
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
