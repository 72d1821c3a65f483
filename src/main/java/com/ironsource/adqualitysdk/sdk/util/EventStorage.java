/*
 * Provides static helpers for JSON event data: deep copying and merging JSONObjects, turning
 * JSONArrays and JSONObjects into Java lists and maps through small reader callbacks, shortening
 * long string values in place across nested objects and arrays, building a four-field touch
 * record, and matching a string against regex patterns or finding the first key that is present.
 * Log tags, log messages, touch-record keys and the truncation suffix are built at run time by
 * decodeLiteral from encoded literals. Most methods also step two shared static counters, and the
 * parity of a step selects a branch inside several methods.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance data; all state lives in the static counters and in the JSON objects that
 * callers pass in.
 */
public final class EventStorage {

    /**
     * Each update adds a constant to one counter and stores the sum modulo 128 in the other, so
     * both stay within 0..127 from their starting values of 1 and 0.
     */
    private static int alphaCounter = 1;
    private static int bravoCounter = 0;
    /**
     * Subtracted from every character in decodeLiteral after that call's offset has been added.
     */
    private static int charShift = 159;

    /**
     * Calls copyJsonStripped with removal turned off, so the copy keeps every key, and a null
     * input still yields an empty object rather than null.
     */
    public static JSONObject copyJson(JSONObject json) {
        int step = bravoCounter + 17;
        alphaCounter = step % 128;
        JSONObject copy = copyJsonStripped(json, false);
        int nextStep = alphaCounter + 65;
        bravoCounter = nextStep % 128;
        return copy;
    }

    // Deep copy by re-parsing; optionally drops the reserved key from the copy.
    public static JSONObject copyJsonStripped(JSONObject json, boolean removeReserved) {
        int step = bravoCounter + 25;
        alphaCounter = step % 128;
        if (json != null) {
            JSONObject copy;
            try {
                // Serialising and parsing again builds a new tree, so later edits to the copy's
                // nested objects and arrays don't reach the original; a parse error yields an
                // empty object instead of an exception.
                copy = new JSONObject(json.toString());
            } catch (JSONException e) {
                return new JSONObject();
            }
            if (!removeReserved) {
                return copy;
            }
            int nextStep = bravoCounter + 53;
            alphaCounter = nextStep % 128;
            // Only the copy loses the reserved key; the caller's object keeps it.
            copy.remove(EventKeys.decodedString44);
            if (nextStep % 2 != 0) {
                return copy;
            }
            int fault = 68 / 0;
            return copy;
        }
        // A null input gives a fresh empty object, so callers never receive null from this method.
        return new JSONObject();
    }

    /**
     * Calls mergeJsonStripped with removal off; like that method, it returns the same target
     * instance after changing it.
     */
    public static JSONObject mergeJson(JSONObject target, JSONObject source) {
        int step = alphaCounter + 53;
        bravoCounter = step % 128;
        return mergeJsonStripped(target, source, false);
    }

