package com.ironsource.adqualitysdk.sdk.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import org.json.JSONObject;

/**
 * One event's handler declaration read from a JSON object: the script function to run and how it runs.
 */
public final class SettingsData {

    private boolean inline;
    private boolean onMainThread;
    private String functionName;

    /**
     * Reads the declaration from the given input.
     *
     * @param input the handler's JSON object.
     */
    public SettingsData(JSONObject input) {
        long uptimeMillis = SystemClock.uptimeMillis();
        inline = input.optBoolean(decryptString("", uptimeMillis < 0 ? -1 : uptimeMillis == 0 ? 0 : 1).intern());
        onMainThread = input.optBoolean(decryptString("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern());
        functionName = StringPool.intern(input.optString(decryptString("", KeyEvent.getDeadChar(0, 0) + 1).intern()));
    }

    /**
     * @return {@code true} if the handler runs at once on the caller's thread, {@code false} otherwise.
     */
    public boolean isInline() {
        return inline;
    }

    /**
     * @return {@code true} if the handler runs later on the main thread, {@code false} if on the background thread.
     */
    public boolean isOnMainThread() {
        return onMainThread;
    }

    /**
     * @return the name of the script function to run.
     */
    public String getFunctionName() {
        return functionName;
    }

    private static long seedKey = 1041754963380573349L;

    // Decodes an obfuscated string literal.
    private static String decryptString(String encryptedText, int shuffleOffset) {
        if (encryptedText == null || encryptedText.length() == 0) return "";
        char[] chars = null;
        if (encryptedText != null) {
            chars = encryptedText.toCharArray();
        }

        synchronized (CharPermutation.lock) {
            chars = CharPermutation.shuffleChars(seedKey, chars, shuffleOffset);
            CharPermutation.cursorB = 4;
            while (CharPermutation.cursorB < chars.length) {
                CharPermutation.cursorA = CharPermutation.cursorB - 4;
                chars[CharPermutation.cursorB] = (char) (chars[CharPermutation.cursorB] ^ chars[CharPermutation.cursorB % 4] ^ CharPermutation.cursorA * seedKey);
                CharPermutation.cursorB++;
            }
            return new String(chars, 4, chars.length - 4);
        }
    }
}
