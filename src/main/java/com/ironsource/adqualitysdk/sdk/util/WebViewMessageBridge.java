/*
 * Connects WebViews to the tracking dispatcher this class extends. attachView wraps each view in a
 * WebViewTracker, gives it its own BridgeCallback and a layout listener, and keeps trackers in a
 * weak map. The callbacks turn JS messages, URL overrides, page loads and URL loads into
 * JSONObjects, which go to the dispatcher's put methods along with the state from the subclass's
 * resolveState. The first tracker attached becomes the primary one, whose WebView and client
 * provider are exposed. init sets the flags and reporter that updateView reads, and detachAll
 * undoes every registration that attachView made.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewMessageBridge<T> extends AbstractTrackingDispatcher implements View.OnLayoutChangeListener {

    /**
     * Character table that decodeString copies slices from; the int array of each call picks the
     * start, length, offset and rotation.
     */
    private static char[] decodeTable = {};
    /**
     * Table that decodeText indexes into; charOffset is subtracted from every character it looks
     * up.
     */
    private static char[] helpChars = {};
    private static int charOffset = 45;
    /**
     * Select which input decodeText reads; when both are true the byte input wins and the char
     * input is never used.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    /**
     * Key schedule for decodeBlock, which works on a clone so this array is not altered there.
     */
    private static int[] blockKeys = {};
    /**
     * Weak keys let an entry drop once its WebView is otherwise unreachable; containsKey on this
     * map is also the guard against attaching a view twice.
     */
    private Map<WebView, WebViewTracker> trackers = new WeakHashMap<>();
    /**
     * Holds one callback per attached view so detachAll can unregister them.
     */
    private List<BridgeCallback> listeners = new ArrayList<>();
    /**
     * Null or empty means every overridden URL is reported while enabled.
     */
    List<String> allowedPrefixes;
    /**
     * Gates only URL-override reporting; JS messages and loads are handled either way.
     */
    boolean enabled;
    private ViewEventSink reporter;
    /**
     * The first tracker attached; it is cleared only by detachAll, so it stays fixed while later
     * views are attached.
     */
    private WebViewTracker primaryTracker;
    /**
     * When false, updateView never notifies the reporter.
     */
    private boolean autoAttach;
    private boolean interceptUrls;
    /**
     * Set only by setBridgeName; the name passed to init goes to the ViewEventSink and is not
     * stored here.
     */
    private String bridgeName;

    @Override
    @SuppressWarnings("unchecked")
    public final void putValue(JSONObject jsonObject, Object view, Object holderState) {
        // Throws ClassCastException if view is not a WebView; dispatchMessage adds the
        // window-attached flag before handing the object to the superclass.
        dispatchMessage(jsonObject, (WebView) view, (T) holderState);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void putString(JSONObject jsonObject, Object view, Object holderState) {
        // forwardMessage strips the referrer key before handing the object to the superclass.
        forwardMessage(jsonObject, (WebView) view, (T) holderState);
    }

    /**
     * Must run before attaching views for the reporter and the autoAttach and interceptUrls flags
     * to take effect, since attachView and updateView read them.
     */
    final void init(String bridgeName, List<String> allowedPrefixes, boolean autoAttach, boolean interceptUrls, boolean isEnabled) {
        this.autoAttach = autoAttach;
        this.interceptUrls = interceptUrls;
        reporter = new ViewEventSink(bridgeName);
        enabled = isEnabled;
        this.allowedPrefixes = allowedPrefixes;
    }

    /**
     * Every listener is removed from every tracker, not only the one created for that view,
     * because the list is not keyed by view. The collections are cleared only after the loop so it
     * does not modify what it iterates.
     */
    public final void detachAll() {
        for (WebView view : trackers.keySet()) {
            view.removeOnLayoutChangeListener(this);
            WebViewTracker tracker = trackers.get(view);
            for (BridgeCallback listener : listeners) {
                tracker.removeListener(listener);
            }
        }
        listeners.clear();
        primaryTracker = null;
        trackers.clear();
    }

    /**
     * Returns null until a view has been attached, and again after detachAll.
     */
    public final WebView getWebView() {
        WebView webViewOrNull = null;
        if ((primaryTracker != null) == true) {
            webViewOrNull = primaryTracker.getWebView();
        }
        return webViewOrNull;
    }

    /**
     * Every callback path passes this primary provider, whichever view raised the event.
     */
    final WebViewClientProvider getClientProvider() {
        WebViewClientProvider provider;
        if ((primaryTracker != null) == true) {
            provider = primaryTracker.getWebViewClientProvider();
        } else {
            provider = null;
        }
        return provider;
    }

    /**
     * Null views and views already in the map are ignored. The tracker is stored before updateView
     * runs because updateView looks the view up in the map.
     */
    public final void attachView(final WebView webView) {
        if (webView != null) {
            if (((trackers.containsKey(webView)) == false)) {
                // interceptUrls from init is passed through to the tracker.
                WebViewTracker tracker = WebViewTracker.getInstance(webView, decodeString(new int[]{}, "", true).intern(), interceptUrls);
                if ((primaryTracker != null) != true) {
                    primaryTracker = tracker;
                }
                trackers.put(webView, tracker);
                BridgeCallback callback = createListener();
                listeners.add(callback);
                tracker.addListener(callback);
                updateView(webView);
                webView.addOnLayoutChangeListener(this);
            }
        }
    }

    /**
     * Re-checks readiness on each layout pass. Throwables are reported instead of propagated,
     * because this runs inside the framework's layout.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // The double negative reduces to: v is a WebView and is currently tracked.
            if (!((v instanceof WebView) == false) && (trackers.containsKey(v) == true)) {
                updateView((WebView) v);
            }
        } catch (Throwable throwable) {
            ErrorReporter.report(decodeString(new int[]{}, "", true).intern(),
                    decodeString(new int[]{}, "", true).intern(), throwable, false);
        }
    }

    /**
     * A null list does nothing; duplicates and nulls inside it are skipped by attachView.
     */
    public final void attachViews(List<WebView> webViews) {
        if (webViews != null) {
            for (WebView webView : webViews) {
                attachView(webView);
            }
        }
    }

    /**
     * Builds a new callback on each call; it reads the outer class's live fields, so later changes
     * to enabled or allowedPrefixes apply to callbacks already registered.
     */
    private BridgeCallback createListener() {
        return new BridgeCallback() {

            @Override
            public final void onJsMessage(WebView webView, String prefix, String message) {
                String command;
                String payload;

                // Messages have the form "<command>?<payload>"
                command = message.substring(0, message.indexOf(63));
                // Splits at the first '?': "a?b=c" gives command "a" and payload "b=c". With no
                // '?', indexOf returns -1 and the substring call throws
                // StringIndexOutOfBoundsException.
                payload = message.substring(message.indexOf(63) + 1);
                // Commands are compared in order and the first match returns; a command matching
                // none is dropped without any report.
                if (command.equals(decodeText(null, null, 127 - View.resolveSizeAndState(0, 0, 0), "").intern()) == true) {
                    updateView(webView);
                    return;
                }
                if (command.equals(decodeBlock(new int[]{}, 6 - (android.os.Process.myPid() >> 22)).intern()) == true) {
                    JSONObject jsonObject = parseMessage(payload);
                    // Routes through dispatchMessage, so the window-attached flag is added as for
                    // putValue.
                    dispatchMessage(jsonObject, webView, resolveState(webView));
                    return;
                }
                if (command.equals(decodeText(null, null, TextUtils.lastIndexOf("", '0', 0, 0) + 128, "").intern()) == true) {
                    JSONObject jsonObject = parseMessage(payload);
                    // Passes the primary client provider rather than one tied to this webView.
                    putOptionalWithArg(jsonObject, webView, getClientProvider(), resolveState(webView));
                    return;
                }
                if (command.equals(decodeBlock(new int[]{}, (android.os.Process.myTid() >> 22) + 6).intern()) == true) {
                    JSONObject jsonObject = parseMessage(payload);
                    // putString here resolves to this class's override, which sends the object
                    // through forwardMessage and removes the referrer again.
                    jsonObject.remove(Key.REFERRER);
                    putString(jsonObject, webView, resolveState(webView));
                    return;
                }
                // The fifth command is the only one not forwarded to the dispatcher; it goes to
                // SdkReporter.
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (command.equals(decodeText(null, null,
                        128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), "").intern()) == true) {
                    JSONObject jsonObject = parseMessage(payload);
                    // optString yields an empty string for a missing key, so a payload lacking a
                    // field still reports with that field blank.
                    String id = jsonObject.optString(decodeBlock(new int[]{}, 5 - TextUtils.lastIndexOf("", '0', 0)).intern());
                    String type = jsonObject.optString(decodeBlock(new int[]{}, 6 - ExpandableListView.getPackedPositionType(0L)).intern());
                    String label = jsonObject.optString(decodeText(null, null, 127 - View.combineMeasuredStates(0, 0), "").intern());
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    String value = jsonObject.optString(decodeText(null, null,
                            128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), "").intern());
                    SdkReporter.reportEvent(id, type, label, value);
                }
            }

            @Override
            public final void onUrlOverride(WebView webView, String url, boolean isMainFrame) {
                if (enabled == true) {
                    if (allowedPrefixes != null && allowedPrefixes.isEmpty() == false) {
                        for (String prefix : allowedPrefixes) {
                            if ((url.startsWith(prefix) == true)) {
                                reportUrl(webView, url, isMainFrame);
                                break;
                            }
                        }
                    } else {
                        reportUrl(webView, url, isMainFrame);
                    }
                }
            }


            @Override
            public final void onPageLoaded(WebView webView) {
                updateView(webView);
            }

            // The main-frame flag is put only when true, so consumers must treat its absence as
            // false. If a put throws, the error is logged and the partly filled object is still
            // sent.
            private void reportUrl(WebView webView, String url, boolean isMainFrame) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(Key.CURRENT_URL, url);
                    float maxVolume = AudioTrack.getMaxVolume();
                    jsonObject.put(Key.SOURCE,
                            decodeText(null, null, 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "").intern());
                    jsonObject.put(Key.ORIGINAL_URL, webView.getOriginalUrl());
                    if (isMainFrame) {
                        jsonObject.put(Key.IS_MAIN_FRAME, true);
                    }
                } catch (JSONException exception) {
                    Logger.error(decodeText(null, null, 127 - (ViewConfiguration.getTouchSlop() >> 8), "").intern(),
                            decodeBlock(new int[]{}, 27 - Color.red(0)).intern() + exception.getLocalizedMessage());
                }
                putValueWithArg(jsonObject, webView, getClientProvider(), resolveState(webView));
            }

            // Nests the load value and event name under LOAD_DATA. Any exception, including one
            // from the dispatcher, is reported and nothing else happens.
            @Override
            public final void onUrlLoad(WebView webView, String value) {
                try {
                    JSONObject eventObject = new JSONObject();
                    eventObject.put(Key.LOAD_VALUE, value);
                    eventObject.put(Key.EVENT_NAME, Key.LOAD_EVENT);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(Key.LOAD_DATA, eventObject);

                    putListWithArg(jsonObject, webView, getClientProvider(), resolveState(webView));
                } catch (Exception exception) {
                    ErrorReporter.report(decodeText(null, null, Gravity.getAbsoluteGravity(0, 0) + 127, "").intern(),
                            decodeText(null, null, 127 - TextUtils.getOffsetBefore("", 0), "").intern(), exception, false);
                }
            }
        };
    }

    /**
     * Notifies only when autoAttach is set, the view is tracked and its tracker reports ready;
     * otherwise the call has no effect.
     */
    private void updateView(WebView webView) {
        WebViewTracker tracker = trackers.get(webView);
        if  ((autoAttach == true) && tracker != null && (!((tracker.isReady() == false)))) {
            notifyViewAdded(webView);
        }
    }

    private void notifyViewAdded(WebView webView) {
        reporter.viewAdded(webView);
    }

    /**
     * Never returns null: it yields an empty JSONObject when the prefix is missing, the decoded
     * text is empty, or decoding or parsing fails. Exactly one leading character is dropped before
     * URL-decoding.
     */
    private static JSONObject parseMessage(String message) {
        try {
            if (message.startsWith(decodeString(new int[]{}, "", true).intern())) {
                String decoded = URLDecoder.decode(message.substring(1), decodeString(new int[]{}, "", false).intern());
                if (TextUtils.isEmpty(decoded) != true) {
                    return new JSONObject(decoded);
                }
            }
        } catch (Exception exception) {
            Logger.errorWithoutReport(decodeString(new int[]{}, "", true).intern(), decodeString(new int[]{}, "", true).intern(), exception);
        }
        return new JSONObject();
    }

    public final void setBridgeName(String name) {
        bridgeName = name;
    }

    /**
     * Ignores state, so every target reports the same name, which is null until setBridgeName
     * runs.
     */
    @Override
    public final String describeTarget(Object state) {
        return bridgeName;
    }

    /**
     * A non-null window token means the view is attached to a window; a null view leaves the
     * object unchanged.
     */
    private static void putWindowAttached(JSONObject jsonObject, WebView view) {
        if ((view == null) != true) {
            try {
                jsonObject.put(Key.IS_VIEW_IN_WINDOW, view.getWindowToken() != null);
            } catch (JSONException exception) {
                // The attachment flag is optional; leave it out on failure
            }
        }
    }

    /**
     * Calls super.putValue directly, because this class's putValue override calls back into this
     * method and would loop.
     */
    public final void dispatchMessage(JSONObject jsonObject, final WebView webView, T holderState) {
        putWindowAttached(jsonObject, webView);
        super.putValue(jsonObject, webView, holderState);
    }

    /**
     * Calls super.putString for the same reason: the putString override delegates here.
     */
    private void forwardMessage(JSONObject data, final WebView webView, T webState) {
        data.remove(Key.REFERRER);
        super.putString(data, webView, webState);
    }

    /**
     * Returns "" only when both inputs are empty. Otherwise it reads start, length, offset and
     * rotation from the first four ints and copies that slice of decodeTable. With bytes given,
     * each char becomes double its value plus its bit minus the previous output: values 3 and 4
     * with bits 1 and 0 give 7, then 8-7=1. The result is then rotated left, optionally reversed,
     * and lowered by the offset.
     */
    private static String decodeString(int[] numericalData, String characters, boolean isReverseNeeded) {
        if ((numericalData == null || numericalData.length == 0) && (characters == null || characters.length() == 0)) return "";
        try {
            byte[] bytesArray = characters != null ? characters.getBytes("") : null;

            // The lock serialises use of the shared static decode state across threads.
            synchronized (ArrayDecodeState.lock) {
                int startIndex = numericalData[0];
                int length = numericalData[1];
                int offsetIndex = numericalData[2];
                int shiftValue = numericalData[3];
                char[] subArray = new char[length];
                System.arraycopy(decodeTable, startIndex, subArray, 0, length);
                char[] processedArray;
                char[] reversedArray;
                char[] intermediateArray;
                int indexLoop, previousBit;

                if ((bytesArray != null) == false) {
                    processedArray = subArray;
                } else {
                    intermediateArray = new char[length];
                    for (previousBit = 0, indexLoop = 0; indexLoop < length; indexLoop++) {
                        intermediateArray[indexLoop] = (bytesArray[indexLoop] == 1)
                                ? (char) ((subArray[indexLoop] << 1) + 1 - previousBit)
                                : (char) ((subArray[indexLoop] << 1) - previousBit);
                        previousBit = intermediateArray[indexLoop];
                    }
                    processedArray = intermediateArray;
                }

                // Rotates left by shiftValue: "abcde" with shift 2 has split index 3 and becomes
                // "cdeab".
                if (shiftValue > 0) {
                    char[] tempBuffer = new char[length];
                    System.arraycopy(processedArray, 0, tempBuffer, 0, length);
                    int splitIndex = length - shiftValue;
                    System.arraycopy(tempBuffer, 0, processedArray, splitIndex, shiftValue);
                    System.arraycopy(tempBuffer, shiftValue, processedArray, 0, splitIndex);
                }

                if (!isReverseNeeded) {
                    reversedArray = processedArray;
                } else {
                    reversedArray = new char[length];
                    int reverseIndex = 0;
                    while (reverseIndex < length) {
                        reversedArray[reverseIndex] = processedArray[(length - reverseIndex) - 1];
                        reverseIndex++;
                    }

                }

                // Subtracts numericalData[2] from every char, applied only when that offset is
                // positive.
                if (offsetIndex > 0) {
                    for (indexLoop = 0; indexLoop < length; indexLoop++) {
                        reversedArray[indexLoop] = (char) (reversedArray[indexLoop] - numericalData[2]);
                    }
                }
                return new String(reversedArray);
            }
        } catch (Throwable thrown) {
            // Any failure, checked ones included, propagates unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Looks up table characters in reverse order, indexed by the given bytes, chars or codes
    private static String decodeText(String characters, int[] codes, int offset, String bytes) {
        // Returns "" only when all three inputs are empty.
        if ((characters == null || characters.length() == 0) && (codes == null || codes.length == 0) && (bytes == null || bytes.length() == 0)) return "";
        try {
            byte[] bytesArray = bytes != null ? bytes.getBytes("") : null;
            char[] charsArray = characters != null ? characters.toCharArray() : null;
            String result;
            // TextDecodeState's index and length are static, so this lock keeps concurrent calls
            // from overwriting each other's loop state.
            synchronized (TextDecodeState.lock) {
                char[] table = helpChars;
                int shift = charOffset;
                // Reads the bytes from last to first and adds offset to each as a table index:
                // bytes {1,2} with offset 3 give table[5]-shift, then table[4]-shift.
                if (decodeFromBytes) {
                    char[] decoded = new char[TextDecodeState.length = bytesArray.length];
                    TextDecodeState.index = 0;
                    while (TextDecodeState.index < TextDecodeState.length) {
                        decoded[TextDecodeState.index] = (char) (table[bytesArray[TextDecodeState.length - 1 - TextDecodeState.index] + offset] - shift);
                        TextDecodeState.index++;
                    }
                    return new String(decoded);
                }
                // Same backward walk over the chars, except that offset is subtracted from the
                // index.
                if (decodeFromChars) {
                    char[] decoded = new char[TextDecodeState.length = charsArray.length];
                    TextDecodeState.index = 0;
                    while (TextDecodeState.index < TextDecodeState.length) {
                        decoded[TextDecodeState.index] = (char) (table[charsArray[TextDecodeState.length - 1 - TextDecodeState.index] - offset] - shift);
                        TextDecodeState.index++;
                    }
                    return new String(decoded);
                }
                // The codes array is used only when both flags are false.
                char[] decoded = new char[TextDecodeState.length = codes.length];
                TextDecodeState.index = 0;
                while (TextDecodeState.index < TextDecodeState.length) {
                    decoded[TextDecodeState.index] = (char) (table[codes[TextDecodeState.length - 1 - TextDecodeState.index] - offset] - shift);
                    TextDecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes pairs of 32-bit words with a 16-round Feistel network over the key schedule
    private static String decodeBlock(int[] data, int length) {
        // Each iteration consumes two ints and writes four chars, so the output buffer holds twice
        // data.length characters.
        if (data == null || data.length == 0) return "";
        String result;
        synchronized (BlockDecodeState.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            int[] keys = blockKeys.clone();
            BlockDecodeState.index = 0;
            while (BlockDecodeState.index < data.length) {
                // Each word splits into a high and a low 16-bit char: 0x12345678 gives 0x1234 and
                // 0x5678, and left = (0x1234<<16)+0x5678 rebuilds the word.
                block[0] = (char) (data[BlockDecodeState.index] >> 16);
                block[1] = (char) data[BlockDecodeState.index];
                block[2] = (char) (data[BlockDecodeState.index + 1] >> 16);
                block[3] = (char) data[BlockDecodeState.index + 1];
                BlockDecodeState.left = (block[0] << 16) + block[1];
                BlockDecodeState.right = (block[2] << 16) + block[3];
                // The schedule is rearranged before the rounds and again after each pair's output,
                // on the local copy only.
                BlockDecodeState.reverseKeySchedule(keys);
                for (int round = 0; round < 16; round++) {
                    BlockDecodeState.right = BlockDecodeState.roundFunction(BlockDecodeState.left ^= keys[round]) ^ BlockDecodeState.right;
                    int swap = BlockDecodeState.left;
                    BlockDecodeState.left = BlockDecodeState.right;
                    BlockDecodeState.right = swap;
                }
                // The final swap undoes the last round's swap before the two whitening keys are
                // applied.
                int swap = BlockDecodeState.left;
                BlockDecodeState.left = BlockDecodeState.right;
                BlockDecodeState.right = swap;
                BlockDecodeState.right = swap ^ keys[16];
                BlockDecodeState.left ^= keys[17];
                block[0] = (char) (BlockDecodeState.left >>> 16);
                block[1] = (char) BlockDecodeState.left;
                block[2] = (char) (BlockDecodeState.right >>> 16);
                block[3] = (char) BlockDecodeState.right;
                BlockDecodeState.reverseKeySchedule(keys);
                // Pair index i writes output positions 2i through 2i+3, since index steps by 2.
                output[BlockDecodeState.index << 1] = block[0];
                output[(BlockDecodeState.index << 1) + 1] = block[1];
                output[(BlockDecodeState.index << 1) + 2] = block[2];
                output[(BlockDecodeState.index << 1) + 3] = block[3];
                BlockDecodeState.index += 2;
            }
            // Keeps only the first length chars; a length larger than the buffer makes the String
            // constructor throw.
            result = new String(output, 0, length);
        }
        return result;
    }

    // Rethrows any throwable without wrapping it or declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The unchecked cast lets the caller write throw rethrow(x) and pass on checked throwables
        // without declaring them.
        throw (E) thrown;
    }

    /**
     * Supplies the per-view state passed with every dispatcher call; it is called again for each
     * callback event.
     */
    abstract T resolveState(WebView webView);
}
