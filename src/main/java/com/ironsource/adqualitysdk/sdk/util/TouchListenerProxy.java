/*
 * Wraps a View.OnTouchListener. onTouch hands the event to a TouchCallback, reports any Throwable
 * it throws through ErrorReporter, and then returns the wrapped listener's result, or false when
 * none is set. The callback's boolean result does not decide whether the touch is consumed.
 * decodeXor builds the report texts by an index-based XOR under DecodeBuffer's lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerProxy extends ValueHolder<View.OnTouchListener> implements View.OnTouchListener {
    private static int modIndex = 1;
    private static int scaleFactor;
    private static long swapKey = 1686187260787308628L;
    private TouchCallback callback;

    public TouchListenerProxy(View.OnTouchListener listener, TouchCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int ticks = modIndex + 69;
        scaleFactor = ticks % 128;
        try {
            this.callback.dispatchTouch(this, view, motionEvent);
            if (ticks % 2 != 0) {
                // deliberate NullPointerException on the odd-counter path
                ((TouchListenerProxy) null).superHashCode();
            }
        } catch (Throwable th) {
            ErrorReporter.report(decodeXor("", Color.blue(0) + 61751).intern(), decodeXor("", 16216 - TextUtils.indexOf("", '0', 0)).intern(), th, false);
        }
        if (getValue() != null) {
            return getValue().onTouch(view, motionEvent);
        }
        // This counter step runs only when no wrapped listener is set, since the other path
        // returns first.
        int next = scaleFactor + 1;
        modIndex = next % 128;
        if (next % 2 == 0) {
            ((TouchListenerProxy) null).superHashCode();
        }
        return false;
    }

    private static String decodeXor(String s, int keyCode) {
        char[] codePoints = null;
        if (s != null) {
            codePoints = s.toCharArray();
        }
        synchronized (DecodeBuffer.lock) {
            DecodeBuffer.factor = keyCode;
            char[] charCodes = new char[codePoints.length];
            DecodeBuffer.index = 0;
            while (DecodeBuffer.index < codePoints.length) {
                // Char i becomes (i * keyCode) XOR the input char XOR the low 16 bits of swapKey,
                // which the char cast keeps. Index 2 with keyCode 10 mixes 20 into the third char.
                charCodes[DecodeBuffer.index] = (char) ((DecodeBuffer.index * DecodeBuffer.factor) ^ codePoints[DecodeBuffer.index] ^ swapKey);
                DecodeBuffer.index++;
            }
            String str = new String(charCodes);
            return str;
        }
    }

    public interface TouchCallback {
        boolean dispatchTouch(TouchListenerProxy hook, View view, MotionEvent event);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