    /**
     * Copies every top-level key of source into target, overwriting any key target already has,
     * and returns target itself after changing it in place. Values are stored as references, so a
     * nested object taken from source is then shared by both objects. A null source returns target
     * unchanged.
     */
    public static JSONObject mergeJsonStripped(JSONObject target, JSONObject source, boolean removeReserved) {
        if (source != null) {
            int step = bravoCounter + 51;
            alphaCounter = step % 128;
            Iterator<String> keys = source.keys();
            if (step % 2 == 0) {
                ((EventStorage) null).superHashCode();
            }
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A put that throws JSONException is logged with a decoded tag and message,
                    // and the loop goes on with the next key, so one bad value does not stop the
                    // merge.
                    target.put(key, source.get(key));
                } catch (JSONException e) {
                    float length = PointF.length(0.0F, 0.0F);
                    // PointF.length(0, 0) is 0, so the sign term is 0 and the length argument
                    // works out to 9; Color.alpha(0) is 0, giving an offset of 252.
                    String tag = decodeLiteral((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 9, false,
                            Color.alpha(0) + 252,
                            8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            "").intern();
                    int messageLength = View.combineMeasuredStates(0, 0) + 19;
                    int messageOffset = (byte) KeyEvent.getModifierMetaStateMask() + 259;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Logger.errorWithoutReport(tag,
                            decodeLiteral(messageLength, false, messageOffset,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 13,
                                    "").intern(), e);
                }
            }
            // Removal runs after the merge, so the reserved key is gone afterwards even when
            // target held it before the call.
            if (removeReserved) {
                target.remove(EventKeys.decodedString44);
                int nextStep = alphaCounter + 51;
                bravoCounter = nextStep % 128;
            }
            return target;
        }
        return target;
    }

    /**
     * The elements are not converted to strings; the list holds whatever JSONArray.opt returned
     * for each index.
     */
    private static List<String> toStringList(JSONArray array) {
        int step = bravoCounter + 41;
        alphaCounter = step % 128;
        if (array != null) {
            return toList(array);
        }
        int nextStep = alphaCounter + 39;
        bravoCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return null;
        }
        int fault = 15 / 0;
        return null;
    }

    /**
     * Casts each element returned by opt to T without converting it; mapArray leaves out any
     * element for which opt returns null.
     */
    public static <T> List<T> toList(JSONArray array) {
        List<T> items = mapArray(array, new JsonElementReader<T>() {
            @Override
            public final T readItem(JSONArray source, int index) {
                return (T) source.opt(index);
            }
        });
        int step = alphaCounter + 39;
        bravoCounter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
            return items;
        }
        return items;
    }

    /**
     * Callback used by mapArray: it reads the element at index, and returning null leaves that
     * element out of the result.
     */
    public interface JsonElementReader<T> {
        T readItem(JSONArray array, int index);
    }

    // Collects the non-null items produced by the reader; returns null for a null array.
    public static <T> List<T> mapArray(JSONArray array, JsonElementReader<T> reader) {
        int step = alphaCounter + 107;
        bravoCounter = step % 128;
        if (array != null) {
            List<T> items = new ArrayList<>();
            // Indices are visited from 0 upward, so the output keeps array order minus the skipped
            // items; an empty array gives an empty list, not null.
            for (int index = 0; index < array.length(); index++) {
                int itemStep = bravoCounter + 115;
                alphaCounter = itemStep % 128;
                T item = reader.readItem(array, index);
                if (item != null) {
                    items.add(item);
                    int addStep = bravoCounter + 65;
                    alphaCounter = addStep % 128;
                }
                int loopStep = bravoCounter + 25;
                alphaCounter = loopStep % 128;
            }
            return items;
        }
        return null;
    }

    /**
     * json must not be null. The fallback is returned only when the key is missing or does not
     * hold a JSONArray, because optJSONArray yields null in both cases; an empty array gives an
     * empty list, not the fallback.
     */
    public static List<String> getStringListOr(JSONObject json, String key, List<String> fallback) {
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            List<String> stringList = toStringList(array);
            int step = bravoCounter + 125;
            alphaCounter = step % 128;
            if (step % 2 != 0) {
                return stringList;
            }
            int length = ((Object[]) null).length;
            return stringList;
        }
        int step = alphaCounter + 7;
        bravoCounter = step % 128;
        return fallback;
    }

    /**
     * Callback used by mapValues: it reads the value stored under key, and unlike in mapArray a
     * null result is still placed in the map.
     */
    public interface JsonValueReader<T> {
        T readValue(JSONObject json, String key);
    }

    /**
     * Runs with no exclusions; truncateValue calls it for nested objects, so excluded keys are
     * honoured only at the top level of the object first passed to truncateStringsExcept.
     */
    private static void truncateStrings(JSONObject json, int maxLength) {
        int step = bravoCounter + 105;
        alphaCounter = step % 128;
        truncateStringsExcept(json, maxLength, null);
        int nextStep = alphaCounter + 65;
        bravoCounter = nextStep % 128;
    }

    // Shortens string values in place, skipping the keys listed in excludedKeys.
    public static void truncateStringsExcept(JSONObject json, int maxLength, List<String> excludedKeys) {
        int step = bravoCounter + 21;
        alphaCounter = step % 128;
        try {
            // names() is a separate array of the keys, so the puts made while looping over it
            // don't disturb the iteration; it is null for an object with no keys, which skips the
            // loop.
            JSONArray names = json.names();
            if (names != null) {
                for (int index = 0; index < names.length(); index++) {
                    String name = names.optString(index);
                    if (excludedKeys != null && excludedKeys.contains(name)) {
                        continue;
                    }
                    // Nested objects and arrays are changed in place through truncateValue, so an
                    // excluded key shields its whole subtree while any other key is handled down
                    // to every depth.
                    truncateStringValue(json, name, maxLength);
                    int loopStep = alphaCounter + 119;
                    bravoCounter = loopStep % 128;
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the pass at the key where it occurred; keys handled earlier
            // stay shortened and later keys are left as they were.
            String tag = decodeLiteral(8 - android.os.Process.getGidForName(""), false, Color.red(0) + 252,
                    (KeyEvent.getMaxKeyCode() >> 16) + 8, "").intern();
            int messageLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 21;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger.errorWithoutReport(tag, decodeLiteral(messageLength, false,
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 257,
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5,
                    "").intern(), e);
            return;
        }
        int nextStep = bravoCounter + 23;
        alphaCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int fault = 65 / 0;
        }
    }

    private static void truncateStringValue(JSONObject json, String key, int maxLength) throws JSONException {
        // Nested containers are shortened in place by truncateValue and come back as null, so a
        // put is only needed for string values.
        String truncated = truncateValue(json.opt(key), maxLength);
        if (truncated != null) {
            int step = bravoCounter + 55;
            alphaCounter = step % 128;
            // Example: an empty string stays empty after truncation, and storing null in its place
            // removes the key, since JSONObject.put with a null value drops the mapping.
            if (truncated.equals("")) {
                int emptyStep = bravoCounter + 95;
                alphaCounter = emptyStep % 128;
                truncated = null;
            }
            json.put(key, truncated);
        }
    }

    private static void truncateArrayStrings(JSONArray array, int maxLength) throws JSONException {
        int start;
        int step = alphaCounter + 107;
        bravoCounter = step % 128;
        if (step % 2 != 0) {
            start = 1;
        } else {
            start = 0;
        }
        // Each element goes through truncateArrayItem, which reaches nested containers by way of
        // truncateValue.
        for (int index = start; index < array.length(); index++) {
            truncateArrayItem(array, index, maxLength);
        }
        int nextStep = bravoCounter + 21;
        alphaCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((EventStorage) null).superHashCode();
        }
    }

    /**
     * Replaces only string elements; unlike object values, an empty string is written back as-is
     * rather than removed, and non-string elements keep their slot untouched.
     */
    private static void truncateArrayItem(JSONArray array, int index, int maxLength) throws JSONException {
        int step = bravoCounter + 61;
        alphaCounter = step % 128;
        String truncated = truncateValue(array.opt(index), maxLength);
        if (step % 2 == 0) {
            int fault = 81 / 0;
        }
        if (truncated != null) {
            array.put(index, truncated);
        }
        int nextStep = bravoCounter + 55;
        alphaCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int fault = 42 / 0;
        }
    }

    // Nested objects and arrays are truncated in place and yield null; strings yield their truncated form.
    private static String truncateValue(Object value, int maxLength) throws JSONException {
        if (value instanceof JSONObject) {
            int step = alphaCounter + 115;
            bravoCounter = step % 128;
            truncateStrings((JSONObject) value, maxLength);
            if (step % 2 != 0) {
                ((EventStorage) null).superHashCode();
            }
        } else if (value instanceof JSONArray) {
            int step = bravoCounter + 7;
            alphaCounter = step % 128;
            truncateArrayStrings((JSONArray) value, maxLength);
            if (step % 2 == 0) {
                int fault = 47 / 0;
            }
        } else if (value instanceof String) {
            int step = alphaCounter + 31;
            bravoCounter = step % 128;
            String text = (String) value;
            // Example: with maxLength 4, "abcdefg" becomes "abcd" followed by the decoded suffix,
            // while a string of exactly 4 characters is returned unchanged.
            return text.length() > maxLength
                    ? new StringBuilder().append(text.substring(0, maxLength))
                    .append(decodeLiteral(13 - TextUtils.lastIndexOf("", '0', 0), false,
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 243,
                            android.os.Process.getGidForName("") + 5,
                            "").intern()).toString() : text;
        }
        // Numbers, booleans and JSONObject.NULL fall through to null as well, so the callers leave
        // those values as they are.
        return null;
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> values = mapValues(json, new JsonValueReader<String>() {
            @Override
            public final String readValue(JSONObject source, String key) {
                // Keys come from the object itself, so each one is present; optString gives
                // non-string values back in string form.
                return source.optString(key, null);
            }
        });
        int step = bravoCounter + 117;
        alphaCounter = step % 128;
        return values;
    }

    /**
     * Returns null for a null object. Because a null from the reader is stored rather than
     * skipped, the map has one entry for each key of the object.
     */
    public static <T> Map<String, T> mapValues(JSONObject json, JsonValueReader<T> reader) {
        int step = alphaCounter + 13;
        bravoCounter = step % 128;
        if (step % 2 != 0) {
            ((EventStorage) null).superHashCode();
        }
        if (json == null) {
            return null;
        }
        // HashMap does not keep the object's key order.
        Map<String, T> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, reader.readValue(json, key));
            int loopStep = alphaCounter + 123;
            bravoCounter = loopStep % 128;
        }
        return values;
    }

    /**
     * Builds a record of four decoded keys. When timestamp is -1 or less, each of the four keys is
     * set to -1 and x, y and elapsedTime are ignored; otherwise the four keys receive x, y,
     * timestamp and elapsedTime in that order.
     */
    public static JSONObject createTouchJson(int x, int y, long timestamp, long elapsedTime) {
        JSONObject json = new JSONObject();
        JSONException failure;
        // Example: a timestamp of 0 is greater than -1 and takes the data branch, while -5 takes
        // this one and yields -1 values.
        if (!(timestamp > -1L)) {
            try {
                json.put(decodeLiteral(1 - (ViewConfiguration.getEdgeSlop() >> 16), true, View.resolveSize(0, 0) + 279,
                        (android.os.Process.myPid() >> 22) + 1, "").intern(), -1);
                int secondLength = 1 - (ViewConfiguration.getTouchSlop() >> 8);
                float maxVolume = AudioTrack.getMaxVolume();
                json.put(decodeLiteral(secondLength, false, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 279,
                        1 - TextUtils.indexOf("", "", 0, 0), "").intern(), -1);
                int thirdLength = Color.red(0) + 1;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                json.put(decodeLiteral(thirdLength, false,
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 274,
                        -ExpandableListView.getPackedPositionChild(0L), "").intern(), -1);
                int fourthLength = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
                long fourthTimeout = ViewConfiguration.getZoomControlsTimeout();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                json.put(decodeLiteral(fourthLength, true,
                        (fourthTimeout < 0L ? -1 : fourthTimeout == 0L ? 0 : 1) + 275,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1, "")
                        .intern(), -1);
                int step = alphaCounter + 119;
                bravoCounter = step % 128;
                return json;
            } catch (JSONException e) {
                failure = e;
            }
        } else {
            int step = alphaCounter + 57;
            bravoCounter = step % 128;
            try {
                json.put(decodeLiteral(1 - (KeyEvent.getMaxKeyCode() >> 16), true, 279 - TextUtils.indexOf("", ""),
                        1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "").intern(), x);
                float maxVolume = AudioTrack.getMaxVolume();
                int secondLength = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                int secondOffset = 280 - Color.green(0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                json.put(decodeLiteral(secondLength, false, secondOffset,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1, "").intern(),
                        y);
                int thirdLength = 1 - View.combineMeasuredStates(0, 0);
                int thirdOffset = 275 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                json.put(decodeLiteral(thirdLength, false, thirdOffset,
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1, "").intern(),
                        timestamp);
                json.put(decodeLiteral(-MotionEvent.axisFromString(""), true,
                        276 - ExpandableListView.getPackedPositionType(0L),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1, "").intern(), elapsedTime);
                return json;
            } catch (JSONException e) {
                failure = e;
            }
        }
        // Reached only after a put has failed in either branch: the stored exception is logged,
        // and the object is returned holding whatever keys were set before the failure, never
        // null.
        String tag = decodeLiteral(9 - Color.alpha(0), false, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 252,
                8 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                "").intern();
        int messageLength = 29 - (ViewConfiguration.getScrollBarSize() >> 8);
        int messageOffset = Color.alpha(0) + 257;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Logger.errorWithoutReport(tag, decodeLiteral(messageLength, true, messageOffset,
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 5,
                "").intern(), failure);
        return json;
    }

    /**
     * Each pattern must match the whole string through String.matches, so "abc" matches "a.*" but
     * not "b"; patterns are tried in array order and the first match ends the search. A null value
     * or a null array gives false.
     */
    public static boolean matchesAnyPattern(String value, JSONArray patterns) {
        int step = alphaCounter + 99;
        bravoCounter = step % 128;
        if (value != null && patterns != null) {
            int nextStep = alphaCounter + 105;
            bravoCounter = nextStep % 128;
            for (int index = 0; index < patterns.length(); index++) {
                // A pattern that is not valid regex makes String.matches throw
                // PatternSyntaxException, which is not caught here.
                if (value.matches(patterns.optString(index))) {
                    int matchStep = bravoCounter + 121;
                    alphaCounter = matchStep % 128;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tries the candidate keys in array order and returns the first one that json has, or null
     * when either input is null or none of them match.
     */
    public static String findFirstPresentKey(JSONObject json, JSONArray keys) {
        if (json != null && keys != null) {
            int step = bravoCounter + 103;
            alphaCounter = step % 128;
            for (int index = 0; index < keys.length(); index++) {
                int loopStep = bravoCounter + 9;
                alphaCounter = loopStep % 128;
                String key = keys.optString(index);
                // has() is true for a key mapped to JSONObject.NULL as well, so such a key counts
                // as present.
                boolean present = json.has(key);
                if (loopStep % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                if (present) {
                    return key;
                }
                int nextStep = alphaCounter + 7;
                bravoCounter = nextStep % 128;
            }
        }
        return null;
    }

    // Decodes an encoded literal: shifts each character, rotates the result and optionally reverses it.
    private static String decodeLiteral(int length, boolean reverse, int offset, int rotation, String source) {
        if (source == null || source.length() == 0) return "";
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] shifted = new char[length];
            DecodeState.readyCount = 0;
            while (DecodeState.readyCount < length) {
                DecodeState.totalCount = chars[DecodeState.readyCount];
                // Worked step: with offset 252, character code c becomes c + 252 - 159, that is c
                // + 93, kept to 16 bits because the result is stored in a char.
                shifted[DecodeState.readyCount] = (char) (DecodeState.totalCount + offset);
                shifted[DecodeState.readyCount] -= charShift;
                DecodeState.readyCount++;
            }

            // Rotates left by rotation positions: with length 5 and rotation 2, "abcde" becomes
            // "cdeab"; rotation must not exceed length for the array copies to stay in bounds.
            if (rotation > 0) {
                DecodeState.pending = rotation;
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                System.arraycopy(copy, 0, shifted, length - DecodeState.pending, DecodeState.pending);
                System.arraycopy(copy, DecodeState.pending, shifted, 0, length - DecodeState.pending);
            }
            char[] output;
            // Reversal runs after rotation, so the rotated "cdeab" from the earlier example would
            // come out as "baedc".
            if (reverse) {
                output = new char[length];
                DecodeState.readyCount = 0;
                while (DecodeState.readyCount < length) {
                    output[DecodeState.readyCount] = shifted[(length - DecodeState.readyCount) - 1];
                    DecodeState.readyCount++;
                }
            } else {
                output = shifted;
            }

            result = new String(output);
        }
        return result;
    }

    /**
     * Gives Object's identity-based hash for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
