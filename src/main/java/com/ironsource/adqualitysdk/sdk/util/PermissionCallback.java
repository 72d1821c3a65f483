/*
 * Turns foreground and background transitions into bridge events, but only for activities that
 * BridgeContext.isListedActivity accepts against the stored names. Each transition picks a decoded
 * suffix and puts another decoded constant in front of it. The combined event is fired at once
 * with the activity as its only argument. A PermissionShowTask is then posted, which fires the
 * same name again with the first flag false.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.graphics.Color;

import java.util.Collections;
import java.util.List;

final class PermissionCallback implements ActivityCallback {
    private static int decodeCounterA;
    private static boolean decodeFlagC = true;
    private static int decodeCounterB = 1;
    private static int decodeSize = 16;
    private static boolean decodeFlagD = true;
    /**
     * Package-visible so PermissionShowTask can reach the bridge context.
     */
    final BridgeContext bridgeContext;
    /**
     * Names checked against each activity before any event is fired.
     */
    private List activityNames;
    private static char[] decodeTable = {};


    PermissionCallback(BridgeContext bridgeContext, List activityNames) {
        this.bridgeContext = bridgeContext;
        this.activityNames = activityNames;
    }


    @Override
    public final void onForeground(Activity activity) {
        // On the odd path, Color.green(0) is 0, so decryptString gets offset 127.
        int next = decodeCounterA + 41;
        decodeCounterB = next % 128;
        // the even path divides by zero
        showPermission(decryptString(null, null,
                next % 2 == 0 ? 75 / Color.green(1) : 127 + Color.green(0),
                "").intern(), activity, this.activityNames);
    }


    @Override
    public final void onBackground(Activity activity) {
        decodeCounterA = (decodeCounterB + 95) % 128;
        // Color.blue(0) is 0, so the offset here is 127.
        showPermission(decryptString(null, null, Color.blue(0) + 127, "").intern(),
                activity, this.activityNames);
        decodeCounterB = (decodeCounterA + 55) % 128;
    }


    private void showPermission(String permission, Activity activity, List<String> activityNames) {
        int next = decodeCounterB + 97;
        decodeCounterA = next % 128;
        if (next % 2 != 0) {
            // An activity that is not listed ends the call without firing or posting anything.
            boolean allowed = BridgeContext.isListedActivity(activity, activityNames);
            // always throws
            int length = ((Object[]) null).length;
            if (!allowed) {
                return;
            }
        } else if (!BridgeContext.isListedActivity(activity, activityNames)) {
            return;
        }
        // getThreadPriority returns a value in -20..19; adding 20 gives 0..39, and shifting right
        // by 6 gives 0, so the offset is always 127.
        String fullName = new StringBuilder().append(decryptString(null, null, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, "").intern()).append(permission).toString();
        // Fires immediately with the activity as the single argument; the posted task below gives
        // a second delivery.
        this.bridgeContext.fireEvent(fullName, true, false, Collections.singletonList(activity));
        this.bridgeContext.postTask(new PermissionShowTask(this, fullName, activity));
        decodeCounterA = (decodeCounterB + 39) % 128;
    }


    // Decodes an obfuscated string constant.
    private static String decryptString(String charSource, int[] indexSource, int offset, String byteSource) {
        // Returns an empty string only when all three sources are null or empty, not just the byte
        // source.
        if ((charSource == null || charSource.length() == 0) && (indexSource == null || indexSource.length == 0) && (byteSource == null || byteSource.length() == 0)) return "";
        try {
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            synchronized (CharTableDecodeState.lock) {
                char[] table = decodeTable;
                int size = decodeSize;
                // Same source selection as in ErrorLogger: bytes, then chars, then the int array.
                // decodeSize is subtracted from each table entry.
                if (decodeFlagC) {
                    char[] out = new char[bytes.length];
                    CharTableDecodeState.length = bytes.length;
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        // Read back to front, so out[0] comes from the last source element, looked
                        // up at source value plus offset.
                        out[CharTableDecodeState.index] = (char) (table[bytes[(CharTableDecodeState.length - 1) - CharTableDecodeState.index] + offset] - size);
                        CharTableDecodeState.index++;
                    }
                    return new String(out);
                } else if (decodeFlagD) {
                    char[] out = new char[chars.length];
                    CharTableDecodeState.length = chars.length;
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        out[CharTableDecodeState.index] = (char) (table[chars[(CharTableDecodeState.length - 1) - CharTableDecodeState.index] - offset] - size);
                        CharTableDecodeState.index++;
                    }
                    return new String(out);
                } else {
                    char[] out = new char[indexSource.length];
                    CharTableDecodeState.length = indexSource.length;
                    CharTableDecodeState.index = 0;
                    while (CharTableDecodeState.index < CharTableDecodeState.length) {
                        out[CharTableDecodeState.index] = (char) (table[indexSource[(CharTableDecodeState.length - 1) - CharTableDecodeState.index] - offset] - size);
                        CharTableDecodeState.index++;
                    }
                    return new String(out);
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as encoding failures leave unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
