/*
 * Stateless static helpers for request code and scripts. They run AsyncTasks in parallel, read two
 * clocks, make ids, open encrypted reply envelopes, hash text, and handle text, regex and JSON.
 * toList is the only shared step: it turns a JSONArray into strings for the join, extract and
 * format helpers. Crypto and JSON failures are rethrown as IllegalStateException instead of as
 * checked exceptions.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the request paths and of the scripts: tasks, clocks, the reply envelope, text and JSON.
 */
public final class ResponseDecoder {
    private ResponseDecoder() {
    }

    /** Runs {@code task} on the thread pool with {@code params}. */
    @SuppressWarnings("unchecked")
    public static void execute(AsyncTask task, Object... params) {
        // THREAD_POOL_EXECUTOR lets tasks run in parallel, whereas plain execute queues them one
        // after another.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** The wall clock, in ms. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Time since boot, in ms (the clock TimeRecord and the events' uptime use). */
    public static long uptime() {
        // Unlike currentTime, this clock never jumps when the user changes the time, but it stops
        // during deep sleep.
        return SystemClock.uptimeMillis();
    }

    /** A new unique id. */
    public static String newId() {
        // The id is a random UUID in its 36-character text form.
        return UUID.randomUUID().toString();
    }

    /**
     * Opens a reply envelope: {@code data} and {@code iv} are Base64, the AES/CBC key is the SHA-256 digest of
     * {@code salt} followed by {@code secret}.
     */
    public static String decrypt(String salt, String secret, String iv, String data) {
        try {
            // The order matters: salt comes before secret. They are joined as text and encoded as
            // UTF-8, and the 32-byte digest makes an AES-256 key.
            byte[] key = MessageDigest.getInstance("SHA-256").digest((salt + secret).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV must decode to 16 bytes for CBC. A wrong key, IV or padding makes doFinal
            // throw, and that is rethrown as IllegalStateException.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SHA-256 digest of {@code key} followed by {@code input}, in lower-case hex. */
    public static String sha256Hex(String input, String key) {
        try {
            // Here key comes first and input second, the reverse of the parameter order.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((key + input).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff lifts the signed byte into 0..255 so that %02x always gives two digits;
                // byte -1 becomes ff. The result is always 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {@code segment} appended to {@code base} as a path segment. */
    public static String joinPath(String base, String segment) {
        return Uri.withAppendedPath(Uri.parse(base), segment).toString();
    }

    /** {@code content} split at each {@code delimiter} (taken literally). */
    public static List<String> split(String content, String delimiter) {
        // TextUtils.split takes a regular expression, so the delimiter is quoted to match it
        // literally; "." splits only at dots. Unlike String.split, empty content gives an empty
        // list and trailing empty parts are kept.
        return new ArrayList<>(Arrays.asList(TextUtils.split(content, Pattern.quote(delimiter))));
    }

    /** How many times {@code sub} occurs in {@code input}. */
    public static int countMatches(String input, String sub) {
        // An empty sub would match at every index, so it gives 0 instead of looping.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int index = input.indexOf(sub);
        while (index >= 0) {
            count++;
            // The search resumes after the whole match, so overlapping matches are not counted:
            // "aa" occurs once in "aaa".
            index = input.indexOf(sub, index + sub.length());
        }
        return count;
    }

    /** A deep copy of {@code obj}. */
    public static JSONObject cloneJson(JSONObject obj) {
        try {
            // Round-tripping through text copies nested objects and arrays too, so changes to the
            // copy never reach obj.
            return new JSONObject(obj.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether {@code obj} is there and has at least one member. */
    public static boolean isJsonValid(JSONObject obj) {
        // Both null and {} count as not valid.
        return obj != null && obj.length() > 0;
    }

    /** {@code text} split at each match of the regular expression {@code pattern}. */
    public static List<String> splitValues(String text, String pattern) {
        // Unlike split, the pattern here is a regular expression, and String.split drops trailing
        // empty strings: "a,b,," split on "," gives [a, b].
        return new ArrayList<>(Arrays.asList(text.split(pattern)));
    }

    /** The values of {@code values} joined with {@code separator}. */
    public static String joinValues(String separator, JSONArray values) {
        // A null or empty array gives an empty string.
        return TextUtils.join(separator, toList(values));
    }

    /** Every match in {@code input} of each regular expression of {@code patterns} (its first group if it has one). */
    public static List<String> extractStrings(String input, JSONArray patterns) {
        List<String> found = new ArrayList<>();
        for (String pattern : toList(patterns)) {
            Matcher matcher = Pattern.compile(pattern).matcher(input);
            while (matcher.find()) {
                // Each pattern is compiled anew on every call. group(1) is null when the first
                // group took no part in a match, and that null is added as it is.
                found.add(matcher.groupCount() > 0 ? matcher.group(1) : matcher.group());
            }
        }
        return found;
    }

    /** {@code format} filled with the values of {@code values}, as String.format does. */
    public static String formatList(String format, JSONArray values) {
        // Every value is passed as a string, so only %s-style conversions work; %d throws
        // IllegalFormatConversionException.
        return String.format(format, toList(values).toArray());
    }

    /**
     * A null array gives an empty list, so callers need no null check.
     */
    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
