/*
 * Sends a named event: sendEvent puts the given name into a JSON object under a key built by
 * decrypt and hands it to the dispatcher with an event type also built by decrypt. decrypt
 * rebuilds each string from the shared encodedChars table by offset, length and a one-char key. A
 * JSONException while filling the properties is logged instead, and nothing is dispatched.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class helps to dispatch an event that occurs.
 */
public final class EventLogger {

    private static char[] encodedChars = {};
    /**
     * Mixed into every decoded char as index times this value, so each position in a string gets a
     * different mask.
     */
    private static long xorKey = -8054555935620134323L;

    /**
     * Dispatches an event carrying the given name.
     *
     * @param eventName the name of the event.
     */
    public static void sendEvent(String eventName, EventDispatcher dispatcher) {
        final JSONObject props = new JSONObject();
        try {
            int indexOf = TextUtils.indexOf("", "");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Each signum-style expression here yields -1, 0 or 1; for a positive zoom timeout the
            // key char is 1 - 1 = 0.
            props.put(decrypt(indexOf, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    KeyEvent.getDeadChar(0, 0) + 4).intern(), eventName);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // For a positive CPU time the offset is 1 + 3 = 4.
            int offset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 3;
            char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
            long uptimeMillis = SystemClock.uptimeMillis();
            dispatcher.dispatch(decrypt(offset, key, 8 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(),
                    props);
        } catch (JSONException e) {
            String tag = decrypt(59 - AndroidCharacter.getMirror('0'),
                    (char) (22136 - (byte) KeyEvent.getModifierMetaStateMask()), View.getDefaultSize(0, 0) + 20)
                    .intern();
            int offset = TextUtils.indexOf("", "", 0, 0) + 31;
            char key = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 18179);
            float minVolume = AudioTrack.getMinVolume();
            // Logging replaces dispatching: the method returns without calling the dispatcher.
            Logger.error(tag, decrypt(offset, key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 29).intern(), e);
            return;
        }
    }

    /**
     * Decodes an obfuscated string of the given length starting at the given offset.
     */
    private static String decrypt(int offset, char key, int length) {
        if (encodedChars.length == 0) return "";
        String result;
        // The lock is needed because the loop counter is static state in CharCipher, shared by
        // every caller.
        synchronized (CharCipher.lock) {
            char[] chars = new char[length];
            CharCipher.index = 0;
            while (CharCipher.index < length) {
                // Char i of the result is encodedChars[offset + i] XOR (i * xorKey) XOR key, cut
                // to 16 bits; offset + length must stay within the table.
                chars[CharCipher.index] = (char) (int) (encodedChars[CharCipher.index + offset] ^ CharCipher.index * xorKey ^ key);
                CharCipher.index++;
            }
            result = new String(chars);
        }
        return result;
    }
}
