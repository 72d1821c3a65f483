/*
 * Finds views of a configured class in the current activity whenever a tracked view lays out, and
 * then either reports each view directly or attaches a bridge session to each qualifying WebView
 * beneath it. The constructor parses JSON options into a WebViewConfig and then registers an
 * attach listener with VisibleViewTracker. That listener hooks one shared layout listener onto
 * every view it is told about. Each layout change calls scanView, which checks the activity,
 * collects matches on the main thread and passes a copy to processView. The weak map scannedViews
 * keeps a view from being handled twice, session callbacks flow back into the inherited put*
 * methods, and release undoes the listener wiring.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Every report from this scanner, whether direct or from a session callback, ends in the put*
 * methods it inherits from AbstractTrackingDispatcher.
 */
public final class WebViewScanner extends AbstractTrackingDispatcher {

    /**
     * Resolved from config.className on the first scanView and cached afterwards, so later calls
     * to init do not reload it.
     */
    Class targetClass;

    /**
     * Weak keys let an entry disappear once its WebView is garbage-collected; entries are added in
     * processView.
     */
    private Map<WebView, WebViewMessageBridge> sessions = new WeakHashMap<>();
    /**
     * Only the presence of a key matters, because the stored value is always this scanner; keys
     * are weak, like in the other maps.
     */
    private Map<View, WebViewScanner> scannedViews = new WeakHashMap<>();
    /**
     * Records every view that received layoutListener, so release can detach it from each of them.
     */
    private Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap<>();
    /**
     * Placeholder that the constructor replaces through init before any listener can fire.
     */
    WebViewConfig config = new WebViewConfig();
    /**
     * Scratch buffer reused by every scan task; it is cleared at the start of each task and copied
     * before processing, so a later scan cannot change a list that is still being processed.
     */
    List<View> matchedViews = new ArrayList<>();
    /**
     * Null means every view is accepted (see isTrackable).
     */
    private ScanFilter scanFilter;

    @Override
    protected final String describeTarget(Object state) {
        // No per-target description is produced: null is returned for any state.
        return noTargetId();
    }

    private static String noTargetId() {
        return null;
    }

    /**
     * init runs before registerObservers because the listeners call scanView, which reads config
     * and scanFilter.
     */
    WebViewScanner(JSONObject options, ScanFilter scanFilter) {
        init(options, scanFilter);
        registerObservers();
    }

    /**
     * Applies the JSON configuration and the view filter.
     */
    final void init(JSONObject options, ScanFilter scanFilter) {
        this.config = new WebViewConfig(options);
        this.scanFilter = scanFilter;
    }

    /**
     * One instance is shared by all views so that removeOnLayoutChangeListener, which matches by
     * identity, can detach it everywhere.
     */
    private View.OnLayoutChangeListener layoutListener;
    private ViewChangeListener attachListener;

