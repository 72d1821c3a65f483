/*
 * Intercepts clicks on a View: the wrapper stands in as the view's click listener and first hands
 * each click, with itself, to a ClickCallback. It then forwards the click to the wrapped listener
 * held by ValueHolder. Any Throwable from the callback is caught and passed to ErrorReporter with
 * two decoded strings, so the wrapped listener still runs after a failing callback.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

public final class ClickListenerWrapper extends ValueHolder<View.OnClickListener> implements View.OnClickListener {
    /**
     * Set once by the constructor; a null callback makes the dispatch call throw, which the catch
     * below reports instead of crashing the click.
     */
    private ClickCallback callback;

    public interface ClickCallback {
        void dispatchClick(ClickListenerWrapper hook, View view);
    }

    public ClickListenerWrapper(View.OnClickListener listener, ClickCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int i = flowCounter + 57;
        flowIndex = i % 128;
        int i1 = i % 2;
        try {
            // Runs before the wrapped listener, so the callback always sees a click before the
            // original handler acts on it.
            this.callback.dispatchClick(this, view);
            int i2 = flowIndex + 23;
            flowCounter = i2 % 128;
        } catch (Throwable th) {
            String decodeString = decodeString("", 35128 - TextUtils.lastIndexOf("", '0', 0, 0));
            float length = PointF.length(0.0f, 0.0f);
            ErrorReporter.report(decodeString.intern(), decodeString("", 23099 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1))).intern(), th, false);
        }
        // With no wrapped listener the click ends after the callback has seen it.
        if (getValue() != null) {
            getValue().onClick(view);
        }
        int i3 = flowIndex + 49;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    // Decodes an obfuscated string constant with an index-dependent XOR key.
    private static String decodeString(String str, int i) {
        char[] cArr;
        // The key and index are shared static fields of DecodeBuffer, so the lock is held across
        // the whole loop to keep concurrent calls from mixing their values.
        synchronized (DecodeBuffer.lock) {
            if (str != null) {
                cArr = str.toCharArray();
            } else {
                cArr = (char[]) (Object) str;
            }
            DecodeBuffer.key = i;
            char[] cArr2 = new char[cArr.length];
            DecodeBuffer.index = 0;
            while (DecodeBuffer.index < cArr.length) {
                cArr2[DecodeBuffer.index] = (char) (cArr[DecodeBuffer.index] ^ DecodeBuffer.index * DecodeBuffer.key ^ tag);
                DecodeBuffer.index++;
            }
            return new String(cArr2);
        }
    }

    // Control-flow counters
    private static int flowIndex = 1;
    private static int flowCounter;
    private static long tag = 6125225831915702904L;
}
