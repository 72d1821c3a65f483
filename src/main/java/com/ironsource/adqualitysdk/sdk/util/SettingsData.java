package com.ironsource.adqualitysdk.sdk.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import org.json.JSONObject;

/**
 * Holds configuration flags and a label read from a JSON object.
 */
public final class SettingsData {

    private boolean flagEnabled;
    private boolean flagDebug;
    private String label;

    /**
     * Creates a settings container from the given input.
     *
     * @param input Raw configuration input.
     */
    public SettingsData(JSONObject input) {
        long uptimeMillis = SystemClock.uptimeMillis();
        flagEnabled = input.optBoolean(decryptString("", uptimeMillis < 0 ? -1 : uptimeMillis == 0 ? 0 : 1).intern());
        flagDebug = input.optBoolean(decryptString("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern());
        label = StringPool.intern(input.optString(decryptString("", KeyEvent.getDeadChar(0, 0) + 1).intern()));
    }

    /**
     * @return {@code true} if feature is enabled, {@code false} otherwise.
     */
    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    /**
     * @return {@code true} if debug mode is enabled, {@code false} otherwise.
     */
    public boolean isFlagDebug() {
        return flagDebug;
    }

    /**
     * @return The label.
     */
    public String getLabel() {
        return label;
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
