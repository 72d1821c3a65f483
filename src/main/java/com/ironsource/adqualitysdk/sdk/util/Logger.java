/*
 * Routes log calls at error, warn, info, debug and verbose levels to android.util.Log, choosing
 * for each message between a test-mode path and a level-gated path. The simple entry points
 * forward to a worker (logError, warnUnlessDisabled, logInfo, logDebug, logVerbose) and pass their
 * tag as both tag and levelTag. A worker asks Config whether test mode is on; if so, it logs under
 * buildTag(tag), otherwise it logs only when its printLog flag allows and the Config log level
 * accepts that level. Every tag gets a prefix produced by decode, and most methods update the
 * shared static counters.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class Logger {

    // Counters whose parity picks the branch taken in each method below.
    private static int counterA = 1;

    private static int counterB = 0;

    // Settings and lookup table for decode().
    private static int charShift = 126;
    /**
     * When true, decode reads only the bytes argument and ignores chars and codes; it is checked
     * first, so useCharInput matters only when this is false.
     */
    private static boolean useByteInput = true;
    private static boolean useCharInput = true;
    /**
     * Each input code, after the offset is applied, indexes this table, so every code plus offset
     * must fall inside its length or decode throws ArrayIndexOutOfBoundsException.
     */
    private static char[] charTable = {};

    /**
     * Reads the level from the Config singleton on each call, so a level change applies to the
     * next log call with nothing cached here.
     */
    private static ISAdQualityLogLevel getLogLevel() {
        int i = counterA + 125;
        counterB = i % 128;
        ISAdQualityLogLevel level;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            level = Config.getInstance().getLogLevel();
        } else {
            level = Config.getInstance().getLogLevel();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = counterB + 125;
        counterA = i1 % 128;
        if ((i1 % 2 == 0 ? 14 : 29) != 14) {
            return level;
        }
        try {
            int i2 = 67 / 0;
            return level;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Test mode is read fresh from Config; each worker consults it before any level check and,
     * when true, logs under buildTag(tag) whatever printLog or the level say.
     */
    private static boolean isTestMode() {
        int i = counterB + 39;
        counterA = i % 128;
        int i1 = i % 2;
        boolean enabled = Config.getInstance().isTestMode();
        int i2 = counterA + 53;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return enabled;
    }

    /**
     * Delegates with a null throwable, so Log.e is called without a stack trace.
     */
    public static void error(String tag, String message) {
        int i = counterB + 113;
        counterA = i % 128;
        int i1 = i % 2;
        error(tag, message, null);
        int i2 = counterB + 45;
        counterA = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Passes printLog true, so outside test mode the message appears whenever the configured level
     * accepts ERROR.
     */
    public static void error(String tag, String message, Throwable throwable) {
        int i = counterA + 87;
        counterB = i % 128;
        int i1 = i % 2;
        logError(tag, tag, message, throwable, true);
        int i2 = counterA + 97;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Same as the three-argument form with a null throwable.
     */
    public static void errorWithoutReport(String tag, String message) {
        int i = counterA + 121;
        counterB = i % 128;
        int i1 = i % 2;
        errorWithoutReport(tag, message, null);
        int i2 = counterA + 83;
        counterB = i2 % 128;
        if ((i2 % 2 != 0 ? 51 : 59) != 59) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void errorWithoutReport(String tag, String message, Throwable throwable) {
        int i = counterA + 85;
        counterB = i % 128;
        if ((i % 2 != 0 ? 49 : 30) != 49) {
            logError(tag, tag, message, throwable, false);
        } else {
            logError(tag, tag, message, throwable, true);
        }
        int i1 = counterA + 89;
        counterB = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i2 = 90 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    /**
     * printLog decides whether the message may be printed outside test mode; with false it is
     * logged only in test mode.
     */
    public static void errorIf(String tag, String message, boolean printLog) {
        int i = counterB + 27;
        counterA = i % 128;
        int i1 = i % 2;
        logErrorTagged(tag, tag, message, printLog);
        int i2 = counterA + 21;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * The test-mode path logs under tag while the level-gated path logs under levelTag, letting
     * callers pick a different tag for normal output.
     */
    public static void logErrorTagged(String tag, String levelTag, String message, boolean printLog) {
        int i = counterA + 31;
        counterB = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            logError(tag, levelTag, message, null, printLog);
            try {
                int i1 = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            logError(tag, levelTag, message, null, printLog);
        }
        int i1 = counterA + 47;
        counterB = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i2 = 46 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Same gating as the three-argument errorIf, but the throwable's stack trace is handed to
     * Log.e.
     */
    public static void errorIf(String tag, String message, Throwable throwable, boolean printLog) {
        int i = counterA + 101;
        counterB = i % 128;
        int i1 = i % 2;
        logError(tag, tag, message, throwable, printLog);
        int i2 = counterB + 21;
        counterA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Two-stage gate: test mode logs under tag and returns; otherwise the message is printed under
     * levelTag only when printLog is true and the level accepts ERROR. Example: test mode off,
     * printLog true and a level rejecting ERROR produce no output.
     */
    private static void logError(String tag, String levelTag, String message, Throwable throwable, boolean printLog) {
        int i = counterB + 91;
        counterA = i % 128;
        if ((i % 2 == 0 ? 33 : 49) != 49) {
            boolean enabled = isTestMode();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
            if (enabled) {
                Log.e(buildTag(tag), message, throwable);
                return;
            }
        } else if (isTestMode()) {
            Log.e(buildTag(tag), message, throwable);
            return;
        }
        // The ternary maps acceptance to 0, so the test holds exactly when shouldPrintLog returns
        // true; printLog is checked first, so getLogLevel is not called when it is false.
        if (printLog && (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR) ? 0 : 1) == 0) {
            int i1 = counterA + 21;
            counterB = i1 % 128;
            int i2 = i1 % 2;
            Log.e(buildTag(levelTag), message, throwable);
        }
        int i1 = counterA + 121;
        counterB = i1 % 128;
        if (i1 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    /**
     * Warnings have no level check at all: they are printed only in test mode.
     */
    public static void warn(String tag, String message) {
        int i = counterA + 39;
        counterB = i % 128;
        int i1 = i % 2;
        warnUnlessDisabled(tag, message);
        int i2 = counterB + 119;
        counterA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns early when test mode is off, so reaching Log.w requires test mode, and the tag is
     * never swapped for a separate levelTag.
     */
    private static void warnUnlessDisabled(String tag, String message) {
        int i = counterB + 123;
        counterA = i % 128;
        if ((i % 2 == 0 ? 1 : 12) != 1) {
            if (!isTestMode()) {
                int i1 = counterA + 51;
                counterB = i1 % 128;
                int i2 = i1 % 2;
                return;
            }
        } else {
            boolean enabled = isTestMode();
            int i1;
            try {
                ((Logger) null).baseHashCode();
                i1 = enabled ? 99 : 15;
            } catch (Throwable e) {
                throw e;
            }
            if (i1 != 99) {
                int i2 = counterA + 51;
                counterB = i2 % 128;
                int i3 = i2 % 2;
                return;
            }
        }
        int i1 = counterB + 63;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        Log.w(buildTag(tag), message);
        int i3 = counterA + 51;
        counterB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Despite the name, this passes printLog true, so outside test mode the INFO level check still
     * decides.
     */
    public static void infoAlways(String tag, String message) {
        int i = counterB + 63;
        counterA = i % 128;
        int i1 = i % 2;
        logInfo(tag, tag, message, true);
        int i2 = counterB + 109;
        counterA = i2 % 128;
        if ((i2 % 2 == 0 ? 61 : 39) != 61) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Passes printLog false, so info messages appear only in test mode.
     */
    public static void info(String tag, String message) {
        int i = counterB + 85;
        counterA = i % 128;
        if (i % 2 == 0) {}
        logInfo(tag, tag, message, false);
    }

    /**
     * The labeled block holds the test-mode path; break enabledPath skips it when test mode is off
     * and falls through to the printLog and INFO level check.
     */
    private static void logInfo(String tag, String levelTag, String message, boolean printLog) {
        int i = counterB + 37;
        counterA = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        enabledPath: {
            if (i1 == 0) {
                boolean enabled = isTestMode();
                int i3;
                try {
                    int i4 = 72 / 0;
                    i3 = enabled ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (i3 == 0) {
                    break enabledPath;
                }
            } else if ((isTestMode() ? 0 : 1) == 1) {
                break enabledPath;
            }
            Log.i(buildTag(tag), message);
            int i4 = counterB + 125;
            counterA = i4 % 128;
            if (i4 % 2 == 0) {
                try {
                    ((Logger) null).baseHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        // i2 is 1, so the expression is 0 only when printLog is true, and the level is read only
        // in that case.
        if ((printLog ? 0 : i2) == 0) {
            int i3 = counterB + 107;
            counterA = i3 % 128;
            int i4 = i3 % 2;
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
                Log.i(buildTag(levelTag), message);
            }
        }
    }

    /**
     * Routes through debugInternal with printLog true and no object, so outside test mode the
     * DEBUG level check decides.
     */
    public static void debugAlways(String tag, String message) {
        int i = counterA + 103;
        counterB = i % 128;
        int i1 = i % 2;
        debugInternal(tag, tag, message, null);
        int i2 = counterA + 121;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Same as the two-argument form, but a non-null object is appended to the message.
     */
    public static void debugAlways(String tag, String message, Object object) {
        int i = counterA + 43;
        counterB = i % 128;
        int i1 = i % 2;
        debugInternal(tag, tag, message, object);
        int i2 = counterB + 33;
        counterA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Fixes printLog to true for both debugAlways overloads.
     */
    private static void debugInternal(String tag, String levelTag, String message, Object object) {
        int i = counterA + 1;
        counterB = i % 128;
        int i1 = i % 2;
        logDebug(tag, levelTag, message, object, true);
        int i2 = counterA + 65;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Forwards with a null object, so the message is logged unchanged.
     */
    public static void debug(String tag, String message) {
        int i = counterA + 5;
        counterB = i % 128;
        int i1 = i % 2;
        debug(tag, message, null);
        int i2 = counterB + 41;
        counterA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * printLog is false: outside test mode debug messages are dropped whatever the level.
     */
    public static void debug(String tag, String message, Object object) {
        int i = counterA + 51;
        counterB = i % 128;
        int i1 = i % 2;
        logDebug(tag, tag, message, object, false);
        int i2 = counterA + 93;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Builds the final message first, then applies the same test-mode-then-level gating as
     * logError, using DEBUG. Being public, it lets callers pass a separate levelTag used only on
     * the level-gated path.
     */
    public static void logDebug(String tag, String levelTag, String message, Object object, boolean printLog) {
        int i = counterB + 123;
        counterA = i % 128;
        appendObject: {
            if (i % 2 == 0) {
                try {
                    ((Logger) null).baseHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (object == null) {
                    break appendObject;
                }
            } else if (object == null) {
                break appendObject;
            }
            // A non-null object is joined to the message with a decoded string and its toString();
            // this runs before any gating, so object.toString() is called even when nothing is
            // printed.
            message = new StringBuilder().append(message)
                    .append(decode(MotionEvent.axisFromString("") + 128, null, null, "").intern())
                    .append(object.toString()).toString();
        }
        // The expression equals 1 only when test mode is off, so this block is the test-mode path,
        // logging under tag.
        if ((isTestMode() ? 0 : 1) != 1) {
            int i1 = counterB + 19;
            counterA = i1 % 128;
            if ((i1 % 2 == 0 ? 59 : 57) != 59) {
                Log.d(buildTag(tag), message);
                return;
            }
            Log.d(buildTag(tag), message);
            try {
                int i2 = 62 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Outside test mode, both printLog and the DEBUG level check must pass, and the message
        // then goes out under levelTag.
        if (printLog) {
            int i1 = counterB + 19;
            counterA = i1 % 128;
            int i2 = i1 % 2;
            if ((getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG) ? 25 : 94) == 25) {
                Log.d(buildTag(levelTag), message);
                int i3 = counterB + 43;
                counterA = i3 % 128;
                int i4 = i3 % 2;
            }
        }
    }

    /**
     * Verbose has no printLog flag: outside test mode the VERBOSE level check alone decides.
     */
    public static void verbose(String tag, String message) {
        int i = counterB + 107;
        counterA = i % 128;
        int i1 = i % 2;
        logVerbose(tag, tag, message);
        int i2 = counterA + 75;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    private static void logVerbose(String tag, String levelTag, String message) {
        int i = counterA + 79;
        counterB = i % 128;
        int i1 = i % 2;
        // 56 marks test mode on; that path logs under tag and returns before the level check.
        if ((isTestMode() ? 56 : 94) != 94) {
            Log.v(buildTag(tag), message);
            return;
        }
        if ((getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE) ? 41 : 1) == 41) {
            Log.v(buildTag(levelTag), message);
        }
        int i2 = counterA + 31;
        counterB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Every Log call in this class passes its tag through here. The prefix is decoded on each call
     * and interned, so repeated calls share one String instance for it.
     */
    private static String buildTag(String tag) {
        String prefixed = new StringBuilder()
                .append(decode(127 - TextUtils.indexOf("", "", 0), null, null,
                "")
                .intern()).append(tag).toString();
        int i = counterB + 47;
        counterA = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            return prefixed;
        }
        try {
            int length = ((Object[]) null).length;
            return prefixed;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Maps each input code, read back to front, through the char table.
    private static String decode(int offset, int[] codes, String chars, String bytes) {
        // ISO-8859-1 maps each char up to U+00FF to a single byte of the same value, so the string
        // becomes one code per char. Bytes are signed, so chars above 127 give negative codes
        // before the offset is added.
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            String result;
            // All three paths use the static CharTableDecodeState fields as loop index and length,
            // so the lock keeps concurrent decodes from overwriting each other's counters.
            synchronized (CharTableDecodeState.lock) {
                char[] table = charTable;
                int shift = charShift;
                // The byte path adds offset to each code, while the char and int paths subtract
                // it. With useByteInput true, a null bytes argument throws NullPointerException,
                // which sneakyThrow passes on.
                if (useByteInput) {
                    char[] out = new char[CharTableDecodeState.length = byteInput.length];
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        // Output position k reads input position length-1-k, so the input is
                        // reversed: for three codes, out[0] comes from the last code and out[2]
                        // from the first. Each looked-up table char is then reduced by shift.
                        out[CharTableDecodeState.index] = (char) (table[byteInput[CharTableDecodeState.length - 1 - CharTableDecodeState.index] + offset] - shift);
                        CharTableDecodeState.index++;
                    }
                    return new String(out);
                }
                if (useCharInput) {
                    char[] out = new char[CharTableDecodeState.length = charInput.length];
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        // Same reversal, but offset is subtracted from the char code before it
                        // indexes the table.
                        out[CharTableDecodeState.index] = (char) (table[charInput[CharTableDecodeState.length - 1 - CharTableDecodeState.index] - offset] - shift);
                        CharTableDecodeState.index++;
                    }
                    return new String(out);
                }
                // Reached only when both flags are false; codes must then be non-null.
                char[] out = new char[CharTableDecodeState.length = codes.length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < CharTableDecodeState.length) {
                    out[CharTableDecodeState.index] = (char) (table[codes[CharTableDecodeState.length - 1 - CharTableDecodeState.index] - offset] - shift);
                    CharTableDecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies Java's rule that the path
            // end in return or throw. A checked exception such as UnsupportedEncodingException
            // leaves decode unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // as is without this method declaring it.
        throw (T) thrown;
    }

    /**
     * Returns the identity hash from Object through super.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
