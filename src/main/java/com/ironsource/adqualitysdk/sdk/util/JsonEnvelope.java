/*
 * Pairs a JSON object with a string id, which defaults to a random UUID. toJson writes the pair
 * into a new JSON object, with the wrapped object and the id under two keys that decodeLiteral
 * builds. The accessors and toJson also advance two static counters, seedA and seedB, and keep
 * them in the range 0 to 127.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEnvelope {
    private String id;
    private JSONObject json;
    /**
     * Each envelope built this way gets a fresh random UUID string as its id.
     */
    JsonEnvelope(JSONObject json) {
        this(json, UUID.randomUUID().toString());
    }

    JsonEnvelope(JSONObject json, String id) {
        this.json = json;
        this.id = id;
    }

    /**
     * Builds a new outer object on each call, and the key strings are interned so repeated calls
     * share one String instance per key.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(decodeLiteral(TextUtils.getTrimmedLength("") + 8, true, 207 - ExpandableListView.getPackedPositionChild(0L), TextUtils.indexOf("", "") + 7, "").intern(), json);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        jsonObject.put(decodeLiteral(5 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), false, 213 - (KeyEvent.getMaxKeyCode() >> 16), 2 - (android.os.Process.myTid() >> 22), "").intern(), id);
        int next = seedA + 79;
        seedB = next % 128;
        int parity = next % 2;
        return jsonObject;
    }
    public final JSONObject getJson() {
        int next = seedB + 103;
        seedA = next % 128;
        int parity = next % 2;
        JSONObject value = this.json;
        int after = seedA + 103;
        seedB = after % 128;
        if (!(after % 2 == 0)) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }
    public final String getId() {
        int next = seedA + 89;
        seedB = next % 128;
        int parity = next % 2;
        String value = this.id;
        int after = seedA + 43;
        seedB = after % 128;
        if (!(after % 2 == 0)) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }
    private static int seedA = 0;
    private static int seedB = 1;
    private static int keyShift = 104;

    // Shifts each character by an offset, rotates the buffer and optionally reverses it.
    private static String decodeLiteral(int count, boolean reverse, int numA, int numB, String prefix) {
        // A null or empty prefix returns an empty string before the lock is taken. Otherwise count
        // must not exceed the prefix length, or the first loop reads past the end of the array.
        if (prefix == null || prefix.length() == 0) return "";
        char[] ch = null;
        if (prefix != null) ch = prefix.toCharArray();
        String result = null;
        // The DecodeState fields are static and shared, so the whole decode runs under its lock.
        synchronized (DecodeState.lock) {

            char[] buf = new char[count];
            DecodeState.index = 0;
            while (DecodeState.index < count) {
                DecodeState.current = ch[DecodeState.index];
                // Each character moves by numA minus keyShift, and char arithmetic wraps modulo
                // 65536. With keyShift 104 and numA 110, 'a' becomes 'g'.
                buf[DecodeState.index] = (char) (DecodeState.current + numA);
                buf[DecodeState.index] -= keyShift;
                DecodeState.index++;
            }

            // Rotates left by numB, which must be at most count. For count 5 and numB 2, abcde
            // becomes cdeab, and any reversal then applies to the rotated text.
            if (numB > 0) {
                DecodeState.shift = numB;
                char[] temp = new char[count];
                System.arraycopy(buf, 0, temp, 0, count);
                System.arraycopy(temp, 0, buf, count - DecodeState.shift, DecodeState.shift);
                System.arraycopy(temp, DecodeState.shift, buf, 0, count - DecodeState.shift);
            }

            if (reverse) {
                char[] rev = new char[count];
                DecodeState.index = 0;
                while (DecodeState.index < count) {
                    rev[DecodeState.index] = buf[count - DecodeState.index - 1];
                    DecodeState.index++;
                }
                buf = rev;
            }

            result = new String(buf);
        }
        return result;
    }
}
