/*
 * Intercepts MediaPlayer info events: onInfo first passes the player and the what and extra codes,
 * with the wrapper itself, to a MediaInfoCallback. It then forwards them to the wrapped
 * OnInfoListener from ValueHolder and returns that listener's answer. The callback's own boolean
 * result is dropped, and any Throwable it throws is reported through ErrorReporter without
 * stopping the forward. With no wrapped listener onInfo returns false, which tells MediaPlayer the
 * event was not handled.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;
import android.view.ViewConfiguration;

public final class MediaInfoListenerWrapper extends ValueHolder<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    /**
     * Set once by the constructor and called on every onInfo before the wrapped listener.
     */
    private MediaInfoCallback callback;

    public interface MediaInfoCallback {
        boolean dispatchInfo(MediaInfoListenerWrapper hook, MediaPlayer player, int what, int extra);
    }

    public MediaInfoListenerWrapper(MediaPlayer.OnInfoListener listener, MediaInfoCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        int i3 = flowCounter + 113;
        flowIndex = i3 % 128;
        int i4 = i3 % 2 == 0 ? 74 : 40;
        try {
            if (i4 == 40) {
                this.callback.dispatchInfo(this, player, what, extra);
            } else {
                this.callback.dispatchInfo(this, player, what, extra);
                int length = ((Object[]) null).length;
            }
        } catch (Throwable th) {
            ErrorReporter.report(decodeString("", 1 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), decodeString("", 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), th, false);
        }
        if (getValue() != null) {
            int i5 = flowCounter + 91;
            flowIndex = i5 % 128;
            boolean onInfo;
            if (i5 % 2 == 0) {
                onInfo = getValue().onInfo(player, what, extra);
                ((MediaInfoListenerWrapper) null).superHashCode();
            } else {
                onInfo = getValue().onInfo(player, what, extra);
            }
            return onInfo;
        }
        // Reached only when no listener is wrapped; the callback alone can never mark an event
        // handled.
        return false;
    }

    // Decodes an obfuscated string constant; the first four chars hold the key.
    private static String decodeString(String str, int i) {
        // Null or empty input returns an empty string before the lock is taken, so the null branch
        // below is never reached.
        if (str == null || str.length() == 0) return "";
        char[] cArr;
        synchronized (CharPermutation.lock) {
            if (str != null) {
                cArr = str.toCharArray();
            } else {
                cArr = (char[]) (Object) str;
            }
            char[] shuffleChars = CharPermutation.shuffleChars(tag, cArr, i);
            // The first four chars are never rewritten: they act as a repeating key picked by
            // cursorB % 4 and are cut off by the final String constructor.
            CharPermutation.cursorB = 4;
            while (CharPermutation.cursorB < shuffleChars.length) {
                CharPermutation.cursorA = CharPermutation.cursorB - 4;
                // For example at cursorB 5, cursorA is 1, so that char is XORed with the char at
                // position 1 and with tag truncated to int.
                shuffleChars[CharPermutation.cursorB] = (char) (((int) (shuffleChars[CharPermutation.cursorB] ^ shuffleChars[CharPermutation.cursorB % 4])) ^ ((int) (CharPermutation.cursorA * tag)));
                CharPermutation.cursorB++;
            }
            return new String(shuffleChars, 4, shuffleChars.length - 4);
        }
    }

    /**
     * Returns the superclass hashCode, since this class declares no hashCode of its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    // Control-flow counters
    private static int flowIndex = 1;
    private static int flowCounter;
    private static long tag = -394927116704543577L;
}
