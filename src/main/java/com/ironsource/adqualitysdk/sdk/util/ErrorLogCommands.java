/*
 * Passes an error reported by a script to the bridge with a key derived from the message text. The
 * key joins the context tag, a decoded suffix and the message hash in hex. Optional extras are
 * read from index 2 onward: a JSONObject optionally followed by a Boolean flag, or a Boolean flag
 * alone. Any other shape sends null data and a false flag.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONObject;

public final class ErrorLogCommands extends BaseHandler {
    public static Object reportError(BridgeContext ctx, List<Object> args) {
        String message = getArg(args, 0, String.class);
        String keyPrefix = ctx.getTag() + decryptErrorText((char) (-16714414 - Color.rgb(0, 0, 0)), "\0\0\0\0",
                "\u51c5\ub763\u5211\ub7f5", 297231185 - (ViewConfiguration.getEdgeSlop() >> 16),
                "\ud526").intern();
        // Equal messages from the same tag share a key. A hashCode of 255 gives "ff", and a
        // negative hashCode gives eight hex digits. message must be non-null.
        String errorKey = keyPrefix + Integer.toHexString(message.hashCode());
        Throwable error = getArg(args, 1, Throwable.class);

        // With two or fewer args, the report goes out with no data and a false flag.
        int sizeMarker = args.size() > 2 ? 46 : 37;
        boolean hasExtras = sizeMarker != 37;
        if (hasExtras) {
            JSONObject data = null;
            boolean flag = false;
            // When args[2] is a JSONObject, args[3] may carry the flag. A missing or non-Boolean
            // args[3] leaves the flag false.
            boolean hasJson = !isArgType(args, 2, JSONObject.class) ? false : 1 != 0;
            if (hasJson) {
                data = getArg(args, 2, JSONObject.class);
                boolean hasFlag = args.size() > 3;
                if (hasFlag) {
                    int guard = guardCounter + 13;
                    guardIndex = guard % 128;
                    int parity = guard % 2;
                    flag = isArgType(args, 3, Boolean.class) ? getArg(args, 3, Boolean.class) : false;
                }
            } else {
                // Otherwise args[2] itself may be the flag. A value that is neither JSON nor
                // Boolean still takes this path, with null data and a false flag.
                boolean hasBoolean = isArgType(args, 2, Boolean.class);
                if (hasBoolean) {
                    int guard = guardIndex + 25;
                    guardCounter = guard % 128;
                    int parity = guard % 2;
                    flag = getArg(args, 2, Boolean.class);
                }
            }
            ctx.getBridge().reportError(ctx.getTag(), message, errorKey, error, data, flag);
        } else {
            ctx.getBridge().reportError(ctx.getTag(), message, errorKey, error, null, false);
        }
        return null;
    }
    private static int guardCounter = 1;
    private static int guardIndex = 0;
    /**
     * xorKeyHigh, xorKeyWide and xorKeyChar are xored into every char that decryptErrorText
     * produces.
     */
    private static int xorKeyHigh = -413345053;
    private static long xorKeyWide;
    private static char xorKeyChar;

    // Decodes an embedded string constant.
    private static String decryptErrorText(char seed, String keyA, String keyB, int offset, String data) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyBChars = keyB != null ? keyB.toCharArray() : null;
        char[] keyAChars = keyA != null ? keyA.toCharArray() : null;
        // Uses the same per-char key mixing as AppCommands.decryptLabel, under the lock that
        // guards the static DecodeState fields. The output has as many chars as data, here one.
        synchronized (DecodeState.lock) {
            char[] keyBCopy = keyBChars.clone();
            char[] keyACopy = keyAChars.clone();
            keyBCopy[0] = (char) (seed ^ keyBCopy[0]);
            keyACopy[2] += offset;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            DecodeState.mixIndex = 0;
            while (DecodeState.mixIndex < dataLength) {
                int nextIndexB = (DecodeState.mixIndex + 2) % 4;
                int nextIndexA = (DecodeState.mixIndex + 3) % 4;
                DecodeState.mixedKeyB = (char) ((keyBCopy[DecodeState.mixIndex % 4] * 32718 + keyACopy[nextIndexB]) % 65535);
                keyACopy[nextIndexA] = (char) ((keyBCopy[nextIndexA] * 32718 + keyACopy[nextIndexB]) / 65535);
                keyBCopy[nextIndexA] = DecodeState.mixedKeyB;
                result[DecodeState.mixIndex] = (char) (dataChars[DecodeState.mixIndex] ^ (char) (keyBCopy[nextIndexA] ^ xorKeyWide ^ xorKeyHigh ^ xorKeyChar));
                DecodeState.mixIndex++;
            }

            return new String(result);
        }
    }
}
