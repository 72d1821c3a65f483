/*
 * Builds, once at class load, an ordered read-only table from names to lists of TargetProvider
 * probes, and answers whether the classes behind a name can be loaded. The static block calls
 * initKeys before producing any name, because decode and decrypt read the key fields it sets. Each
 * name comes from one of the two decoders and is interned. isRegistered and getProbes look a name
 * up and pass its probes to isAvailable, which either loads a class by name or asks the probe for
 * its class, counting any throwable as absent. The static counters are shared by several methods
 * and advanced on each call.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> Registry mapping identifiers to the {@link TargetProvider} probes used to detect whether the
 * matching classes are present at runtime. Some identifiers map to no probes at all.
 */
final class ProbeRegistry {

    // Branch counters; the parity they keep leaves the failing paths untaken.
    private static int branchSeed;
    /**
     * Starts at 1 and, like branchSeed, is only ever assigned a non-negative sum mod 128, so both
     * stay within 0 to 127 once updated.
     */
    private static int branchState = 1;
    /**
     * decrypt checks useBytes before useChars, so with both set true by initKeys the byte branch
     * is the one taken.
     */
    private static boolean useChars;
    private static boolean useBytes;
    /**
     * decode XORs this into every char. Only its low 16 bits survive the cast to char.
     */
    private static long key;
    /**
     * decrypt subtracts this from each entry it reads out of charTable.
     */
    private static int keyOffset;
    /**
     * decrypt indexes this table. It is assigned by initKeys.
     */
    private static char[] charTable;

    /**
     * Assigned once, at the end of the static block, to an unmodifiable view. The lookup methods
     * read it without locking.
     */
    private static Map<String, List<? extends TargetProvider>> registry;

