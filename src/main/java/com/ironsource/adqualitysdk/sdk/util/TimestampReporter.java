/*
 * Converts timestamps in event JSON objects into server-aligned time, using offsets captured once
 * the app configuration is ready. The constructor registers a ready listener whose onReady reads a
 * time record and stores the synced time if it is nonzero (else the local time) as offsets against
 * the record's elapsed and local clocks, and it sets serverTimeKnown. adjustTimes calls
 * writeFields, which picks the elapsed-clock or local-clock offset per event, writes the adjusted
 * epoch timestamp and the offset used, and then shifts a last-time field and one nested timestamp
 * the same way. adjustTimes returns false until onReady has set serverTimeKnown.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one event type; eventType decides which clock offset an event's timestamps
 * are shifted by.
 */
final class TimestampReporter {
    
    /**
     * Compared with the event's type field in writeFields; a match selects the elapsed-clock
     * offset.
     */
    private int eventType;
    /**
     * Stays null until onReady runs, and adjustTimes refuses to write while it is null; after that
     * it records whether a nonzero synced time was available.
     */
    private Boolean serverTimeKnown = null;
    /**
     * Elapsed-clock reading of the time record, kept for the tolerance check in isWithinTolerance.
     */
    private long syncElapsedTime;
    /**
     * Local-clock reading of the same record, also used by isWithinTolerance.
     */
    private long syncLocalTime;
    /**
     * Added to elapsed-clock readings to turn them into reference time: with synced time 1,000,000
     * and record elapsed 5,000 it is 995,000, so an event reading of 6,000 becomes 1,001,000.
     */
    private long elapsedOffset;
    /**
     * Added to local-clock readings; with synced time 1,000,000 and record local time 999,000 it
     * is 1,000, so a local reading of 999,500 becomes 1,000,500.
     */
    private long timeOffset;
    /**
     * Registration happens here, but the offsets are only filled in when AppConfig calls onReady,
     * so events adjusted before that are left unchanged.
     */
    TimestampReporter(final int eventType) {
        this.eventType = eventType;
        AppConfig.getInstance().addReadyListener(new ReadyListener() {
            private static int listenerCounter;
            private static int listenerSeed = 1;
            private static char listenerKeyC = '\u8382';
            private static char listenerKeyD = '\udcb0';
            private static char listenerKeyB = '\ucc99';
            private static char listenerKeyA = '\u6c16';

            @Override
            public final void onReady() {
                int step = listenerCounter + 99;
                listenerSeed = step % 128;
                TimeRecord record;
                long now;
                // Both branches do the same work; the counter parity only picks which copy runs.
                if (step % 2 == 0) {
                    record = AppConfig.getInstance().getTimeRecord();
                    now = record.getSyncedTime();
                    if (now != 0L) {
                        serverTimeKnown = Boolean.TRUE;
                    } else {
                        serverTimeKnown = Boolean.FALSE;
                        now = record.getLocalTime();
                        // When no synced time exists, the local time stands in as the reference
                        // and an error is reported with no exception attached; the offsets are
                        // still computed, so timeOffset ends up zero.
                        ErrorReporter.report(decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 21).intern(), decode("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 33).intern(), null, false);
                    }
                } else {
                    record = AppConfig.getInstance().getTimeRecord();
                    now = record.getSyncedTime();
                    if ((now == 0L ? 1 : 0) == 0) {
                        serverTimeKnown = Boolean.TRUE;
                    } else {
                        serverTimeKnown = Boolean.FALSE;
                        now = record.getLocalTime();
                        ErrorReporter.report(decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 21).intern(), decode("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 33).intern(), null, false);
                    }
                }
                // The offsets are computed against the same record, so elapsedOffset and
                // timeOffset share one reference instant and stay consistent with each other.
                syncElapsedTime = record.getElapsedTime();
                syncLocalTime = record.getLocalTime();
                elapsedOffset = now - syncElapsedTime;
                timeOffset = now - syncLocalTime;
                int step2 = listenerCounter + 43;
                listenerSeed = step2 % 128;
                if ((step2 % 2 == 0 ? 1 : 0) != 1) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Decrypts a string with the block cipher keyed by this listener's keys.
            private static String decode(String encoded, int length) {
                if (encoded == null || encoded.length() == 0) return "";
                char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                String result;
                // The lock is shared with the class-level decode because both move the static
                // cursor CounterState.index; without it, concurrent calls would interleave
                // positions.
                synchronized (CounterState.lock) {
                    char[] output = new char[source.length];
                    CounterState.index = 0;
                    char[] block = new char[2];
                    // Characters are taken in pairs, 16 rounds are undone on each pair with the
                    // listener's four keys, and only the first length characters of the output are
                    // kept.
                    while (CounterState.index < source.length) {
                        block[0] = source[CounterState.index];
                        block[1] = source[CounterState.index + 1];
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            block[1] -= block[0] + sum ^ (block[0] << 4) + listenerKeyD ^ (block[0] >>> 5) + listenerKeyA;
                            block[0] -= block[1] + sum ^ (block[1] << 4) + listenerKeyC ^ (block[1] >>> 5) + listenerKeyB;
                            sum -= 40503;
                        }
                        output[CounterState.index] = block[0];
                        output[CounterState.index + 1] = block[1];
                        CounterState.index += 2;
                    }
                    result = new String(output, 0, length);
                }
                return result;
            }
        });
    }
    
    /**
     * Returns true only when writeFields was reached and finished without throwing; JSON errors
     * inside writeFields are swallowed there, so they still count as success.
     */
    final boolean adjustTimes(JSONObject eventJson) {
        int step = guardCounter + 53;
        guardSeed = step % 128;
        // Any break out of this block falls through to the false return at the end of the method.
        check: {
            // The ternary yields 3 when containsTimestamps is true, so this block runs only when
            // containsTimestamps returns false, meaning the event has neither of the two keys it
            // checks.
            if ((!containsTimestamps(eventJson) ? 52 : 3) != 3) {
                int step2 = guardSeed + 121;
                guardCounter = step2 % 128;
                if (step2 % 2 != 0) {
                    Boolean flag = serverTimeKnown;
                    int missing;
                    try {
                        ((TimestampReporter) null).superHashCode();
                        missing = flag != null ? 0 : 1;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (missing != 0) {
                        break check;
                    }
                } else if (serverTimeKnown == null) {
                    // Leaving here while serverTimeKnown is null keeps writeFields from unboxing a
                    // null Boolean.
                    break check;
                }
                try {
                    writeFields(eventJson);
                    return true;
                } catch (Exception e) {
                    // An exception from writeFields is reported with the exception attached, and
                    // the method then returns false.
                    ErrorReporter.report(decode("", 20 - MotionEvent.axisFromString("")).intern(), decode("", TextUtils.indexOf("", '0') + 26).intern(), e, false);
                }
            }
        }
        int step3 = guardCounter + 35;
        guardSeed = step3 % 128;
        if ((step3 % 2 == 0 ? 1 : 0) != 1) {
            return false;
        }
        try {
            int length = ((Object[]) null).length;
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }
    
    /**
     * Requires serverTimeKnown to be non-null, as adjustTimes checks, because it is unboxed
     * further down.
     */
    private void writeFields(JSONObject eventJson) {
        int step = guardCounter + 69;
        guardSeed = step % 128;
        long epochTimestamp;
        boolean useElapsed;
        
        try {
            // The type field defaults to 1 when absent, so an event without it takes the elapsed
            // path only for a reporter built with eventType 1.
            useElapsed = eventJson.optInt(decode("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3).intern(), 1) == eventType;
            // A type mismatch can still choose the elapsed path when the event's clock readings
            // agree with the sync record within 10 ms.
            if (!useElapsed) {
                int step2 = guardCounter + 51;
                guardSeed = step2 % 128;
                if (step2 % 2 != 0) {
                    useElapsed = isWithinTolerance(eventJson);
                } else {
                    boolean withinTolerance = isWithinTolerance(eventJson);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    useElapsed = withinTolerance;
                }
            }
            if (useElapsed) {
                // The elapsed-clock reading is shifted by elapsedOffset, and the offset itself is
                // stored in the event so the shift can be traced; a missing reading counts as 0,
                // so the result is the bare offset.
                epochTimestamp = eventJson.optLong(decode("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2).intern()) + elapsedOffset;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                eventJson.put(decode("", 2 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(), elapsedOffset);
            } else {
                // Local-clock path: the same steps with timeOffset, with the offset stored under a
                // key built by decodeChars.
                epochTimestamp = eventJson.optLong(decode("", MotionEvent.axisFromString("") + 4).intern()) + timeOffset;
                short shift = (short) KeyEvent.normalizeMetaState(0);
                int charBase = (ViewConfiguration.getJumpTapTimeout() >> 16) - 2073203589;
                int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 122;
                byte xorKey = (byte) (32 - TextUtils.lastIndexOf("", '0', 0, 0));
                float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                eventJson.put(decodeChars(shift, charBase, length, xorKey,
                        (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1) - 846706248).intern(), timeOffset);
            }
            // The adjusted epoch timestamp is written under a key from EventKeys, whatever branch
            // chose the offset.
            eventJson.put(EventKeys.decodedString44, epochTimestamp);
            // A false flag is added only when no synced time existed; with server time known,
            // nothing is written under this key.
            if (!serverTimeKnown) {
                int step3 = guardCounter + 107;
                guardSeed = step3 % 128;
                String serverTimeKnownKey = decodeChars((short) (TextUtils.indexOf("", '0', 0) + 1)
                        , (KeyEvent.getMaxKeyCode() >> 16) - 2073203589
                        , (ViewConfiguration.getTouchSlop() >> 8) - 122
                        , (byte) (-43 - (android.os.Process.myTid() >> 22))
                        , (ViewConfiguration.getFadingEdgeLength() >> 16) - 846706245);
                eventJson.put(serverTimeKnownKey.intern(), false);
                int step4 = guardCounter + 103;
                guardSeed = step4 % 128;
            }
            // These two run after the top-level timestamp so that all fields of one event use the
            // same choice of clock.
            putLastTime(eventJson, useElapsed);
            putNested(eventJson, useElapsed);
        } catch (JSONException ignored) {
        }
    }
    
    /**
     * Returns true when the event has the first key, or lacks it but has the second; false only
     * when both are absent.
     */
    private static boolean containsTimestamps(JSONObject eventJson) {
        if (!eventJson.has(decode("", 3 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
            int step = guardSeed + 45;
            guardCounter = step % 128;
            if ((eventJson.has(decodeChars((short) (ViewConfiguration.getKeyRepeatTimeout() >> 16), -2073203589 - Color.alpha(0),
                    -122 - TextUtils.getOffsetBefore("", 0), (byte) (33 - Color.blue(0)),
                    ExpandableListView.getPackedPositionGroup(0L) - 846706248).intern()) ? 1 : 0) != 1) {
                return false;
            }
        }
        int step2 = guardCounter + 109;
        guardSeed = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int zero = 3 / 0;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }
    
    /**
     * Does nothing unless the event has the checked key; otherwise reads one field, adds the
     * offset matching useElapsedNow, and writes the sum back, ignoring any JSON error.
     */
    private void putLastTime(JSONObject eventJson, boolean useElapsedNow) {
        if ((eventJson.has(decode("", 3 - KeyEvent.getDeadChar(0, 0)).intern()) ? 63 : 14) != 14) {
            long timestamp;
            // The ternary gives 76 for true, so the elapsed-offset branch runs when useElapsedNow
            // is set.
            if ((useElapsedNow ? 76 : 81) != 81) {
                int step = guardSeed + 35;
                guardCounter = step % 128;
                timestamp = eventJson.optLong(decodeChars((short) Color.alpha(0), -2073203590 - Color.blue(0),
                        -122 - (ViewConfiguration.getEdgeSlop() >> 16),
                        (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) - 38),
                        -846706242 - View.resolveSizeAndState(0, 0, 0)).intern()) + elapsedOffset;
                int step2 = guardCounter + 27;
                guardSeed = step2 % 128;
            } else {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // A missing field reads as 0, so the stored value becomes the plain offset.
                timestamp = eventJson.optLong(decode("",
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2).intern()) + timeOffset;
            }
            try {
                eventJson.put(decode("", 3 - KeyEvent.keyCodeFromString("")).intern(), timestamp);
            } catch (JSONException ignored) {
            }
        }
    }
    
    /**
     * Shifts one timestamp inside a nested object, if the event has that object, using the offset
     * matching useElapsedNow.
     */
    private void putNested(JSONObject eventJson, boolean useElapsedNow) {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        JSONObject nestedObject = eventJson.optJSONObject(decode("",
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8).intern());
        if (nestedObject != null) {
            Long nestedTimestamp;
            
            if (!useElapsedNow) {
                long optLong = nestedObject.optLong(decode("", -ExpandableListView.getPackedPositionChild(0L)).intern());
                // Only positive readings are shifted; 0, which optLong also returns for a missing
                // field, leaves the nested object unchanged.
                if (optLong > 0L) {
                    nestedTimestamp = optLong + timeOffset;
                } else {
                    nestedTimestamp = null;
                }
            } else {
                short shift = (short) TextUtils.getTrimmedLength("");
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int charBase = -2073203588 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int length = TextUtils.lastIndexOf("", '0', 0, 0) - 121;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float minVolume = AudioTrack.getMinVolume();
                long optLong = nestedObject.optLong(decodeChars(shift, charBase, length,
                        (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 5),
                        -846706239 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern());
                if (optLong > 0L) {
                    // A nested reading of 6,000 with elapsedOffset 995,000 is stored as 1,001,000.
                    nestedTimestamp = optLong + elapsedOffset;
                    int step = guardCounter + 97;
                    guardSeed = step % 128;
                } else {
                    nestedTimestamp = null;
                }
            }
            if (nestedTimestamp != null) {
                try {
                    // A JSON error here ends the method early without touching the event further.
                    nestedObject.put(decode("", Gravity.getAbsoluteGravity(0, 0) + 1).intern(), nestedTimestamp);
                } catch (JSONException ignored) {
                    return;
                }
            }
        }
        int step2 = guardCounter + 67;
        guardSeed = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 1) {
            try {
                ((TimestampReporter) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
    
    /**
     * Compares the gap between the sync record's local and elapsed clocks with the gap between two
     * of the event's own readings; a drift of at most 10 ms means the event's clocks match the
     * record.
     */
    private boolean isWithinTolerance(JSONObject eventJson) {
        long clientDiff = syncLocalTime - syncElapsedTime;
        long reportDiff = eventJson.optLong(decode("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 3).intern())
                - eventJson.optLong(decode("", Color.argb(0, 0, 0, 0) + 2).intern());
        // Example: record gap 999,000 - 5,000 = 994,000 and event gap 994,006 differ by 6, so the
        // check passes; a difference of exactly 10 still passes, 11 fails.
        if ((Math.abs(clientDiff - reportDiff) <= 10L ? 1 : 0) != 1) {
            return false;
        }
        int step = guardCounter + 99;
        guardSeed = step % 128;
        int step2 = guardSeed + 21;
        guardCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 0) {
            return true;
        }
        try {
            int zero = 90 / 0;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }
    
    // Decrypts a string with the block cipher keyed by the class keys.
    private static String decode(String encoded, int length) {
        if (encoded == null || encoded.length() == 0) return "";
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        // Locked because the pair cursor CounterState.index is static and shared with the
        // listener's decode.
        synchronized (CounterState.lock) {
            char[] output = new char[source.length];
            CounterState.index = 0;
            char[] block = new char[2];
            while (CounterState.index < source.length) {
                block[0] = source[CounterState.index];
                block[1] = source[CounterState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyD ^ (block[0] >>> 5) + keyA;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyC ^ (block[1] >>> 5) + keyB;
                    sum -= 40503;
                }
                output[CounterState.index] = block[0];
                output[CounterState.index + 1] = block[1];
                CounterState.index += 2;
            }
            // Only length characters are kept from the decrypted buffer, so length must not exceed
            // the input length.
            result = new String(output, 0, length);
        }
        return result;
    }
    
    // Rebuilds a string from the embedded table, walking it backwards from the given offset.
    private static String decodeChars(short delta, int firstChar, int length, byte xorKey, int offset) {
        // Each output character is the previous one plus a table entry that is shifted by delta
        // and XORed with xorKey, read backwards through the table.
        if (byteTable == null || byteTable.length == 0) return "";
        String result;
        synchronized (SharedState.lock) {
            StringBuilder sb = new StringBuilder();
            // A count of -1 after adding seedA means the length is not given directly and is read
            // from the table at tableOffset plus offset.
            int count = length + seedA;
            boolean fromTable = count == -1;
            if (fromTable) {
                if (byteTable != null) {
                    count = (byte) (byteTable[tableOffset + offset] + seedA);
                } else {
                    count = (short) (shortTable[tableOffset + offset] + seedA);
                }
            }
            if (count > 0) {
                // The starting index is adjusted by one when the length came from the table, so
                // that entry is not read again as a character delta.
                SharedState.sizeValue = offset + count - 2 + tableOffset + (fromTable ? 1 : 0);
                SharedState.flagByte = xorKey;
                // The first character comes from firstChar plus seedB rather than from the table.
                SharedState.bufferChar = (char) (firstChar + seedB);
                sb.append(SharedState.bufferChar);
                SharedState.separatorChar = SharedState.bufferChar;
                SharedState.frameCount = 1;
                while (SharedState.frameCount < count) {
                    if (byteTable != null) {
                        // The index is decremented after each read, so entries are consumed from
                        // high to low positions.
                        byte b2 = byteTable[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + ((byte) (b2 + delta) ^ SharedState.flagByte));
                    } else {
                        short s2 = shortTable[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + ((short) (s2 + delta) ^ SharedState.flagByte));
                    }
                    sb.append(SharedState.bufferChar);
                    SharedState.separatorChar = SharedState.bufferChar;
                    SharedState.frameCount++;
                }
            }
            result = sb.toString();
        }
        return result;
    }
    
    /**
     * Gives Object's identity hash, bypassing any override, for use by the counter branches.
     */
    private int superHashCode() {
        return super.hashCode();
    }
    
    /**
     * Together with guardSeed, a counter that is shared across all instances and updated on many
     * calls; only its parity selects between equivalent branches.
     */
    private static int guardCounter;
    private static char keyA;
    private static char keyB;
    private static short[] shortTable;
    private static int tableOffset;
    private static int seedB;
    private static byte[] byteTable;
    private static char keyC;
    private static int seedA;
    private static char keyD;
    private static int guardSeed = 1;
    
    static {
        // The keys and seeds set here feed decode and decodeChars, and class initialization sets
        // them before any static method can run.
        tableOffset = 846706248;
        keyB = '\u7849';
        keyD = '\u5fe4';
        keyC = '\uc171';
        keyA = '\ue39f';
        seedB = 2073203705;
        seedA = 121;
        byteTable = new byte[]{};
    }
}
