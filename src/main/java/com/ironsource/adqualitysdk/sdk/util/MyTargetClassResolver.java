/*
 * Adapts the myTarget ad SDK to the script bridge. resolveClass turns a lookup name into an SDK
 * class, getSdkVersion reads the SDK version string, and getNetworkFunctions exposes one
 * script-callable function that returns a Reward's type. The names these methods compare against
 * are built at call time by two private decoders, decryptString and decryptWithKey. Both decoders
 * read static tables and hold a shared lock while they run. Most methods also step two shared
 * static counters, each kept in 0..127 by a modulo.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MyTargetClassResolver extends ApiModule {
    /**
     * Each update takes one counter plus a constant, modulo 128, and stores the result in the
     * other counter. Both therefore stay within 0..127, starting from 1 and 0.
     */
    private static int counterA = 1;
    private static int counterB = 0;
    /**
     * Character table that decryptString indexes at offset plus position, before applying xorKey
     * and the per-call mask.
     */
    private static char[] xorTable = "".toCharArray();
    private static long xorKey = -6732063271981316393L;
    /**
     * Source table that decryptWithKey slices by start and count before transforming the slice.
     */
    private static char[] charTable = "".toCharArray();

    /**
     * Entry point used by the network function; it delegates to getRewardType, so a null reward
     * fails there with a NullPointerException.
     */
    static String readRewardType(Reward reward) {
        int i = counterA + 15;
        counterB = i % 128;
        int i1 = i % 2;
        String type = getRewardType(reward);
        int i2 = counterB + 105;
        counterA = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int i3 = 5 / 0;
                return type;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return type;
    }

    public MyTargetClassResolver(String name, AppBridge bridge) {
        super(name, bridge);
    }

    /**
     * Reads a static String field of MyTargetVersion by reflection, using the name decryptString
     * returns; get(null) works only because the field is static. Any exception, such as a missing
     * field, denied access or a non-String value, falls through to the bridge lookup.
     */
    @Override
    public final String getSdkVersion() {
        int i = counterA + 25;
        counterB = i % 128;
        int i1 = i % 2;
        String bridgeVersion = null;
        String version;
        try {
            version = (String) MyTargetVersion.class
                    .getDeclaredField(decryptString(View.resolveSize(0, 0),
                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    android.os.Process.getGidForName("") + 8).intern()).get(null);
        } catch (Exception ignored) {
            // Reflective access failed, ask the bridge for the value instead
            try {
                bridgeVersion = getBridge()
                        .stringFromClassMember(MyTargetVersion.class,
                        decryptString(View.getDefaultSize(0, 0) + 7, (char) (View.getDefaultSize(0, 0) + 56094),
                        12 - (ViewConfiguration.getEdgeSlop() >> 16)).intern());
            } catch (Exception ignored1) {
            }
            // Reached only after the reflective read failed; it returns the bridge's answer, or
            // null if the bridge call also threw.
            return bridgeVersion;
        }
        int i2 = counterA + 111;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return version;
    }

    /**
     * Maps a lookup name to the matching myTarget SDK class, or null when unknown.
     */
    @Override
    final Class resolveClass(String className) {
        // Two-stage lookup: the hash picks a candidate branch, and equals then confirms the exact
        // name, because distinct strings can share a hash. A hash hit with an unequal name sets
        // -1. A null className throws here.
        int hashCode = className.hashCode();
        // Starts at 1 because the -1282477456 branch assigns nothing on a match, so that name ends
        // up as index 1, which the second switch maps to MyTargetManager.
        int classIndex = 1;
        int i1 = 0;
        switch (hashCode) {
            case -2103294848:
                {
                    int i2 = android.os.Process.getGidForName("") + 98;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // The three decryptString arguments are offset, mask and length, each computed
                    // from platform calls at lookup time.
                    if (className.equals(decryptString(i2, (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            9 - KeyEvent.normalizeMetaState(0)).intern())) {
                        int i3 = counterB + 23;
                        counterA = i3 % 128;
                        int i4 = i3 % 2;
                        classIndex = 9;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -1850459313:
                if (className.equals(decryptWithKey(new int[]{}, null, true).intern())) {
                    int i2 = counterB + 73;
                    counterA = i2 % 128;
                    classIndex = i2 % 2 == 0 ? 98 : 13;
                    break;
                }
                classIndex = -1;
                break;
            case -1766129765:
                if (className.equals(decryptString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 34,
                        (char) (50998 - (ViewConfiguration.getEdgeSlop() >> 16)), 15 - View.resolveSize(0, 0)).intern())) {
                    classIndex = 2;
                    break;
                }
                classIndex = -1;
                break;
            case -1282477456:
                {
                    // On a match this branch leaves classIndex at its initial 1; only a mismatch
                    // overwrites it with -1.
                    if ((className.equals(decryptString(18 - ExpandableListView.getPackedPositionChild(0L),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 15 - Drawable.resolveOpacity(0, 0))
                            .intern()) ? 51 : 87) != 51) {
                        classIndex = -1;
                        break;
                    }
                    int i2 = counterA + 125;
                    counterB = i2 % 128;
                    int i3 = i2 % 2;
                    break;
                }
            case -958537051:
                if (className.equals(decryptString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 79,
                        (char) (11499 - TextUtils.getCapsMode("", 0, 0)),
                        9 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    classIndex = 7;
                    break;
                }
                classIndex = -1;
                break;
            case -609786639:
                if (className.equals(decryptWithKey(new int[]{}, "", true).intern())) {
                    classIndex = 14;
                    break;
                }
                classIndex = -1;
                break;
            case -498709917:
                if ((!className.equals(decryptWithKey(new int[]{}, "", true).intern()) ? 1 : i1) != 1) {
                    classIndex = 12;
                    break;
                }
                classIndex = -1;
                break;
            case -393802555:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (className.equals(decryptString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 123,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            MotionEvent.axisFromString("") + 19).intern())) {
                        classIndex = 15;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 65555862:
                if (className.equals(decryptString(TextUtils.indexOf("", "", 0) + 148, (char) (TextUtils.indexOf("", "") + 5577),
                        20 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    classIndex = 19;
                    break;
                }
                classIndex = -1;
                break;
            case 320151695:
                if (className.equals(decryptWithKey(new int[]{}, "", false).intern())) {
                    classIndex = 11;
                    break;
                }
                classIndex = -1;
                break;
            case 421929408:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int i2 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 105;
                    char c = (char) (10583 - TextUtils.indexOf("", '0', 0, 0));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (className.equals(decryptString(i2, c, 19 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        int i3 = counterA + 11;
                        counterB = i3 % 128;
                        int i4 = i3 % 2;
                        classIndex = 10;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 448638071:
                if (className.equals(decryptWithKey(new int[]{}, "", true).intern())) {
                    classIndex = 16;
                    break;
                }
                classIndex = -1;
                break;
            case 487251537:
                if ((className.equals(decryptString(TextUtils.lastIndexOf("", '0') + 66, (char) TextUtils.getOffsetAfter("", 0),
                        14 - View.resolveSizeAndState(0, 0, 0)).intern()) ? 1 : i1) != 1) {
                    classIndex = -1;
                    break;
                }
                classIndex = 5;
                break;
            case 544598087:
                if ((className.equals(decryptWithKey(new int[]{}, "", true).intern()) ? 39 : 40) != 39) {
                    classIndex = -1;
                    break;
                }
                classIndex = 4;
                break;
            case 1125320581:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int i2 = 89 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    char c = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 5108);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (className.equals(decryptString(i2, c, 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                        classIndex = 8;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 1146816194:
                if (className.equals(decryptWithKey(new int[]{}, "", true).intern())) {
                    classIndex = 17;
                    break;
                }
                classIndex = -1;
                break;
            case 1413638316:
                if (className.equals(decryptString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 49,
                        (char) (9777 - KeyEvent.getDeadChar(0, 0)), TextUtils.lastIndexOf("", '0', 0, 0) + 17).intern())) {
                    classIndex = 3;
                    break;
                }
                classIndex = -1;
                break;
            case 1955824356:
                if (className.equals(decryptString(142 - Color.argb(0, 0, 0, 0),
                        (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 30590),
                        (android.os.Process.myTid() >> 22) + 6).intern())) {
                    classIndex = 18;
                    break;
                }
                classIndex = -1;
                break;
            case 1982630644:
                if ((!className.equals(decryptWithKey(new int[]{}, "", false).intern()) ? 1 : i1) != 1) {
                    classIndex = 6;
                    break;
                }
                classIndex = -1;
                break;
            case 2040577055:
                if ((className.equals(decryptWithKey(new int[]{}, "", false).intern()) ? 5 : 37) != 37) {
                    classIndex = 0;
                    break;
                }
                classIndex = -1;
                break;
            // A hash matching no case cannot be a known name, so no string comparison is made.
            default:
                classIndex = -1;
                break;
        }
        // Maps the confirmed index to a class. Indices 3 and 4 both yield MyTargetActivity, and -1
        // or any unlisted index yields null.
        switch (classIndex) {
            case 0:
                return MyTargetConfig.class;
            case 1:
                return MyTargetManager.class;
            case 2:
                return MyTargetVersion.class;
            case 3:
            case 4:
                return MyTargetActivity.class;
            case 5:
                return MyTargetActivity.ActivityEngine.class;
            case 6:
                return BaseAd.class;
            case 7:
                return VideoData.class;
            case 8:
                return ImageData.class;
            case 9:
                return AudioData.class;
            case 10:
                return BaseInterstitialAd.class;
            case 11:
                return InterstitialAd.class;
            case 12:
                return InterstitialAd.InterstitialAdListener.class;
            case 13:
                return Reward.class;
            case 14:
                return RewardedAd.class;
            case 15:
                {
                    Class cls = RewardedAd.RewardedAdListener.class;
                    int i2 = counterA + 61;
                    counterB = i2 % 128;
                    int i3 = i2 % 2;
                    return cls;
                }
            case 16:
                return CustomParams.class;
            case 17:
                return MyTargetView.class;
            case 18:
                return MyTargetView.AdSize.class;
            case 19:
                return MyTargetView.MyTargetViewListener.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new HashMap on each call, holding one function under a decoded name, so each caller
     * gets its own mutable map.
     */
    @Override
    final Map<String, Invoker> getNetworkFunctions() {
        Map<String, Invoker> map = new HashMap<>();
        int t = 168 - View.MeasureSpec.getMode(0);
        char i = (char) KeyEvent.normalizeMetaState(0);
        int i2 = TextUtils.getTrimmedLength("") + 13;
        String intern = decryptString(t, i, i2).intern();
        // The invoker does not check its arguments: list.get(0) must exist and be a Reward.
        // Otherwise an IndexOutOfBoundsException or ClassCastException reaches the script caller.
        map.put(intern, new Invoker() {
            @Override
            public final Object invoke(List<Object> list, ScriptContext scriptContext) {
                return MyTargetClassResolver.readRewardType((Reward) list.get(0));
            }
        });
        int k = counterA + 63;
        counterB = k % 128;
        int parity = k % 2;
        return map;
    }

    /**
     * Reads the reward's public type field directly; a null reward throws a NullPointerException.
     */
    private static String getRewardType(Reward reward) {
        int i = counterB + 51;
        counterA = i % 128;
        int i1 = i % 2;
        String type = reward.type;
        int i2 = counterB + 117;
        counterA = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            return type;
        }
        try {
            int i3 = 91 / 0;
            return type;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * String decryption
     */
    private static String decryptString(int offset, char mask, int length) {
        // Guards against indexing an empty table.
        if (xorTable.length == 0) return "";
        // StringDecoder.index is a shared static loop counter, so the lock keeps concurrent
        // decodes from advancing each other's position.
        synchronized (StringDecoder.lock) {
            final char[] result = new char[length];
            StringDecoder.index = 0;
            while (StringDecoder.index < length) {
                // Output char i is xorTable[offset+i] XOR (i*xorKey) XOR mask, narrowed to char,
                // so only the low 16 bits count. For i=0 the key term is 0, giving
                // xorTable[offset]^mask. offset+length must stay within xorTable, or the read
                // throws ArrayIndexOutOfBoundsException.
                result[StringDecoder.index] = (char) (xorTable[StringDecoder.index + offset] ^ StringDecoder.index * xorKey ^ mask);
                StringDecoder.index++;
            }
            return new String(result);
        }
    }

    /**
     * String decryption
     */
    private static String decryptWithKey(int[] params, String keyString, boolean reverse) {
        // Expects at least four entries: start, count, an amount to subtract and a rotation. Null
        // or empty params return before any table access.
        if (params == null || params.length == 0) return "";
        try {
            // A null keyString skips the unfolding step below.
            final byte[] keyBytes = keyString != null ? keyString.getBytes("") : null;
            // ArrayDecodeState.index is a shared static loop counter reused by every loop below,
            // so the whole decode runs under the lock.
            synchronized (ArrayDecodeState.lock) {
                final int start = params[0];
                final int count = params[1];
                final int subtractBy = params[2];
                final int rotateBy = params[3];
                char[] chars = new char[count];
                // start+count must lie within charTable, or arraycopy throws.
                System.arraycopy(charTable, start, chars, 0, count);
                if (keyBytes != null) {
                    final char[] unfolded = new char[count];
                    char prev = 0;
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < count) {
                        // Each output char is the source char doubled, plus 1 when the key byte is
                        // 1, minus the previous output, so each output depends on all earlier
                        // ones. Example: chars {3,4} with key bytes {1,0} give 3*2+1-0=7, then
                        // 4*2-7=1. keyBytes needs at least count entries.
                        if (keyBytes[ArrayDecodeState.index] == 1) {
                            unfolded[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) + 1 - prev);
                        } else {
                            unfolded[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) - prev);
                        }
                        prev = unfolded[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                    chars = unfolded;
                }
                // Rotates left by rotateBy. With count 5 and rotateBy 2, "abcde" becomes "cdeab":
                // copy[0..1] moves to index 3 and copy[2..4] to index 0. A rotateBy above count
                // makes split negative, and arraycopy throws.
                if (rotateBy > 0) {
                    final char[] copy = new char[count];
                    System.arraycopy(chars, 0, copy, 0, count);
                    final int split = count - rotateBy;
                    System.arraycopy(copy, 0, chars, split, rotateBy);
                    System.arraycopy(copy, rotateBy, chars, 0, split);
                }
                // Reversal runs after rotation, so the order of these steps decides which end each
                // character lands on.
                if (reverse) {
                    final char[] reversed = new char[count];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < count) {
                        reversed[ArrayDecodeState.index] = chars[count - ArrayDecodeState.index - 1];
                        ArrayDecodeState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts params[2] from every char; results below zero wrap around, because
                // char is an unsigned 16-bit type.
                if (subtractBy > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < count) {
                        chars[ArrayDecodeState.index] = (char) (chars[ArrayDecodeState.index] - params[2]);
                        ArrayDecodeState.index++;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable throwable) {
            // Any failure, including checked exceptions from getBytes, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked Throwable escapes without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(t), so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