    static {
        // Must run first, because the decode and decrypt calls below read key, keyOffset,
        // charTable and the mode flags. Before this call those fields still hold their defaults
        // (0, false, null).
        ProbeRegistry.initKeys();
        // LinkedHashMap keeps insertion order, so getProbeNames lists names in the order written
        // here. A repeated non-empty name replaces the earlier list but keeps the first position.
        Map<String, List<? extends TargetProvider>> map = new LinkedHashMap<String, List<? extends TargetProvider>>() {
            // A network's name is hidden and empty in this copy: an empty name gets a plain one of its own.
            @Override
            public List<? extends TargetProvider> put(String name, List<? extends TargetProvider> probes) {
                // size() counts the entries already stored, so successive empty names become
                // distinct. For example, an empty name put when three entries exist becomes
                // "network3". A later non-empty name equal to a generated one would overwrite that
                // entry.
                return super.put(name.isEmpty() ? "network" + size() : name, probes);
            }
        };
        // Each decoder argument combines a platform call with a constant to form the multiplier or
        // offset, so changing either part changes the resulting name. intern makes equal names
        // share one String instance.
        map.put(decode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 21419).intern(), probesOf(
                new GdtProbe()
        ));
        // A null list keeps the name in getProbeNames, but isRegistered returns false for it and
        // getProbes cannot iterate it.
        map.put(decode("", 59650 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), null);
        map.put(decrypt(null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern(), probesOf(
                new MyTargetProbe()
        ));
        float maxVolume = AudioTrack.getMaxVolume();
        map.put(decode("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 57300).intern(), null);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        map.put(decrypt(null, null, 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "").intern(), probesOf(
                new InfoSource3()
        ));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decrypt(null, null, 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "").intern(), probesOf(
                new InfoSource20.Inner()
        ));
        map.put(decrypt(null, null, 126 - TextUtils.lastIndexOf("", '0'), "").intern(), null);
        map.put(decode("", 12527 - (android.os.Process.myTid() >> 22)).intern(), null);
        map.put(decrypt(null, null, 127 - View.resolveSizeAndState(0, 0, 0), "").intern(), probesOf(
                new InfoSource4()
        ));
        map.put(decrypt(null, null, 126 - TextUtils.lastIndexOf("", '0'), "").intern(), probesOf(
                new InfoSource5()
        ));
        map.put(decrypt(null, null, AndroidCharacter.getMirror('0') + 79, "").intern(), null);
        map.put(decode("", TextUtils.indexOf("", "") + 22567).intern(), null);
        map.put(decrypt(null, null, 126 - TextUtils.indexOf("", '0', 0), "").intern(), null);
        map.put(decrypt(null, null, TextUtils.indexOf("", "") + 127, "").intern(), probesOf(
                new InfoSource6()
        ));
        map.put(decrypt(null, null, 126 - ImageFormat.getBitsPerPixel(0), "").intern(), probesOf(
                new InfoSource7()
        ));
        map.put(decode("", (ViewConfiguration.getTouchSlop() >> 8) + 40609).intern(), probesOf(
                new InfoSource8()
        ));
        float pointLength = PointF.length(0.0F, 0.0F);
        map.put(decrypt(null, null, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 127, "").intern(), probesOf(
                new InfoSource9()
        ));
        map.put(decrypt(null, null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern(), probesOf(
                new FyberTarget()
        ));
        map.put(decrypt(null, null, 127 - TextUtils.getTrimmedLength(""), "").intern(), null);
        map.put(decrypt(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern(), null);
        // With several probes, isRegistered is true as soon as any one class loads, and getProbes
        // returns only the loadable ones, in this order.
        map.put(decode("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 46327).intern(), probesOf(
                new InfoSource21.First(),
                new InfoSource21.Second()
        ));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        map.put(decode("", (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 28632).intern(), probesOf(
                new InfoSource10()
        ));
        map.put(decrypt(null, null, 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "").intern(), probesOf(
                new InfoSource11.Helper()
        ));
        map.put(decrypt(null, null, 126 - (byte) KeyEvent.getModifierMetaStateMask(), "").intern(), probesOf(
                new IronSourceTarget()
        ));
        map.put(decode("", 44350 - MotionEvent.axisFromString("")).intern(), null);
        map.put(decrypt(null, null, (byte) KeyEvent.getModifierMetaStateMask() + 128, "").intern(), null);
        map.put(decode("", 45598 - ExpandableListView.getPackedPositionChild(0L)).intern(), null);
        map.put(decode("", 36450 - ImageFormat.getBitsPerPixel(0)).intern(), probesOf(
                new InfoSource12()
        ));
        map.put(decrypt(null, null, 127 - KeyEvent.getDeadChar(0, 0), "").intern(), null);
        long secondCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decrypt(null, null, 128 - (secondCpuTime < 0L ? -1 : secondCpuTime == 0L ? 0 : 1), "").intern(), null);
        map.put(decode("", 60689 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), null);
        map.put(decode("", 2968 - TextUtils.lastIndexOf("", '0', 0)).intern(), probesOf(
                new InfoSource13.First(),
                new InfoSource13.Second()
        ));
        map.put(decrypt(null, null, 126 - TextUtils.lastIndexOf("", '0', 0), "").intern(), null);
        map.put(decrypt(null, null, 127 - View.resolveSize(0, 0), "").intern(), null);
        map.put(decode("", ExpandableListView.getPackedPositionGroup(0L) + 8081).intern(), null);
        map.put(decrypt(null, null, 127 - View.resolveSizeAndState(0, 0, 0), "").intern(), null);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        map.put(decrypt(null, null, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 126, "").intern(), probesOf(
                new InfoSource14()
        ));
        float secondLength = PointF.length(0.0F, 0.0F);
        map.put(decode("", 17471 - (secondLength > 0.0F ? 1 : secondLength == 0.0F ? 0 : -1)).intern(), probesOf(
                new InfoSource15()
        ));
        map.put(decrypt(null, null, 127 - (android.os.Process.myPid() >> 22), "").intern(), null);
        map.put(decrypt(null, null, 127 - (ViewConfiguration.getTapTimeout() >> 16), "").intern(), probesOf(
                new InfoSource16()
        ));
        map.put(decrypt(null, null, 127 - TextUtils.indexOf("", "", 0), "").intern(), null);
        map.put(decrypt(null, null, TextUtils.indexOf("", "") + 127, "").intern(), null);
        map.put(decode("", 8069 - View.MeasureSpec.getSize(0)).intern(), probesOf(
                new HyBidTarget()
        ));
        map.put(decrypt(null, null, (ViewConfiguration.getTapTimeout() >> 16) + 127, "").intern(), null);
        map.put(decode("", (ViewConfiguration.getLongPressTimeout() >> 16) + 55001).intern(), null);
        float complexToFloat = TypedValue.complexToFloat(0);
        map.put(decode("", (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 41579).intern(), probesOf(
                new SmaatoSdkInfoProvider()
        ));
        map.put(decode("", KeyEvent.getDeadChar(0, 0) + 4201).intern(), probesOf(
                new AdKitTarget()
        ));
        map.put(decode("", 13170 - android.os.Process.getGidForName("")).intern(), null);
        map.put(decode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 38891).intern(), probesOf(
                new InfoSource17()
        ));
        map.put(decrypt(null, null, TextUtils.indexOf("", '0', 0, 0) + 128, "").intern(), null);
        map.put(decrypt(null, null, Color.blue(0) + 127, "").intern(), probesOf(
                new InfoSource18()
        ));
        map.put(decode("", 42667 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), probesOf(
                new Providers.AdUnitActivityProvider(),
                new Providers.UnityServicesProvider(),
                new Providers.UnityAdsProvider()
        ));
        map.put(decrypt(null, null, ExpandableListView.getPackedPositionGroup(0L) + 127, "").intern(), probesOf(
                new VerizonInfoProvider()
        ));
        map.put(decode("", TextUtils.getCapsMode("", 0, 0) + 65447).intern(), probesOf(
                new InfoSource19.First(),
                new InfoSource19.Second(),
                new InfoSource19.Third()
        ));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        map.put(decrypt(null, null, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 127, "").intern(), null);
        map.put(decode("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 47137).intern(), null);
        map.put(decrypt(null, null, 127 - KeyEvent.keyCodeFromString(""), "").intern(), null);
        float secondComplexFloat = TypedValue.complexToFloat(0);
        map.put(decrypt(null, null, (secondComplexFloat > 0.0F ? 1 : secondComplexFloat == 0.0F ? 0 : -1) + 127, "").intern(), null);
        map.put(decode("", TextUtils.lastIndexOf("", '0') + 22368).intern(), null);
        // The map is referenced only through this view, so put or remove throws
        // UnsupportedOperationException and the table is fixed once the class is loaded.
        registry = Collections.unmodifiableMap(map);
        int next = branchSeed + 99;
        branchState = next % 128;
    }

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list backed by it. Both branches build
     * that same list, so the parity only moves the counters. Example: with branchState 1, next is
     * 56, branchSeed becomes 56 and the even branch runs.
     */
    private static List<? extends TargetProvider> probesOf(TargetProvider... probes) {
        int next = branchState + 55;
        branchSeed = next % 128;
        List<? extends TargetProvider> list;
        if (next % 2 == 0) {
            list = Arrays.asList(probes);
        } else {
            list = Arrays.asList(probes);
            int unreachable = 8 / 0;
        }
        return list;
    }

    /**
     * Returns a fresh ArrayList of the names in insertion order, so the caller may sort or edit it
     * without affecting the registry.
     */
    static List<String> getProbeNames() {
        List<String> probes = new ArrayList<>(registry.keySet());
        int next = branchState + 17;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            return probes;
        }
        int length = ((Object[]) null).length;
        return probes;
    }

    /**
     * An unknown name and a name mapped to null both give false, because Map.get returns null for
     * each. Otherwise the answer depends on whether any of the name's probe classes can be found
     * at call time.
     */
    static boolean isRegistered(String probeName) {
        int next = branchSeed + 65;
        branchState = next % 128;
        List<? extends TargetProvider> probes = registry.get(probeName);
        if (probes == null) {
            int step = branchState + 113;
            branchSeed = step % 128;
            return false;
        }
        return anyAvailable(probes);
    }

    /**
     * The caller must pass a name whose list is non-null. For an unknown name or one mapped to
     * null, registry.get returns null and the iterator call throws NullPointerException. The
     * result is a new mutable list, empty when no probe loads.
     */
    static List<TargetProvider> getProbes(String probeName) {
        List<TargetProvider> result = new ArrayList<>();
        Iterator<? extends TargetProvider> iterator = registry.get(probeName).iterator();
        int next = branchState + 59;
        branchSeed = next % 128;
        // Each probe is tested on its own, so an unavailable probe is simply skipped and does not
        // stop the ones after it.
        while (iterator.hasNext()) {
            TargetProvider probe = iterator.next();
            if (isAvailable(probe)) {
                int addStep = branchSeed + 31;
                branchState = addStep % 128;
                if (addStep % 2 == 0) {
                    result.add(probe);
                    int unreachable = 82 / 0;
                } else {
                    result.add(probe);
                }
            }
            int loopStep = branchState + 93;
            branchSeed = loopStep % 128;
        }
        return result;
    }

    /**
     * Returns true at the first available probe without testing the rest. An empty list falls
     * through to false. isRegistered calls it only after ruling out a null list.
     */
    private static boolean anyAvailable(List<? extends TargetProvider> probes) {
        int next = branchSeed + 69;
        branchState = next % 128;
        Iterator<? extends TargetProvider> it;
        if (next % 2 == 0) {
            it = probes.iterator();
            ((Object) null).hashCode();
        } else {
            it = probes.iterator();
        }
        while (it.hasNext()) {
            int loopStep = branchSeed + 111;
            branchState = loopStep % 128;
            if (loopStep % 2 == 0) {
                boolean available = isAvailable(it.next());
                int length = ((Object[]) null).length;
                if (!available) {
                    continue;
                }
            } else if (!isAvailable(it.next())) {
                continue;
            }
            return true;
        }
        int step = branchState + 31;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            int unreachable = 48 / 0;
        }
        return false;
    }

    /**
     * When ClassLiteralProbing.isActive() is false, the probe counts as present if Class.forName
     * finds the name from getClassName; that call also initializes the class. Otherwise the probe
     * must return a non-null class from getTargetClass.
     */
    private static boolean isAvailable(TargetProvider probe) {
        int next = branchState + 97;
        branchSeed = next % 128;
        try {
            if (!ClassLiteralProbing.isActive()) {
                Class.forName(probe.getClassName());
                return true;
            }
            int step = branchState + 53;
            branchSeed = step % 128;
            return probe.getTargetClass() != null;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Sets every field that decode and decrypt read. It is package-visible, so a repeated call
     * just restores the same values.
     */
    static void initKeys() {
        key = 3374596730283414651L;
        useChars = true;
        useBytes = true;
        keyOffset = 149;
        charTable = new char[]{};
    }

    /**
     * Each output char is the input char XORed with position times multiplier and with key, so the
     * mask differs at each position. With multiplier 10, position 0 uses only key, while position
     * 3 also XORs in 30. The output has the input's length.
     */
    private static String decode(String text, int multiplier) {
        char[] data = (char[]) (text != null ? text.toCharArray() : text);
        String result;
        // position and multiplier live in shared static fields of XorDecodeState. Without the
        // lock, two threads decoding at once would overwrite each other's loop index and
        // multiplier.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.multiplier = multiplier;
            char[] out = new char[data.length];

            for (XorDecodeState.position = 0; XorDecodeState.position < data.length; XorDecodeState.position++) {
                out[XorDecodeState.position] =
                        (char) (data[XorDecodeState.position] ^ (XorDecodeState.position * XorDecodeState.multiplier) ^ key);
            }

            result = new String(out);
        }

        return result;
    }

    /**
     * A null or empty raw returns an empty string before any table read. Otherwise the mode flags
     * pick one of three sources, and each is read from last to first: out[0] comes from the final
     * element, so for length 3 it comes from element 2.
     */
    private static String decrypt(String text, int[] codes, int offset, String raw) {
        if (raw == null || raw.length() == 0) return "";
        try {
            byte[] rawBytes = (byte[]) (raw != null ? raw.getBytes("") : raw);
            char[] textChars = (char[]) (text != null ? text.toCharArray() : text);
            String result;
            // index and length are shared static fields of TableDecodeState, so the lock keeps
            // concurrent calls from corrupting each other's loop.
            synchronized (TableDecodeState.lock) {
                char[] table = charTable;
                int tableShift = keyOffset;
                if (useBytes) {
                    // Bytes are signed in Java, so with offset 127 a byte of -5 indexes charTable
                    // at 122. keyOffset is then subtracted from that entry to give the output
                    // char.
                    char[] out = new char[TableDecodeState.length = rawBytes.length];

                    for (TableDecodeState.index = 0; TableDecodeState.index < TableDecodeState.length; TableDecodeState.index++) {
                        out[TableDecodeState.index] =
                                (char) (table[rawBytes[TableDecodeState.length - 1 - TableDecodeState.index] + offset] - tableShift);
                    }

                    return new String(out);
                } else if (useChars) {
                    // Char mode and code mode subtract offset from each element instead of adding
                    // it. They run only when useBytes is false.
                    char[] out = new char[TableDecodeState.length = textChars.length];

                    for (TableDecodeState.index = 0; TableDecodeState.index < TableDecodeState.length; TableDecodeState.index++) {
                        out[TableDecodeState.index] =
                                (char) (table[textChars[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - tableShift);
                    }

                    return new String(out);
                } else {
                    char[] out = new char[TableDecodeState.length = codes.length];

                    for (TableDecodeState.index = 0; TableDecodeState.index < TableDecodeState.length; TableDecodeState.index++) {
                        out[TableDecodeState.index] =
                                (char) (table[codes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - tableShift);
                    }

                    result = new String(out);
                }
            }

            return result;
        } catch (Throwable thrown) {
            // Any throwable from the body, including checked ones from getBytes, leaves unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never throws, and the caller's inference lets checked
        // throwables pass without a throws clause. The method never returns normally. Its
        // RuntimeException return type only lets callers write throw rethrow(t), so the compiler
        // treats the calling path as ending there.
        throw (T) thrown;
    }
}
