/*
 * Builds one named event on the EventSender work thread. It counts and numbers the event on the
 * sender, then stamps the name, sequence and a version string onto EventStorage.copyJson(payload).
 * The version string is taken from extras when extras are given. The result goes through buildInfo
 * with session info on and is handed to BackgroundExecutor as an ObjectCallbackTask. The sender's
 * sequence and pendingCount are changed here without locking, so these tasks must keep running on
 * the sender's single work thread.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class ObjectEventTask extends CallbackTask {
    private EventSender eventSender;
    private String name;
    private JSONObject payload;
    private JSONObject extras;
    private boolean calcUIUptime;
    /**
     * ObjectCallbackTask reads this field when it delivers the built event.
     */
    final EventSender.EventListener listener;

    ObjectEventTask(EventSender eventSender, String name, JSONObject payload, JSONObject extras, boolean calcUIUptime, EventSender.EventListener listener) {
        this.eventSender = eventSender;
        this.name = name;
        this.payload = payload;
        this.extras = extras;
        this.calcUIUptime = calcUIUptime;
        this.listener = listener;
    }

    @Override
    public final void execute() throws Exception {
        if (name.equals(decodeChars(View.MeasureSpec.getSize(0), (char) (ExpandableListView.getPackedPositionGroup(0L) + 11118), View.MeasureSpec.makeMeasureSpec(0, 0) + 13).intern())) {
            // Only events with one particular name raise pendingCount.
            eventSender.pendingCount++;
        }
        // The current value is stamped and then advanced, so the first event gets 1 and the next
        // gets 2.
        int seq = eventSender.sequence;
        eventSender.sequence++;

        JSONObject json = EventStorage.copyJson(payload);

        json.put(decodeChars(14 + TextUtils.indexOf("", '0'), (char) (24330 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 4).intern(), name);

        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        json.put(decodeChars((KeyEvent.getMaxKeyCode() >> 16) + 17, (char) (48 - AndroidCharacter.getMirror('0')), 2 + (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1))).intern(), seq);

        float length = PointF.length(0, 0);
        String sdkVersion = decodeChars(19 - TextUtils.getTrimmedLength(""), (char) Color.green(0), (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 9).intern();

        // When extras are given, the version string and two more fields come from extras. A null
        // fallback that reaches JSONObject.put removes that key instead of storing a value.
        if (extras != null) {
            // optString without a fallback yields an empty string for a missing key, which sends
            // control into the fallback branch below.
            sdkVersion = extras.optString(EventKeys.decodedString14);
            json.put(EventKeys.decodedString11, extras.optString(EventKeys.decodedString11, null));
            json.put(EventKeys.decodedString19, extras.optString(EventKeys.decodedString19, null));
        }

        if (TextUtils.isEmpty(sdkVersion)) {
            // mixCounter starts at 1 and nothing in this class changes it, so counter is 34 on
            // every call. That value is even, so the first branch runs, and keyIndex becomes 34.
            int counter = mixCounter + 33;
            keyIndex = counter % 128;
            if (counter % 2 == 0) {
                long uptime = SystemClock.uptimeMillis();
                sdkVersion = decodeChars(29 - (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)), (char) (TextUtils.indexOf("", '0', 0, 0) + 1), View.resolveSize(0, 0) + 4).intern();
            } else {
                long uptime = SystemClock.uptimeMillis();
                sdkVersion = decodeChars((uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)) * 67, (char) (0 - TextUtils.indexOf("", 'I', 0, 1)), 3 % View.resolveSize(1, 1)).intern();
            }
        }
        json.put(EventKeys.decodedString15, sdkVersion);

        // The second version key is set only when the copied payload does not already hold it.
        if (!json.has(EventKeys.decodedString12)) {
            json.put(EventKeys.decodedString12, sdkVersion);
        }

        // Only one event name builds its info with checkAliveness on.
        boolean reportDevice = name.equals(decodeChars(32 - KeyEvent.normalizeMetaState(0), (char) View.resolveSizeAndState(0, 0, 0), (ViewConfiguration.getFadingEdgeLength() >> 16) + 7).intern());
        json = eventSender.buildInfo(json, calcUIUptime, true, reportDevice);

        // The listener is reached through BackgroundExecutor rather than being called directly
        // from this task.
        BackgroundExecutor.execute(new ObjectCallbackTask(this, json));
    }

    private static int keyIndex, mixCounter = 1;
    private static long xorKey = -6936428523858699882L;
    private static char[] keyChars = {
    };

    // Decodes an obfuscated string from keyChars.
    private static String decodeChars(int offset, char prefix, int len) {
        // An empty keyChars returns an empty string before the lock is taken.
        if (keyChars.length == 0) return "";
        String result;
        // StringDecoder.index is shared static state, so decoding holds its lock.
        synchronized (StringDecoder.lock) {
            char[] charArray = new char[len];
            StringDecoder.index = 0;
            while (StringDecoder.index < len) {
                // Char i is keyChars[offset + i] XOR (i * xorKey) XOR prefix, cut to 16 bits, so
                // offset + len must stay within keyChars.
                charArray[StringDecoder.index] = (char) (keyChars[StringDecoder.index + offset] ^ (StringDecoder.index * xorKey) ^ prefix);
                StringDecoder.index++;
            }
            result = new String(charArray);
        }
        return result;
    }
}
