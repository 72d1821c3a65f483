/*
 * Answers JsonCallback requests. When the incoming key equals a string built by decodeString, it
 * returns the owning EventHandler's payload; any other key gets null. decodeString builds each
 * char from keyTable at an offset, XORed with the index times keyMix and then with a mask.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class JsonProvider implements JsonCallback {
    private static int stateIndex = 1;
    private static int tempIndex = 0;
    private static char[] keyTable = new char[0];
    private static long keyMix = 5380881745886363585L;

    private EventHandler owner;

    JsonProvider(EventHandler eventHandler) {
        this.owner = eventHandler;
    }

    @Override
    public final JSONObject onEvent(String key, JSONObject json) {
        stateIndex = (tempIndex + 51) % 128;
        boolean isOdd = false;
        String decodedKey = decodeString(~ExpandableListView.getPackedPositionChild(0L), (char) (62159 + (ViewConfiguration.getDoubleTapTimeout() >> 16)), 8 + (ViewConfiguration.getScrollDefaultDelay() >> 16));
        String internedKey = decodedKey.intern();
        String expectedKey = internedKey;
        // key is dereferenced here, so a null key throws NullPointerException instead of returning
        // null.
        boolean matches = key.equals(expectedKey);
        if ((matches ? 85 : 20) == 85) {
            stateIndex = (tempIndex + 83) % 128;
            isOdd = ((stateIndex) % 2 == 0) ? false : true;
            if (isOdd) {
                return this.owner.getPayload();
            }
            JSONObject payload = this.owner.getPayload();
            try {
                ((JsonProvider) null).superHashCode();
                return payload;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        // Non-matching keys get null, not an empty JSONObject, so callers must check for null.
        return null;
    }

    /**
     * Returns empty while keyTable is empty. Otherwise it reads length chars starting at offset,
     * so offset plus length must not exceed the table size. It holds StringDecoder.lock because
     * its index cursor is a shared static.
     */
    private static String decodeString(int offset, char mask, int length) {
        if (keyTable.length == 0) return "";
        synchronized (StringDecoder.lock) {
            char[] result = new char[length];
            StringDecoder.index = 0;
            while (StringDecoder.index < length) {
                result[StringDecoder.index] = (char) ((int) (((long) (keyTable[StringDecoder.index + offset] ^ (StringDecoder.index * keyMix))) ^ ((long) mask)));
                StringDecoder.index++;
            }
            String str = new String(result);
            return str;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
