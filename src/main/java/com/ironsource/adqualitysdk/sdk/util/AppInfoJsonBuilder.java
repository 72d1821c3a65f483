/*
 * Builds a JSON object of app facts: first-install and last-update times when positive, a true
 * flag when this is the first run, a true flag when the session token is paused, and the user id.
 * Each key comes from decodeString, with its start, key and length arguments computed from
 * platform calls at the moment of use. A JSONException stops the remaining puts and is logged.
 * Base data and then extra data from the event handler are merged in afterwards in every case.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoJsonBuilder {

    private static int opCounter;
    private static int opBase = 1;

    /**
     * Source characters for decodeString; each decoded key is a slice of this array.
     */
    private static char[] decodeTable = {};
    /**
     * Mixed into every decoded character as index * decryptKey, so equal table values at different
     * positions decode differently.
     */
    private static long decryptKey = 5494736287067929592L;

    public static JSONObject buildAppInfoJson(String userId, EventHandler eventHandler, ApplicationHelper applicationHelper, Context context, boolean firstRun, SessionTokenState sessionTokenState) {
        JSONObject json = new JSONObject();
        // Both times are looked up for the host context's own package name, not for any other app.
        long firstInstallTime = applicationHelper.getFirstInstallTime(context.getPackageName());
        long lastUpdateTime = applicationHelper.getLastUpdateTime(context.getPackageName());
        try {
            // A zero or negative time is left out entirely, so the key's absence means the time
            // was not available.
            if (firstInstallTime > 0L) {
                int h1 = opCounter + 7;
                opBase = h1 % 128;
                int i1 = h1 % 2;
                // The string is interned, so repeated builds reuse one canonical key instance.
                json.put(decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                        (char) (12885 - ImageFormat.getBitsPerPixel(0)),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3).intern(), firstInstallTime);
            }
            if (lastUpdateTime > 0L) {
                json.put(decodeString(3 - Color.alpha(0),
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        3 - KeyEvent.normalizeMetaState(0)).intern(), lastUpdateTime);
            }
            // Only a true value is ever written; when firstRun is false the key is omitted rather
            // than stored as false.
            if (firstRun) {
                json.put(decodeString(6 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (char) (45737 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                        1 - Process.getGidForName("")).intern(), true);
                int h2 = opBase + 3;
                opCounter = h2 % 128;
            }
            // Same rule as the first-run flag: a paused token adds true, an active one adds
            // nothing.
            if (sessionTokenState.isPaused()) {
                int h3 = opBase + 21;
                opCounter = h3 % 128;
                int i3 = h3 % 2;
                int start = 8 - Color.red(0);
                char key = (char) TextUtils.indexOf("", "", 0, 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                json.put(decodeString(start, key,
                        6 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(), true);
            }
            // Unlike the fields above, the user id is put unconditionally; with org.json, putting
            // a null value removes the key instead of storing null.
            int start = 13 - TextUtils.getOffsetAfter("", 0);
            char key = (char) (-16733964 - Color.rgb(0, 0, 0));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            json.put(decodeString(start, key,
                    5 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), userId);
            int h4 = opCounter + 1;
            opBase = h4 % 128;
        } catch (JSONException e) {
            float maxVolume = AudioTrack.getMaxVolume();
            String tag = decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16,
                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    ExpandableListView.getPackedPositionType(0L) + 26).intern();
            int start = TextUtils.getTrimmedLength("") + 43;
            long uptimeMillis = SystemClock.uptimeMillis();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger.error(tag,
                    decodeString(start, (char) (41735 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            52 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), e);
        }
        // Base data is merged before extra data, after all locally computed fields.
        EventStorage.mergeJson(json, eventHandler.getBaseData());
        EventStorage.mergeJson(json, eventHandler.getExtraData());
        return json;
    }

    // XOR-decodes a slice of the decode table
    private static String decodeString(int start, char key, int length) {
        // Returns before taking the lock or allocating when there is nothing to read from.
        if (decodeTable.length == 0) return "";
        String str;
        // StringDecoder.index is a shared static loop counter, so decodes must not interleave
        // across threads.
        synchronized (StringDecoder.lock) {
            char[] res = new char[length];
            StringDecoder.index = 0;
            while (StringDecoder.index < length) {
                // Output char i is table[start + i] XOR (i * decryptKey) XOR key, cut to 16 bits
                // by the char cast. At i = 0 the middle term is 0, so the first char is just
                // table[start] XOR key. start + length must not exceed the table size.
                res[StringDecoder.index] = (char) (decodeTable[StringDecoder.index + start] ^ StringDecoder.index * decryptKey ^ key);
                StringDecoder.index++;
            }
            str = new String(res);
        }
        return str;
    }

}
