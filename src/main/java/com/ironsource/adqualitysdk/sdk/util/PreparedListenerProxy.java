/*
 * Wraps a MediaPlayer.OnPreparedListener. onPrepared hands the player to a PreparedCallback,
 * reports anything the callback throws through ErrorReporter, and then forwards to the wrapped
 * listener held by ValueHolder when it is non-null. The report messages come from decodeString,
 * which shifts, rotates and optionally reverses characters while keeping its loop state in
 * DecodeState under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;

public final class PreparedListenerProxy extends ValueHolder<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    private static int overrideTicks;
    private static int resetFlag = 1;
    private static int tickReset = 160;
    private PreparedCallback callback;

    public PreparedListenerProxy(MediaPlayer.OnPreparedListener listener, PreparedCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Each step adds a constant to overrideTicks and stores the result modulo 128 in
        // resetFlag; the parity of the last sum picks the forwarding branch.
        int ticks = overrideTicks + 95;
        resetFlag = ticks % 128;
        int parity = ticks % 2;
        try {
            this.callback.dispatchPrepared(this, mp);
            int next = overrideTicks + 77;
            resetFlag = next % 128;
        } catch (Throwable th) {
            float complexToFloat = TypedValue.complexToFloat(0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // The decodeString arguments mix constants with platform calls on zero inputs and the
            // process id, so length, shift and rotation are computed at report time.
            ErrorReporter.report(decodeString(27 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), true, (android.os.Process.myPid() >> 22) + 262, 23 + View.MeasureSpec.getSize(0), "").intern(), decodeString(32 + TextUtils.indexOf("", '0'), false, 256 - ExpandableListView.getPackedPositionGroup(0L), -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), "").intern(), th, false);
        }
        if (getValue() != null) {
            int next = overrideTicks + 103;
            resetFlag = next % 128;
            if (next % 2 != 0) {
                getValue().onPrepared(mp);
            } else {
                getValue().onPrepared(mp);
                // deliberate ArithmeticException on the even-counter path
                int fault = 53 / 0;
            }
        }
    }

    /**
     * length sets the output size and must not exceed s.length(). shift is added to each char and
     * tickReset subtracted, so char 100 with shift 200 becomes 140. The array is then rotated left
     * by rotation and reversed when reverse is true.
     */
    private static String decodeString(int length, boolean reverse, int shift, int rotation, String s) {
        // Null or empty input returns before length is used, so no output array is built for it.
        if (s == null || s.length() == 0) return "";
        char[] chars = null;
        if (s != null) {
            chars = s.toCharArray();
        }
        char[] source = chars;
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                DecodeState.value = source[DecodeState.index];
                decoded[DecodeState.index] = (char) (DecodeState.value + shift);
                decoded[DecodeState.index] = (char) (decoded[DecodeState.index] - tickReset);
                DecodeState.index++;
            }
            if (rotation > 0) {
                DecodeState.length = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - DecodeState.length, DecodeState.length);
                System.arraycopy(copy, DecodeState.length, decoded, 0, length - DecodeState.length);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    reversed[DecodeState.index] = decoded[(length - DecodeState.index) - 1];
                    DecodeState.index++;
                }
                decoded = reversed;
            }
            String str = new String(decoded);
            return str;
        }
    }

    public interface PreparedCallback {
        void dispatchPrepared(PreparedListenerProxy hook, MediaPlayer player);
    }
}