    private void registerObservers() {
        // Every layout pass of a hooked view, whatever its bounds, starts a rescan rooted at that
        // view.
        layoutListener = new View.OnLayoutChangeListener() {
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    scanView(view);
                } catch (Throwable e) {
                    ErrorReporter.report(decodeIntString(new int[]{}, 14 - TextUtils.getCapsMode("", 0, 0)).intern(),
                            decodeIntString(new int[]{}, 23 - TextUtils.getCapsMode("", 0, 0)).intern(), e, false);
                }
            }
        };
        attachListener = new ViewChangeListener() {
            public void onViewAdded(View view) {
                // Attaching and recording happen together so that release can later undo exactly
                // this set of views.
                view.addOnLayoutChangeListener(layoutListener);
                layoutListeners.put(view, layoutListener);
            }

            public void onViewRemoved(View view) {
                view.removeOnLayoutChangeListener(layoutListener);
                layoutListeners.remove(view);
            }
        };
        // The tracker is a process-wide singleton, so this scanner keeps receiving view events
        // until release removes the listener.
        VisibleViewTracker.getInstance().addListener(attachListener);
    }

    /**
     * Runs a final scan, then unregisters the attach listener and removes all layout listeners.
     */
    final void release() {
        // A null target means the whole current activity is searched. Because scanView posts its
        // work, this final scan runs after the listeners below are already gone.
        scanView(null);
        VisibleViewTracker.getInstance().removeListener(attachListener);
        // The keys are copied before clearing, so the loop walks a stable snapshot instead of the
        // weak map it has just emptied.
        Set<View> registeredViews = new HashSet<>(layoutListeners.keySet());
        layoutListeners.clear();
        Iterator<View> it = registeredViews.iterator();
        while (it.hasNext()) {
            it.next().removeOnLayoutChangeListener(layoutListener);
        }
    }

    /**
     * Does cheap checks on the calling thread and returns early when there is no current activity
     * or when the activity is excluded. The view search and processing then run in posted
     * main-thread tasks. Any failure in the synchronous part is logged together with the
     * configured class name.
     */
    public final void scanView(View target) {
        try {
            if (targetClass == null) {
                // Throws when the class cannot be loaded; the catch below logs that, and nothing
                // is scanned.
                targetClass = Class.forName(config.className);
            }
            Activity activity = ActivityLifecycleRegistry.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
            if (!config.excludedClassNames.isEmpty()) {
                // For a given target, the activity that owns that view is checked rather than the
                // current one; if no owner is found the scan continues.
                Activity viewActivity = target != null ? ViewFinder.findActivity(target) : activity;
                if (viewActivity != null && config.excludedClassNames.contains(viewActivity.getClass().getName())) {
                    return;
                }
            }
            MainThreadExecutor.post(new CallbackTask() {

                public final void execute() {
                    matchedViews.clear();
                    // The search covers only what lies beneath the target, or the whole activity
                    // when the target is null, so the target itself is tested separately on the
                    // next line.
                    WebViewScanner.collectWebViews(activity, target, targetClass, config.deepScan, config.viewIds, matchedViews);
                    if (ViewFinder.matchesView(target, targetClass, null, config.viewIds)) {
                        matchedViews.add(target);
                    }
                    // A snapshot is taken because matchedViews is shared and the next scan task
                    // clears it.
                    final List<View> copy = new ArrayList<>(matchedViews);
                    // With postToUi, which defaults to true, processing waits for one more
                    // main-thread post so that the current task finishes first; otherwise it
                    // happens inside this task.
                    if (config.postToUi) {
                        MainThreadExecutor.post(new CallbackTask() {
                            public final void execute() {
                                scanViews(copy);
                            }
                        });
                    } else {
                        scanViews(copy);
                    }
                }
            });
        } catch (Throwable error) {
            // Logged locally with the class name and the error message; this does not go through
            // ErrorReporter.
            Logger.errorWithoutReport(decodeIntString(new int[]{}, 14 - Color.blue(0)).intern(),
                    new StringBuilder()
                            .append(decodeIntString(new int[]{}, Color.argb(0, 0, 0, 0) + 20).intern())
                            .append(config.className)
                            .append(decodeIntString(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 3).intern())
                            .append(error.getLocalizedMessage()).toString());
        }
    }

    /**
     * Each view is processed with the config current at the time of the call, not the one in force
     * when the scan was scheduled.
     */
    final void scanViews(List<View> matchedViews) {
        for (int i = 0; i < matchedViews.size(); i++) {
            processView(matchedViews.get(i), config);
        }
    }

    /**
     * Reports the view itself when configured as direct, otherwise attaches a session
     * to every matching WebView found under it.
     *
     * @param root       the root view to process.
     * @param scanConfig the scan configuration.
     */
    private void processView(final View root, WebViewConfig scanConfig) {
        // Views rejected by scanFilter are skipped in both modes.
        if (!isTrackable(root)) {
            return;
        }

        // Direct mode reports the root itself with an empty JSON object and no activity. Example:
        // with reportAgain false, the first layout of a view reports once and later layouts report
        // nothing; with reportAgain true, every layout reports.
        if (scanConfig.direct) {
            if (scannedViews.get(root) != null) {
                if (scanConfig.reportAgain) {
                    putValue(new JSONObject(), root, null);
                }
            } else {
                scannedViews.put(root, this);
                putValue(new JSONObject(), root, null);
            }
        } else {

            final List<WebView> webViews = new ArrayList<>();
            // Only views beneath root are gathered, filtered by viewIds and deepScan. A root that
            // is itself a WebView is added next without the id filter.
            ViewFinder.collectViews(root, WebView.class, false, scanConfig.deepScan, scanConfig.viewIds, webViews);
            if (root instanceof WebView) {
                webViews.add((WebView) root);
            }

            for (final WebView wv : webViews) {
                // A WebView that already has a session is skipped, which prevents a second session
                // on repeated layouts.
                if (scannedViews.get(wv) != null) {
                    continue;
                }

                // WebView subclasses whose fully qualified name lacks the configured prefix get no
                // session.
                if (!wv.getClass().getName().startsWith(scanConfig.classPrefix)) {
                    continue;
                }

                final ViewSession session = new ViewSession();
                // Stored before initialization, so the map holds the session even while it is
                // still being set up.
                sessions.put(wv, session);

                // A non-empty allowedPrefixes string is split into a list; null or empty passes
                // null instead.
                session.init(scanConfig.bridgeName,
                        TextUtils.isEmpty(scanConfig.allowedPrefixes) ? null : Arrays.asList(scanConfig.allowedPrefixes.split(decodeIntString(new int[]{}, Color.rgb(0, 0, 0) + 16777217).intern())),
                        scanConfig.jsEnabled,
                        scanConfig.interceptUrls,
                        scanConfig.enabled
                );
                // The callback forwards session events back into this scanner's put* methods.
                session.setDelegate(createCallback());
                session.attachView(wv);
                // After attaching, the name is replaced by the WebView's hashCode in hex; for
                // example, a hashCode of 255 gives "ff".
                session.setBridgeName(Integer.toHexString(wv.hashCode()));

                // Marked only at the end, after the session has been set up.
                scannedViews.put(wv, this);
            }
        }
    }

    /**
     * Builds a fresh adapter for each session. Each method casts its Object arguments to WebView
     * and Activity and forwards them to the same-named dispatcher method, so an argument of
     * another type throws ClassCastException.
     */
    private JsonFieldWriter<WebView, Activity> createCallback() {
        return new DefaultWebEventListener() {
            @Override
            public final void putValue(JSONObject json, Object webView, Object activity) {
                WebViewScanner.this.putValue(json, (WebView) webView, (Activity) activity);
            }

            @Override
            public final void putValueWithArg(JSONObject json, Object webView, Object extra, Object activity) {
                WebViewScanner.this.putValueWithArg(json, (WebView) webView, extra, (Activity) activity);
            }

            @Override
            public final void putOptional(JSONObject json, Object webView, Object activity) {
                WebViewScanner.this.putOptional(json, (WebView) webView, (Activity) activity);
            }

            @Override
            public final void putOptionalWithArg(JSONObject json, Object webView, Object extra, Object activity) {
                WebViewScanner.this.putOptionalWithArg(json, (WebView) webView, extra, (Activity) activity);
            }

            @Override
            public final void putRaw(JSONObject json, Object webView, Object activity) {
                WebViewScanner.this.putRaw(json, (WebView) webView, (Activity) activity);
            }

            @Override
            public final void putString(JSONObject json, Object webView, Object activity) {
                WebViewScanner.this.putString(json, (WebView) webView, (Activity) activity);
            }

            @Override
            public final void putList(JSONObject json, Object webView, Object activity) {
                WebViewScanner.this.putList(json, (WebView) webView, (Activity) activity);
            }

            @Override
            public final void putListWithArg(JSONObject json, Object webView, Object extra, Object activity) {
                WebViewScanner.this.putListWithArg(json, (WebView) webView, extra, (Activity) activity);
            }
        };
    }

    private boolean isTrackable(View view) {
        // With no filter configured, every view passes.
        return scanFilter == null || scanFilter.accepts(view);
    }

    /**
     * Collects views of the given class, searching the activity when no root view is given.
     *
     * @param activity   Current activity.
     * @param root       Root view to search, or null to search the activity.
     * @param viewClass  Class of the views to collect.
     * @param deepScan   Whether to perform deep scan.
     * @param viewIds    Ids of the views to collect, or empty for any id.
     * @param foundViews Result accumulator.
     */
    static void collectWebViews(Activity activity, View root, Class viewClass, boolean deepScan, List<Integer> viewIds, List<View> foundViews) {
        // The class searched for is whatever targetClass resolved to, not necessarily WebView;
        // both branches pass the same filters on to ViewFinder.
        if (root == null) {
            ViewFinder.collectViewsById(activity, viewClass, View.NO_ID, null, false, deepScan, viewIds, foundViews);
        } else {
            ViewFinder.collectViewsInGroup(root, viewClass, null, false, deepScan, viewIds, foundViews);
        }
    }

    /**
     * Round-key table; every call clones it, so the in-place reversals below never touch this
     * array.
     */
    private static int[] cipherKeys = new int[]{};

    // Decodes an obfuscated string constant.
    private static String decodeIntString(int[] keys, int length) {
        // Works through keys in pairs. Each pair of ints becomes four chars, runs through 16 keyed
        // rounds and yields four output chars, and the output is cut to length. Static AesUtil
        // fields hold the working values, so the lock serializes callers.
        if (keys == null || keys.length == 0) return "";
        synchronized (AesUtil.lock) {
            char[] block = new char[4];
            char[] result = new char[keys.length << 1];
            // Reversed before and after each block, so every block starts from the same key order.
            int[] roundKeys = cipherKeys.clone();
            for (AesUtil.roundA = 0; keys.length > AesUtil.roundA; AesUtil.roundA += 2) {
                block[0] = (char) (keys[AesUtil.roundA] >> 16);
                block[1] = (char) keys[AesUtil.roundA];
                block[2] = (char) (keys[AesUtil.roundA + 1] >> 16);
                block[3] = (char) keys[AesUtil.roundA + 1];
                AesUtil.roundB = (block[0] << 16) + block[1];
                AesUtil.roundC = (block[2] << 16) + block[3];
                AesUtil.reverseInPlace(roundKeys);
                // Each round XORs the left half with a round key, mixes the substituted left half
                // into the right half, and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    AesUtil.roundB ^= roundKeys[round];
                    AesUtil.roundC = AesUtil.substitute(AesUtil.roundB) ^ AesUtil.roundC;
                    int temp = AesUtil.roundB;
                    AesUtil.roundB = AesUtil.roundC;
                    AesUtil.roundC = temp;
                }
                // Undoes the final swap, then XORs in keys 16 and 17, so the table needs at least
                // 18 entries.
                int temp = AesUtil.roundB;
                AesUtil.roundB = AesUtil.roundC;
                AesUtil.roundC = temp;
                AesUtil.roundC ^= roundKeys[16];
                AesUtil.roundB ^= roundKeys[17];
                int[] result2 = {AesUtil.roundB, AesUtil.roundC};
                block[0] = (char) (AesUtil.roundB >>> 16);
                block[1] = (char) AesUtil.roundB;
                block[2] = (char) (AesUtil.roundC >>> 16);
                block[3] = (char) AesUtil.roundC;
                AesUtil.reverseInPlace(roundKeys);
                // Each pair of ints fills four chars starting at twice the pair index; for
                // example, roundA 2 writes result[4] through result[7].
                result[AesUtil.roundA << 1] = block[0];
                result[(AesUtil.roundA << 1) + 1] = block[1];
                result[(AesUtil.roundA << 1) + 2] = block[2];
                result[(AesUtil.roundA << 1) + 3] = block[3];
            }
            // Chars after length are dropped.
            return new String(result, 0, length);
        }
    }

    private static byte[] byteTable = new byte[]{};
    private static short[] shortTable;
    private static long longKey = 2562335870537207144L;
    private static int keyBase = 67556760;
    private static int keyOffset = 662066600;


    private static int keyShift = 56;

    // Decodes an obfuscated string constant.
    private static String decodeShortString(short delta, int base, int length, byte step, int index) {
        // Builds chars one at a time, each from the previous char plus a table value shifted by
        // delta and XORed with step. The table is read backwards from an offset derived from
        // index. The lock guards the static SharedState fields used as working storage.
        if ((byteTable == null || byteTable.length == 0) && (shortTable == null || shortTable.length == 0)) return "";
        synchronized (SharedState.lock) {
            StringBuilder result = new StringBuilder();
            // The length argument is shifted by keyShift; for example, a length of -55 gives size
            // 1, which yields only the first char.
            int size = length + keyShift;
            // A size of exactly -1 means the real size is read from the table at keyOffset +
            // index.
            boolean isNegative = size == -1;
            if (isNegative) {
                if (byteTable != null) {
                    size = (byte) (byteTable[keyOffset + index] + keyShift);
                } else {
                    size = (short) (shortTable[keyOffset + index] + keyShift);
                }
            }
            // A size of zero or less yields an empty result.
            if (size > 0) {
                SharedState.sizeValue = ((index + size) - 2) + keyOffset + (isNegative ? 1 : 0);
                SharedState.flagByte = step;

                // The first char comes from base alone; every later char builds on the char before
                // it.
                SharedState.bufferChar = (char) (base + keyBase);
                result.append(SharedState.bufferChar);

                SharedState.separatorChar = SharedState.bufferChar;

                for (SharedState.frameCount = 1; SharedState.frameCount < size; SharedState.frameCount++) {
                    if (byteTable != null) {
                        byte value = byteTable[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + (((byte) (value + delta)) ^ SharedState.flagByte));
                    } else {
                        short value = shortTable[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + (((short) (value + delta)) ^ SharedState.flagByte));
                    }
                    result.append(SharedState.bufferChar);
                    SharedState.separatorChar = SharedState.bufferChar;
                }
            }
            return result.toString();

        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeCharString(String string2, int n) {
        // Passes the chars through XorKeyState.shuffleChars and uses the first four as a seed.
        // Each later char is XORed with the seed char at position i % 4 and with longKey
        // multiplied by i - 4. The seed chars are then dropped from the result.
        if (string2 == null || string2.length() == 0) return "";
        char[] array = null;
        if (string2 != null) {
            array = string2.toCharArray();
        }
        // Held because the cursors are static fields shared by all callers.
        synchronized (XorKeyState.lock) {
            char[] array2 = XorKeyState.shuffleChars(longKey, array, n);
            XorKeyState.cursorB = 4;
            while (XorKeyState.cursorB < array2.length) {
                XorKeyState.cursorA = XorKeyState.cursorB - 4;
                int n2 = array2[XorKeyState.cursorB];
                int n3 = array2[XorKeyState.cursorB % 4];
                int cursorA = XorKeyState.cursorA;
                array2[XorKeyState.cursorB] = ((char) (n2 ^ n3 ^ (int) (longKey * cursorA)));
                XorKeyState.cursorB++;
            }
            return new String(array2, 4, array2.length - 4);
        }
    }

    /**
     * Inner class holding the parsed scan options. With the no-argument constructor every flag is
     * false and every string is null.
     */
    public final class WebViewConfig {
        private boolean enabled;
        private boolean direct;
        private boolean reportAgain;
        /**
         * Passed to ViewFinder to choose how far the search descends.
         */
        boolean deepScan;
        private boolean jsEnabled;
        private boolean interceptUrls;
        boolean postToUi;
        private String className;
        private String classPrefix;
        private String bridgeName;
        private String allowedPrefixes;
        /**
         * Empty means any id matches; the setter keeps this from ever becoming null.
         */
        List<Integer> viewIds = new ArrayList<>();
        /**
         * Compared against the activity's fully qualified class name in scanView.
         */
        private List<String> excludedClassNames = new ArrayList<>();

        public WebViewConfig() {
        }

        /**
         * Reads each option from options by its key. Booleans default to false, except jsEnabled
         * and postToUi, which default to true; a missing array leaves the list's empty default.
         */
        public WebViewConfig(JSONObject options) {
            setClassName(options.optString(WebViewScanner.decodeShortString((short) (ImageFormat.getBitsPerPixel(0) + 13),
                    (ViewConfiguration.getWindowTouchSlop() >> 8) - 67556663, -58 - TextUtils.indexOf("", '0', 0, 0),
                    (byte) (ViewConfiguration.getPressedStateDuration() >> 16),
                    android.os.Process.getGidForName("") - 662066599).intern()));
            // optString yields an empty string when the key is absent, so classPrefix is never
            // null after this constructor.
            setClassPrefix(options.optString(WebViewScanner.decodeCharString("", View.resolveSize(0, 0)).intern()));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            short bridgeDelta = (short) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 85);
            int bridgeBase = -67556654 - View.MeasureSpec.getMode(0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            long laterThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            setBridgeName(options.optString(WebViewScanner.decodeShortString(bridgeDelta, bridgeBase,
                    -56 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    (byte) ((laterThreadTimeMillis < -1L ? -1 : laterThreadTimeMillis == -1L ? 0 : 1) - 1),
                    -662066585 - ExpandableListView.getPackedPositionType(0L)).intern()));
            setEnabled(options.optBoolean(WebViewScanner.decodeCharString("", Drawable.resolveOpacity(0, 0)).intern()));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            options.optBoolean(WebViewScanner.decodeCharString("",
                    complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern());
            setAllowedPrefixes(options.optString(WebViewScanner.decodeShortString((short) (98 - View.resolveSizeAndState(0, 0, 0)),
                    -67556643 - View.MeasureSpec.getMode(0), -58 - android.os.Process.getGidForName(""),
                    (byte) Color.red(0), -662066575 - Color.argb(0, 0, 0, 0)).intern()));
            short directDelta = (short) (-128 - (android.os.Process.myPid() >> 22));
            float minVolume = AudioTrack.getMinVolume();
            long uptimeMillis = SystemClock.uptimeMillis();
            long directZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            setDirect(options.optBoolean(WebViewScanner.decodeShortString(directDelta,
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 67556655,
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 58,
                    (byte) ((directZoomTimeout < 0L ? -1 : directZoomTimeout == 0L ? 0 : 1) - 1),
                    -662066566 - TextUtils.getCapsMode("", 0, 0)).intern()));
            setReportAgain(options.optBoolean(WebViewScanner.decodeCharString("", android.os.Process.myTid() >> 22).intern()));
            setDeepScan(options.optBoolean(WebViewScanner.decodeShortString((short) (View.resolveSizeAndState(0, 0, 0) - 98),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 67556646,
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) - 57,
                    (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    TextUtils.indexOf("", '0') - 662066555).intern()));
            short jsDelta = (short) (KeyEvent.getDeadChar(0, 0) - 104);
            int jsBase = -67556643 - View.resolveSize(0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The trailing true makes JavaScript support default to on when the key is missing.
            setJsEnabled(options.optBoolean(WebViewScanner.decodeShortString(jsDelta, jsBase,
                    -56 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (byte) ExpandableListView.getPackedPositionType(0L),
                    (ViewConfiguration.getPressedStateDuration() >> 16) - 662066547).intern(), true));
            setInterceptUrls(options.optBoolean(WebViewScanner.decodeCharString("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern()));
            short postDelta = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) - 113);
            long postZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The trailing true makes deferred processing the default when the key is missing.
            setPostToUi(
                    options.optBoolean(
                            WebViewScanner.decodeShortString(
                                    postDelta,
                                    -67556647 - (postZoomTimeout < 0L ? -1 : postZoomTimeout == 0L ? 0 : 1),
                                    ExpandableListView.getPackedPositionGroup(0L) - 57,
                                    (byte) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                    -662066534 - Color.argb(0, 0, 0, 0)
                            ).intern(), true));
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // If the conversion yields null, setViewIds keeps the empty default list.
            setViewIds(EventStorage.toList(
                    options.optJSONArray(
                            WebViewScanner.decodeShortString(
                                    (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 27),
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 67556643,
                                    TextUtils.getTrimmedLength("") - 57,
                                    (byte) TextUtils.indexOf("", "", 0, 0),
                                    -662066510 - TextUtils.getCapsMode("", 0, 0)
                            ).intern()
                    )
            ));

            long excludedPackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            float excludedMinVolume = AudioTrack.getMinVolume();
            // As with viewIds, a null conversion keeps the empty list, which scanView relies on
            // when it calls isEmpty.
            setExcludedClassNames(
                    EventStorage.toList(
                            options.optJSONArray(
                                    WebViewScanner.decodeShortString(
                                            (short) (96 - (excludedPackedPosition < 0L ? -1 : excludedPackedPosition == 0L ? 0 : 1)),
                                            (excludedMinVolume > 0.0F ? 1 : excludedMinVolume == 0.0F ? 0 : -1) - 67556663,
                                            (ViewConfiguration.getJumpTapTimeout() >> 16) - 57,
                                            (byte) Color.argb(0, 0, 0, 0),
                                            TextUtils.getCapsMode("", 0, 0) - 662066503
                                    ).intern()
                            )
                    )
            );
        }

        /**
         * Each setter returns this so calls can be chained; all are private and used only by the
         * parsing constructor.
         */
        private WebViewConfig setClassName(String className) {
            this.className = className;
            return this;
        }

        private WebViewConfig setClassPrefix(String classPrefix) {
            this.classPrefix = classPrefix;
            return this;
        }

        private WebViewConfig setBridgeName(String bridgeName) {
            this.bridgeName = bridgeName;
            return this;
        }

        private WebViewConfig setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        private WebViewConfig setAllowedPrefixes(String allowedPrefixes) {
            this.allowedPrefixes = allowedPrefixes;
            return this;
        }

        private WebViewConfig setDirect(boolean direct) {
            this.direct = direct;
            return this;
        }

        private WebViewConfig setReportAgain(boolean reportAgain) {
            this.reportAgain = reportAgain;
            return this;
        }

        private WebViewConfig setDeepScan(boolean deepScan) {
            this.deepScan = deepScan;
            return this;
        }

        private WebViewConfig setJsEnabled(boolean jsEnabled) {
            this.jsEnabled = jsEnabled;
            return this;
        }

        private WebViewConfig setInterceptUrls(boolean interceptUrls) {
            this.interceptUrls = interceptUrls;
            return this;
        }

        private WebViewConfig setPostToUi(boolean postToUi) {
            this.postToUi = postToUi;
            return this;
        }

        private WebViewConfig setViewIds(List<Integer> viewIds) {
            // Null is ignored, so the list handed to ViewFinder is never null.
            if (viewIds != null) {
                this.viewIds = viewIds;
            }
            return this;
        }

        private WebViewConfig setExcludedClassNames(List<String> excludedClassNames) {
            // Keeps the list non-null, because scanView calls isEmpty and contains on it without a
            // null check.
            if (excludedClassNames != null) {
                this.excludedClassNames = excludedClassNames;
            }
            return this;
        }
    }
}
