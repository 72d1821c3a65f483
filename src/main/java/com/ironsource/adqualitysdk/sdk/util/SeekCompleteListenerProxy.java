/*
 * Wraps a MediaPlayer.OnSeekCompleteListener. Each seek completion goes to a SeekCompleteCallback,
 * any Throwable from it is reported through ErrorReporter, and the event is then forwarded to the
 * wrapped listener held by ValueHolder if one is set. decodeString builds the report texts as a
 * running sum over the static duration or progressIndex table, keeping its cursors in SharedState
 * under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class SeekCompleteListenerProxy extends ValueHolder<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private static short[] progressIndex;
    private static int toggleTimeout;
    private static int boundaryValue = 1;
    private static int repeatValue = 95;
    private static int startAngle = 975594218;
    private static int boundaryMax = 697809688;
    private static byte[] duration = {};
    private SeekCompleteCallback callback;

    public SeekCompleteListenerProxy(MediaPlayer.OnSeekCompleteListener listener, SeekCompleteCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        int ticks = boundaryValue + 83;
        toggleTimeout = ticks % 128;
        int i = ticks % 2;
        try {
            this.callback.dispatchSeekComplete(this, mp);
        } catch (Throwable th) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Each decodeString argument combines a constant with a platform call on zero input or
            // with the sign of the elapsed uptime.
            String message = decodeString((short) (-82 - View.resolveSize(0, 0)), (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 975594140, -64 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16), Color.red(0) - 697809688).intern();
            short checksum = (short) (TextUtils.indexOf("", '0', 0, 0) - 98);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(message, decodeString(checksum, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 975594149, -60 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1), -697809658 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), th, false);
        }
        // The counter is updated only after the wrapped listener returns.
        if (getValue() != null) {
            getValue().onSeekComplete(mp);
            int next = toggleTimeout + 55;
            boundaryValue = next % 128;
        }
    }

    /**
     * Returns empty when both tables are empty. Otherwise the duration table is read when
     * non-null, and progressIndex when it is not.
     */
    private static String decodeString(short checksum, int timeout, int counter, byte extension, int constant) {
        if ((duration == null || duration.length == 0) && (progressIndex == null || progressIndex.length == 0)) return "";
        String builtString;
        synchronized (SharedState.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            // count is the number of characters to produce; zero or less gives an empty string.
            int count = counter + repeatValue;
            // a count of -1 means the real count is stored in the table
            boolean fromTable = count == -1;
            if (fromTable) {
                if (duration != null) {
                    count = (byte) (duration[boundaryMax + constant] + repeatValue);
                } else {
                    count = (short) (progressIndex[boundaryMax + constant] + repeatValue);
                }
            }
            if (count > 0) {
                // Reading runs downward. With base B = boundaryMax + constant and count 4, entries
                // B+2, B+1 and B are read. When count came from entry B, reading starts at
                // B+count-1 and stops at B+1, skipping the count entry.
                SharedState.sizeValue = constant + count - 2 + boundaryMax + (fromTable ? 1 : 0);
                SharedState.flagByte = extension;
                // The first char comes from timeout + startAngle alone, without any table entry.
                SharedState.bufferChar = (char) (timeout + startAngle);
                stringBuilder.append(SharedState.bufferChar);
                SharedState.separatorChar = SharedState.bufferChar;
                SharedState.frameCount = 1;
                while (SharedState.frameCount < count) {
                    if (duration != null) {
                        byte b = duration[SharedState.sizeValue--];
                        // Each later char is the previous char plus (entry + checksum) XOR
                        // extension, so previous 97, entry 3, checksum 2 and extension 0 give 102.
                        SharedState.bufferChar = (char) (SharedState.separatorChar + ((byte) (b + checksum) ^ SharedState.flagByte));
                    } else {
                        short s = progressIndex[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + ((short) (s + checksum) ^ SharedState.flagByte));
                    }
                    stringBuilder.append(SharedState.bufferChar);
                    SharedState.separatorChar = SharedState.bufferChar;
                    SharedState.frameCount++;
                }
            }
            builtString = stringBuilder.toString();
        }
        return builtString;
    }

    public interface SeekCompleteCallback {
        void dispatchSeekComplete(SeekCompleteListenerProxy hook, MediaPlayer player);
    }
}
