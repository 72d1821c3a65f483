/*
 * A FlushTask is posted by FlushScheduler on the dispatcher's handler and runs one
 * EventDispatcher.flush there. If the flush throws anything, the error is logged and the
 * dispatcher's sending flag is cleared, so a later scheduled flush can still build a batch. A
 * private static helper builds strings from a char table; it works under FlushTaskDecodeState's
 * lock and uses that class's shared index.
 */
package com.ironsource.adqualitysdk.sdk.util;

final class FlushTask extends CallbackTask {
    private static int counterA = 1;
    private static int counterB;
    private static char[] charTable = {};
    private FlushScheduler scheduler;

    FlushTask(FlushScheduler scheduler) {
        super();
        this.scheduler = scheduler;
    }

    @Override
    public final void execute() {
        int next = counterA + 97;
        counterB = next % 128;
        int parity = next % 2;
        int zero = 0;
        try {
            // This runs on the dispatcher's handler thread, which is the only thread that posted
            // tasks run on.
            scheduler.dispatcher.flush();
        } catch (Throwable e) {
            Logger.error(decryptString(new int[]{}, "", false).intern(),
                    decryptString(new int[]{},
                    "",
                    false).intern(), e);
            // If this were left out, a throw after sending was set would block every later flush.
            EventDispatcher.endSending(scheduler.dispatcher);
            return;
        }
        int next2 = counterB + 121;
        counterA = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : zero) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decryptString(int[] offsets, String key, boolean reverse) {
        if (offsets == null || offsets.length == 0) return "";
        try {
            // From here on, any failure, including a checked exception, is rethrown through
            // sneakyThrow without being wrapped.
            byte[] keyBytes = (byte[]) (key != null ? key.getBytes("") : key);
            String result;
            // The lock guards the shared index that all the loops below use, so two callers never
            // interleave.
            synchronized (FlushTaskDecodeState.lock) {
                // The offsets array needs at least four entries: the start in the table, the
                // count, the amount to subtract, and the amount to rotate.
                int start = offsets[0];
                int count = offsets[1];
                int subtractBy = offsets[2];
                int rotateBy = offsets[3];
                char[] table = charTable;
                char[] window = new char[count];
                System.arraycopy(table, start, window, 0, count);
                char[] shifted;
                if (keyBytes != null) {
                    shifted = new char[count];
                    FlushTaskDecodeState.index = 0;
                    char prev = '\0';
                    while (FlushTaskDecodeState.index < count) {
                        if (keyBytes[FlushTaskDecodeState.index] == 1) {
                            shifted[FlushTaskDecodeState.index] = (char) ((window[FlushTaskDecodeState.index] << 1) + 1 - prev);
                        } else {
                            shifted[FlushTaskDecodeState.index] = (char) ((window[FlushTaskDecodeState.index] << 1) - prev);
                        }
                        prev = shifted[FlushTaskDecodeState.index];
                        FlushTaskDecodeState.index++;
                    }
                } else {
                    shifted = window;
                }
                // The array is rotated left by rotateBy. With count 5 and rotateBy 2, split is 3,
                // so abcde becomes cdeab.
                if (rotateBy > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(shifted, 0, copy, 0, count);
                    int split = count - rotateBy;
                    System.arraycopy(copy, 0, shifted, split, rotateBy);
                    System.arraycopy(copy, rotateBy, shifted, 0, split);
                }
                char[] reversed;
                // When the reverse flag is set, the order is flipped, so cdeab becomes baedc.
                if (reverse) {
                    reversed = new char[count];
                    FlushTaskDecodeState.index = 0;
                    while (FlushTaskDecodeState.index < count) {
                        reversed[FlushTaskDecodeState.index] = shifted[count - FlushTaskDecodeState.index - 1];
                        FlushTaskDecodeState.index++;
                    }
                } else {
                    reversed = shifted;
                }
                if (subtractBy > 0) {
                    FlushTaskDecodeState.index = 0;
                    while (FlushTaskDecodeState.index < count) {
                        reversed[FlushTaskDecodeState.index] = (char) (reversed[FlushTaskDecodeState.index] - offsets[2]);
                        FlushTaskDecodeState.index++;
                    }
                }
                result = new String(reversed);
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave a method that declares no checked
        // exceptions.
        throw (T) thrown;
    }
}
