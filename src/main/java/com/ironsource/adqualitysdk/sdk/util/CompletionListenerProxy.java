/*
 * Wraps a MediaPlayer.OnCompletionListener so that each completion goes first to a
 * CompletionCallback and then to the wrapped listener held by ValueHolder, if one is set. A
 * Throwable from the callback is caught and reported through ErrorReporter with two messages built
 * by decodeChars, so a failing callback still lets the wrapped listener run. decodeChars rebuilds
 * text from a slice of the static textbuffer and keeps its loop index in CharTableDecodeState
 * under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;

import java.io.UnsupportedEncodingException;

public final class CompletionListenerProxy extends ValueHolder<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    private static int fieldFlag;
    private static int fieldOffset = 1;
    private static char[] textbuffer = {};
    private CompletionCallback callback;

    public CompletionListenerProxy(MediaPlayer.OnCompletionListener listener, CompletionCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The static counter moves on each call and the parity of the sum selects a branch;
        // fieldFlag keeps the sum modulo 128.
        int ticks = fieldOffset + 121;
        fieldFlag = ticks % 128;
        try {
            this.callback.dispatchCompletion(this, mp);
            if (ticks % 2 != 0) {
                // deliberate NullPointerException on the odd-counter path
                int length = ((Object[]) null).length;
            }
        } catch (Throwable th) {
            ErrorReporter.report(decodeChars(new int[]{}, "", true).intern(), decodeChars(new int[]{}, "", false).intern(), th, false);
        }
        // Both branches forward the same MediaPlayer to the wrapped listener after the callback
        // has run, so the callback sees the event first.
        if (getValue() != null) {
            int next = fieldOffset + 99;
            fieldFlag = next % 128;
            if (next % 2 != 0) {
                getValue().onCompletion(mp);
                int length = ((Object[]) null).length;
            } else {
                getValue().onCompletion(mp);
            }
        }
    }

    /**
     * indexCursors holds start, length, subtract amount and rotation, in that order, and needs all
     * four entries whenever either argument is non-empty. With a key, byteKey must have at least
     * length bytes.
     */
    private static String decodeChars(int[] indexCursors, String key, boolean labelMode) {
        if ((indexCursors == null || indexCursors.length == 0) && (key == null || key.length() == 0)) return "";
        byte[] byteKey = null;
        if (key != null) {
            try {
                byteKey = key.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        }
        // The lock serializes use of the static CharTableDecodeState.index loop variable.
        synchronized (CharTableDecodeState.lock) {
            int start = indexCursors[0];
            int length = indexCursors[1];
            int mode = indexCursors[2];
            int extraOffset = indexCursors[3];
            char[] rawBuffer = new char[length];
            System.arraycopy(textbuffer, start, rawBuffer, 0, length);
            char[] workingBuffer = rawBuffer;
            if (byteKey != null) {
                workingBuffer = new char[length];
                int carry = 0;
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < length) {
                    if (byteKey[CharTableDecodeState.index] == 1) {
                        // Each output char is twice the raw char, plus one where the key byte is
                        // 1, minus the previous output char. Raw 5 with key 1 and carry 0 gives
                        // 11, then raw 7 with key 0 gives 14 - 11 = 3.
                        workingBuffer[CharTableDecodeState.index] = (char) (((rawBuffer[CharTableDecodeState.index] << 1) + 1) - carry);
                    } else {
                        workingBuffer[CharTableDecodeState.index] = (char) ((rawBuffer[CharTableDecodeState.index] << 1) - carry);
                    }
                    carry = workingBuffer[CharTableDecodeState.index];
                    CharTableDecodeState.index++;
                }
            }
            if (extraOffset > 0) {
                char[] shiftBuffer = new char[length];
                System.arraycopy(workingBuffer, 0, shiftBuffer, 0, length);
                // Rotates left by extraOffset: with length 5 and offset 2 the boundary is 3, so
                // abcde becomes cdeab.
                int boundary = length - extraOffset;
                System.arraycopy(shiftBuffer, 0, workingBuffer, boundary, extraOffset);
                System.arraycopy(shiftBuffer, extraOffset, workingBuffer, 0, boundary);
            }
            char[] resultBuffer = workingBuffer;
            if (labelMode) {
                resultBuffer = new char[length];
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < length) {
                    resultBuffer[CharTableDecodeState.index] = workingBuffer[(length - CharTableDecodeState.index) - 1];
                    CharTableDecodeState.index++;
                }
            }
            // When labelMode is false, resultBuffer is still workingBuffer, so this subtraction
            // edits it in place.
            if (mode > 0) {
                CharTableDecodeState.index = 0;
                while (CharTableDecodeState.index < length) {
                    resultBuffer[CharTableDecodeState.index] = (char) (resultBuffer[CharTableDecodeState.index] - indexCursors[2]);
                    CharTableDecodeState.index++;
                }
            }
            String decoded = new String(resultBuffer);
            return decoded;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the checked exception leave unchanged. Callers write throw
        // rethrow(e) so the compiler treats the statement as ending the block.
        throw (T) thrown;
    }

    public interface CompletionCallback {
        void dispatchCompletion(CompletionListenerProxy hook, MediaPlayer player);
    }
}
