/*
 * Builds event JSON on a dedicated HandlerThread. buildEvent and buildBatch post an
 * ObjectEventTask or ArrayEventTask to the work handler, and those tasks call back into buildInfo.
 * buildInfo extends the base component's info with clock values, appInfo, eventType, the pending
 * count and, on request, the last touch. sequence and pendingCount are package-visible counters
 * that ObjectEventTask advances on the work thread. send echoes an event to the host app as a
 * broadcast limited to its own package.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.AnyThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventSender extends BaseSdkComponent {
    /**
     * This handler is bound to the thread started in the constructor, so posted tasks run there
     * one at a time, in the order they were posted.
     */
    private Handler workHandler;
    private int eventType;
    private String appInfo;

    /**
     * This is the number stamped on the next object event. It starts at 1 and ObjectEventTask
     * advances it.
     */
    int sequence;
    /**
     * ObjectEventTask raises this count for events with one particular name. It stays 0 until the
     * first such event.
     */
    int pendingCount;

    EventSender(Context context, SessionTokenState settings, int eventType, String appInfo) {
        super(context, settings);
        this.eventType = eventType;
        this.pendingCount = 0;
        this.sequence = 1;
        this.appInfo = appInfo;
        // The thread must be started before getLooper is called. Nothing in this class ever quits
        // the thread.
        HandlerThread workThread = new HandlerThread(decodeChars(View.getDefaultSize(0, 0), (char) (64825 - TextUtils.indexOf("", '0', 0)), Color.blue(0) + 23).intern());
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    // Falls back to 1 while no events have been counted.
    private int getPendingCount() {
        // The expression (pendingCount == 0) ^ true is the same as pendingCount != 0, so a count
        // of 0 is reported as 1 and a count of 3 as 3.
        return (pendingCount == 0) ^ true ? pendingCount : 1;
    }

    /**
     * The lock only guards the post; the event itself is built later on the work thread.
     */
    public final synchronized void buildEvent(String name, JSONObject payload, JSONObject extras, boolean calcUIUptime, EventListener listener) {
        workHandler.post(new ObjectEventTask(this, name, payload, extras, calcUIUptime, listener));
    }

    public final void buildBatch(JSONArray array, boolean calcUIUptime, EventListener listener) {
        workHandler.post(new ArrayEventTask(this, calcUIUptime, array, listener));
    }

    /**
     * Callable from any thread. A JSON error while filling the object is logged, and the partly
     * filled object is still returned.
     */
    @AnyThread
    @Override
    public final JSONObject buildInfo(JSONObject json, boolean calcUIUptime, boolean addSessionInfo, boolean checkAliveness) throws JSONException {
        long outerCurrentTime;
        long outerUptime;
        synchronized (this) {
            // Both clocks are read in one locked step so that the pair describes the same moment.
            outerCurrentTime = ResponseDecoder.currentTime();
            outerUptime = ResponseDecoder.uptime();
        }

        JSONObject info = super.buildInfo(json, calcUIUptime, addSessionInfo, checkAliveness);
        try {
            // Any timestamp the base info stored under decodedString44 is taken out. optLong
            // yields 0 when the key is absent.
            long estCurrentTime = info.optLong(EventKeys.decodedString44);
            long estUptime;
            info.remove(EventKeys.decodedString44);
            // When no timestamp was stored, the current clock pair is reported as the estimate.
            if (estCurrentTime == 0) {
                estCurrentTime = outerCurrentTime;
                estUptime = outerUptime;
            } else {
                // Shift the uptime back by the time elapsed since the stored timestamp.
                estUptime = outerUptime - (outerCurrentTime - estCurrentTime);
                float f = TypedValue.complexToFraction(0, 0, 0);
                // Example: with a current time of 10000, a stored time of 9000 and an uptime of
                // 5000, estUptime is 4000. The real current time and uptime are then written under
                // their own keys.
                info.put(decodeChars(23 - (f > 0.0f ? 1 : (f == 0.0f ? 0 : -1)), (char) ExpandableListView.getPackedPositionType(0L), (ViewConfiguration.getTapTimeout() >> 16) + 3).intern(), outerCurrentTime);
                info.put(decodeChars(26 - (ViewConfiguration.getTouchSlop() >> 8), (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 2 - TextUtils.lastIndexOf("", '0')).intern(), outerUptime);
            }
            // The estimated wall time and uptime are written in both branches.
            info.put(decodeChars(29 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) Color.green(0), 3 - KeyEvent.normalizeMetaState(0)).intern(), estCurrentTime);
            info.put(decodeChars(32 - Gravity.getAbsoluteGravity(0, 0), (char) (Color.green(0) + 54543 + 74), View.MeasureSpec.getMode(0) + 2).intern(), estUptime);
            info.put(decodeXor("", MotionEvent.axisFromString("") + 1).intern(), appInfo);
            float f = PointF.length(0, 0);
            info.put(decodeChars(34 + (f > 0.0f ? 1 : (f == 0.0f ? 0 : -1)), (char) Color.green(0), 2 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), eventType);
            // The pending count is reported as at least 1, by way of getPendingCount.
            info.put(decodeChars(AndroidCharacter.getMirror('0') - 11, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), 3 - Color.alpha(0)).intern(), getPendingCount());

            // Touch data is added only when session info is requested.
            if (addSessionInfo) {
                addLastTouch(info);
            }
        } catch (JSONException e) {
            Logger.errorWithoutReport(decodeChars(ViewConfiguration.getKeyRepeatTimeout() >> 16, (char) (64826 - View.combineMeasuredStates(0, 0)), (ViewConfiguration.getScrollBarSize() >> 8) + 23).intern(), decodeChars(41 + ExpandableListView.getPackedPositionChild(0L), (char) (ViewConfiguration.getWindowTouchSlop() >> 8), 24 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), e);
        }
        return info;
    }

    /**
     * Reads the registry's last touch and nests it in the event as a touch object built by
     * EventStorage.createTouchJson. It holds the same lock as buildEvent.
     */
    private synchronized void addLastTouch(JSONObject json) {
        TouchPoint lastTouch = SdkRegistry.getInstance().getLastTouch();
        JSONObject touchJson = EventStorage.createTouchJson(lastTouch.getX(), lastTouch.getY(), lastTouch.getTimestamp(), lastTouch.getElapsedTime());
        try {
            json.put(decodeChars(65 + MotionEvent.axisFromString(""), (char) (ViewConfiguration.getTouchSlop() >> 8), (byte) KeyEvent.getModifierMetaStateMask() + 10).intern(), touchJson);
        } catch (JSONException e) {
            Logger.errorWithoutReport(decodeChars(KeyEvent.keyCodeFromString(""), (char) (64826 - (ViewConfiguration.getTapTimeout() >> 16)), 23 - (android.os.Process.myPid() >> 22)).intern(), decodeChars(73 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) TextUtils.getTrimmedLength(""), 30 - View.MeasureSpec.getSize(0)).intern(), e);
        }
    }

    /** Echoes an event to the host app as a broadcast with {@code action} (debug mode). */
    static void send(Context context, String action, JSONObject event) {
        Intent intent = new Intent(action);
        // Setting the package limits delivery of the broadcast to receivers in the host app.
        intent.setPackage(context.getPackageName());
        // The event is sent as its JSON string under the "event" extra.
        intent.putExtra("event", event.toString());
        context.sendBroadcast(intent);
    }

    /**
     * Receives each built event from a task handed to BackgroundExecutor.
     */
    public interface EventListener {
        void onEventGenerated(JSONObject event);
    }

    private static long xorKey = 5182767555172337617L;
    private static char[] keyChars = {
    };
    private static long hashKey = -8257740057910710552L;

    // Decodes an obfuscated string from keyChars.
    private static String decodeChars(int offset, char prefix, int len) {
        // An empty keyChars returns an empty string before the lock is taken.
        if (keyChars.length == 0) return "";
        String s;
        synchronized (StringDecoder.lock) {
            char[] data = new char[len];
            StringDecoder.index = 0;
            while (StringDecoder.index < len) {
                // Char i is keyChars[offset + i] XOR (i * xorKey) XOR prefix, cut to 16 bits, so
                // offset + len must stay within keyChars.
                data[StringDecoder.index] = (char) (keyChars[StringDecoder.index + offset] ^ (StringDecoder.index * xorKey) ^ prefix);
                ++StringDecoder.index;
            }
            s = new String(data);
        }
        return s;
    }

    // Decodes an obfuscated string; the first four chars of the shuffled input are the key.
    private static String decodeXor(String data, int len) {
        // Null or empty input returns an empty string before the lock is taken.
        if (data == null || data.length() == 0) return "";
        char[] ca = data != null ? data.toCharArray() : (char[]) (Object) data;
        String str;
        synchronized (CharPermutation.lock) {
            // The input is first permuted by CharPermutation.shuffleChars using hashKey and len.
            // Its first four chars then act as a repeating key, and each later char is also XORed
            // with its position minus 4, multiplied by hashKey.
            ca = CharPermutation.shuffleChars(hashKey, ca, len);
            int j;
            for (CharPermutation.cursorB = 4; CharPermutation.cursorB < ca.length; CharPermutation.cursorB++) {
                CharPermutation.outputIndex = CharPermutation.cursorB - 4;
                j = CharPermutation.cursorB;
                ca[j] = (char) (ca[j] ^ (ca[CharPermutation.cursorB % 4] ^ (CharPermutation.outputIndex * hashKey)));
            }
            // The four key chars are dropped, so an input shorter than four chars throws here.
            str = new String(ca, 4, ca.length - 4);
        }
        return str;
    }
}
