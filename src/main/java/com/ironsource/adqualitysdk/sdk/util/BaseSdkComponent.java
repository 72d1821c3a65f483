/*
 * Assembles a JSON payload of session, app and device details. It starts from caller-supplied
 * fields and adds values from SessionTokenState, AppInfoCollector, StoredValueReader and
 * DeviceStateCollector. buildInfo always adds the session id. Only when addSessionInfo is set does
 * it add the remaining fields, partly through direct puts and partly by handing the object to the
 * collectors' append methods. Keys come from two private static decoders, and each decoder
 * serializes its work on its own lock object because its loop counters are static.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSdkComponent {
    private Context context;
    private SessionTokenState sessionState;

    /**
     * Stores both references without checks, so a null sessionState only fails later, when
     * buildInfo reads the session id.
     */
    public BaseSdkComponent(Context context, SessionTokenState sessionState) {
        this.context = context;
        this.sessionState = sessionState;
    }

    /**
     * A null extra is replaced by a new object. calcUIUptime is stored as a plain boolean rather
     * than computed, and checkAliveness is only forwarded to appendFlaggedInfo. Any JSONException
     * thrown by put reaches the caller.
     */
    public JSONObject buildInfo(JSONObject extra, boolean calcUIUptime, boolean addSessionInfo, boolean checkAliveness) throws JSONException {
        JSONObject json = extra == null ? new JSONObject() : extra;
        json = EventStorage.copyJson(json);
        // The session id is written before the addSessionInfo check, so even a minimal payload
        // carries it.
        json.put(decodeString(null, null, 127 + View.resolveSize(0, 0), "").intern(), sessionState.getSessionId());
        if (addSessionInfo) {

            json.put(decodeChars(ViewConfiguration.getMaximumDrawingCacheSize() >> 24, (char) (37954 - MotionEvent.axisFromString("")), 3 + View.resolveSizeAndState(0, 0, 0)).intern(), sessionState.getToken());

            json.put(decodeChars(3 + View.getDefaultSize(0, 0), (char) View.MeasureSpec.getSize(0), 2 + (ViewConfiguration.getScrollBarSize() >> 8)).intern(), sessionState.getAppVersion());

            // raw time zone offset in hours
            json.put(decodeString(null, null, 127 + TextUtils.indexOf("", "", 0, 0), "").intern(), Calendar.getInstance().getTimeZone().getRawOffset() / 3.6E06);

            json.put(decodeString(null, null, 127 + (ViewConfiguration.getScrollBarSize() >> 8), "").intern(), decodeString(null, null, 127 + TextUtils.indexOf("", "", 0, 0), "").intern());

            json.put(decodeChars(5 - (ViewConfiguration.getTapTimeout() >> 16), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 1 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), AppInfoCollector.getAppInfo());

            json.put(decodeChars(6 + TextUtils.indexOf("", "", 0), (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 4 + (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : - 1))).intern(), StoredValueReader.readStoredValue(this.context));

            json.put(decodeChars(10 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : - 1)), (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 5 + KeyEvent.normalizeMetaState(0)).intern(), Build.MODEL);

            json.put(decodeChars(17 - (ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : - 1)), (char) (MotionEvent.axisFromString("") + 43410), 12 - View.combineMeasuredStates(0, 0)).intern(), Build.MANUFACTURER);

            json.put(decodeChars(27 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : - 1)), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 7 + (ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : - 1))).intern(), decodeChars(36 + KeyEvent.getDeadChar(0, 0), (char) (KeyEvent.keyCodeFromString("") + 56319), 8 + TextUtils.indexOf("", '0', 0, 0)).intern());

            json.put(decodeString(null, null, 127 - View.MeasureSpec.getSize(0), "").intern(), DeviceStateCollector.getDeviceInfo());

            json.put(decodeString(null, null, 126 + (SystemClock.currentThreadTimeMillis() < -1 ? -1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : 1)), "").intern(), DeviceStateCollector.getContextInfo(this.context));

            // From here the collectors write straight into json. JSONObject.put replaces an
            // existing key, so whichever write runs later wins on a shared key; keep this order
            // when adding fields.
            AppInfoCollector.appendAppInfo(this.context, json);
            DeviceStateCollector.appendContextInfo(this.context, json);
            DeviceStateCollector.appendFlaggedInfo(this.context, json, checkAliveness);
            DeviceStateCollector.appendStaticInfo(json);
            DeviceStateCollector.appendSystemInfo(json);

            json.put(decodeString(null, null, 127 + (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern(), calcUIUptime);

            DeviceStateCollector.appendEnvironmentInfo(this.context, json);
            DeviceStateCollector.appendStateInfo(this.context, json);
            DeviceStateCollector.appendRuntimeInfo(json);
        }
        return json;
    }

    public final SessionTokenState getSessionState() {
        return sessionState;
    }

    /**
     * Lookup table for decodeString: each input unit, offset by xorInt, selects an entry, and
     * shiftKey is then subtracted from it.
     */
    private static char[] keyTable = {};
    /**
     * Source for decodeChars, read from a caller-given start offset.
     */
    private static char[] xorTable = {};
    /**
     * Multiplied by each output position in decodeChars before XOR-ing.
     */
    private static long xorKey = 1833389907498734519L;
    /**
     * decodeString tries the byte branch first. The char branch runs only when this flag is false,
     * and the int-array branch only when both flags are false.
     */
    private static boolean useByteDecoder = true;
    private static int shiftKey = 5;
    private static boolean useCharDecoder = true;

    // Decodes by reading the source backwards and shifting entries of keyTable.
    private static String decodeString(String existingString, int[] existingData, int xorInt, String key) {
        // An empty or null key returns at once, without touching the tables or the lock.
        if (key == null || key.length() == 0) return "";
        try {
            byte[] byteData = key != null ? key.getBytes("") : null;
            char[] charData = existingString != null ? existingString.toCharArray() : null;
            String result;
            // ReverseDecodeState keeps index and length in static fields, so without this lock two
            // threads would corrupt each other's loop position.
            synchronized (ReverseDecodeState.lock) {
                char[] table = keyTable;
                int shift = shiftKey;
                if (useByteDecoder) {
                    char[] decoded = new char[ReverseDecodeState.length = byteData.length];
                    ReverseDecodeState.index = 0;
                    while (ReverseDecodeState.index < ReverseDecodeState.length) {
                        // Reads the bytes backwards. For length 3, index 0 reads byteData[2] and
                        // index 2 reads byteData[0], so the output is the reversed input mapped
                        // through the table.
                        decoded[ReverseDecodeState.index] = (char) (table[byteData[ReverseDecodeState.length - 1 - ReverseDecodeState.index] + xorInt] - shift);
                        ReverseDecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (useCharDecoder) {
                    char[] decoded = new char[ReverseDecodeState.length = charData.length];
                    ReverseDecodeState.index = 0;
                    while (ReverseDecodeState.index < ReverseDecodeState.length) {
                        // Unlike the byte branch, this branch subtracts xorInt from each char
                        // before the lookup.
                        decoded[ReverseDecodeState.index] = (char) (table[charData[ReverseDecodeState.length - 1 - ReverseDecodeState.index] - xorInt] - shift);
                        ReverseDecodeState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[ReverseDecodeState.length = existingData.length];
                ReverseDecodeState.index = 0;
                while (ReverseDecodeState.index < ReverseDecodeState.length) {
                    decoded[ReverseDecodeState.index] = (char) (table[existingData[ReverseDecodeState.length - 1 - ReverseDecodeState.index] - xorInt] - shift);
                    ReverseDecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable throwable) {
            // Checked exceptions, such as an unsupported charset from getBytes, propagate
            // unwrapped. The throw keyword only satisfies the method's return path.
            throw sneakyThrow(throwable);
        }
    }

    // Decodes a run of xorTable, XOR-ing each entry with its position times xorKey and the given mask.
    private static String decodeChars(int k, char xorInt1, int xorInt2) {
        if (xorTable.length == 0) return "";
        String result;
        synchronized (XorDecodeState.lock) {
            // xorInt2 is the output length and k is the start offset, so entries k through k +
            // xorInt2 - 1 of xorTable must exist.
            char[] decoded = new char[xorInt2];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < xorInt2) {
                // Multiplication binds tighter than XOR. For index 2 the char is xorTable[k + 2] ^
                // (2 * xorKey) ^ xorInt1, computed as a long and then truncated to its low 16 bits
                // by the char cast.
                decoded[XorDecodeState.index] = (char) (xorTable[XorDecodeState.index + k] ^ XorDecodeState.index * xorKey ^ xorInt1);
                XorDecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" to end a branch.
        throw (T) thrown;
    }
}
