/*
 * Collects strings from script calls into seven insertion-ordered, de-duplicated lists plus two
 * optional payloads, and on request serializes them into a JSONObject. Every call enters through
 * invokeMethod, which maps the method name to an action number and then routes it to an add
 * method, a payload setter or toJson. The lists and payloads are instance state that builds up
 * across calls and is never cleared, so values must be added before the reporting call for it to
 * include them. The static key fields are set once in the static initializer before any name
 * lookup runs. Both lookup routines lock shared state objects while they work.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects values passed in from script calls and reports them as a JSON object.
 */
public final class JsBridgeHandler extends BaseHandler implements ScriptMethodInvoker {

    /**
     * Each list changes only through addUniqueItem, so it holds non-empty, distinct strings in
     * first-insertion order. Nothing in this class removes entries, so the lists grow for the life
     * of the object.
     */
    private List<String> firstItems = new ArrayList<String>();
    private List<String> secondItems = new ArrayList<String>();
    private List<String> thirdItems = new ArrayList<String>();
    private List<String> fourthItems = new ArrayList<String>();
    private List<String> fifthItems = new ArrayList<String>();
    private List<String> sixthItems = new ArrayList<String>();
    private List<String> seventhItems = new ArrayList<String>();
    /**
     * Both payloads start null and are left out of the JSON until a setter stores a non-null
     * value.
     */
    private Payload primaryPayload;
    private Payload secondaryPayload;

    /**
     * Static key state read by decodeString and decodeChars and assigned only by initKeys.
     */
    private static long xorKey;

    private static int keyOffset;

    private static char[] keyTable;

    private static boolean charKeyMode;

    private static boolean byteKeyMode;

    private static String logTag;

    static {
        // Must run before decodeChars below, because that routine reads keyTable, keyOffset and
        // the mode flags.
        initKeys();
        // The sign term is -1, 0 or 1, so the offset passed is 125, 126 or 127. Because
        // elapsedRealtime counts milliseconds since boot, it is normally 127.
        long tick = SystemClock.elapsedRealtime();
        logTag = decodeChars(null, null, 126 + (tick < 0 ? -1 : (tick == 0 ? 0 : 1)), "").intern();
    }

    /**
     * A null or empty item, or one already in the list, is dropped by addUniqueItem.
     */
    private void addFirstItem(final String item) {
        JsBridgeHandler.addUniqueItem(item, this.firstItems);
    }

    /**
     * Each element is checked on its own, so duplicates inside the input also collapse. For
     * example, ["a", "a", ""] added to an empty list yields ["a"].
     */
    private void addAllFirstItems(final List<String> item) {
        JsBridgeHandler.addAllUniqueItems(item, this.firstItems);
    }

    private void addSecondItem(final String item) {
        JsBridgeHandler.addUniqueItem(item, this.secondItems);
    }

    private void addAllSecondItems(final List<String> item) {
        JsBridgeHandler.addAllUniqueItems(item, this.secondItems);
    }

    private void addThirdItem(final String item) {
        JsBridgeHandler.addUniqueItem(item, this.thirdItems);
    }

    private void addAllThirdItems(final List<String> item) {
        JsBridgeHandler.addAllUniqueItems(item, this.thirdItems);
    }

    private void addFourthItem(final String item) {
        JsBridgeHandler.addUniqueItem(item, this.fourthItems);
    }

    private void addAllFourthItems(final List<String> item) {
        JsBridgeHandler.addAllUniqueItems(item, this.fourthItems);
    }

    private void addFifthItem(final String item) {
        JsBridgeHandler.addUniqueItem(item, this.fifthItems);
    }

    private void addAllFifthItems(final List<String> item) {
        JsBridgeHandler.addAllUniqueItems(item, this.fifthItems);
    }

    private void addSixthItem(final String item) {
        JsBridgeHandler.addUniqueItem(item, this.sixthItems);
    }

    private void addAllSixthItems(final List<String> item) {
        JsBridgeHandler.addAllUniqueItems(item, this.sixthItems);
    }

    private void addSeventhItem(final String item) {
        JsBridgeHandler.addUniqueItem(item, this.seventhItems);
    }

    private void addAllSeventhItems(final List<String> item) {
        JsBridgeHandler.addAllUniqueItems(item, this.seventhItems);
    }

    /**
     * A null argument leaves the earlier payload in place, while a later non-null one replaces it.
     */
    private void setSecondaryPayload(final Payload secondaryPayload) {
        if (secondaryPayload != null) {
            this.secondaryPayload = secondaryPayload;
        }
    }

    /**
     * Same rule as the secondary setter: null is ignored and the last non-null value wins.
     */
    private void setPrimaryPayload(final Payload primaryPayload) {
        if (primaryPayload == null) {
            return;
        }
        this.primaryPayload = primaryPayload;
    }

    /**
     * Adds the item unless the container is missing, the item is empty or already present.
     */
    private static void addUniqueItem(final String item,
                                      final List<String> container) {
        // contains compares with equals by walking the list, so each add costs time in proportion
        // to the list size.
        if (container != null) {
            if (!TextUtils.isEmpty(item)) {
                if (!container.contains(item)) {
                    container.add(item);
                }
            }
        }
    }

    private static void addAllUniqueItems(final List<String> items,
                                          final List<String> container) {
        // A null list is a no-op. Null elements inside it reach addUniqueItem and are skipped by
        // its isEmpty check.
        if (items == null) {
            return;
        }
        Iterator<String> iterator = items.iterator();
        while (iterator.hasNext()) {
            JsBridgeHandler.addUniqueItem(iterator.next(), container);
        }
    }

    /**
     * Builds a new object on each call and reads the lists without clearing them, so repeated
     * reports repeat earlier values. Empty lists and null payloads produce no key at all.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (secondaryPayload != null) {
                json.put(EventKeys.secondaryPayloadKey, secondaryPayload.toJsonValue());
            }
            if (primaryPayload != null) {
                json.put(EventKeys.primaryPayloadKey, primaryPayload.toJsonValue());
            }
            if (firstItems.size() > 0) {
                json.put(EventKeys.firstItemsKey, new JSONArray(firstItems));
            }
            // The second and third lists always put their first element under a single-value key,
            // and add the whole array only when there is more than one entry. ["x"] gives just the
            // single key with "x", while ["x","y"] gives "x" plus the array ["x","y"].
            if (secondItems.size() > 0) {
                json.put(EventKeys.secondItemKey, secondItems.get(0));
                if (secondItems.size() > 1) {
                    json.put(EventKeys.secondItemsKey, new JSONArray(secondItems));
                }
            }
            if (thirdItems.size() > 0) {
                json.put(EventKeys.thirdItemKey, thirdItems.get(0));
                if (thirdItems.size() > 1) {
                    json.put(EventKeys.thirdItemsKey, new JSONArray(thirdItems));
                }
            }
            if (fourthItems.size() > 0) {
                json.put(EventKeys.fourthItemsKey, new JSONArray(fourthItems));
            }
            if (fifthItems.size() > 0) {
                json.put(EventKeys.fifthItemsKey, new JSONArray(fifthItems));
            }
            if (sixthItems.size() > 0) {
                json.put(EventKeys.sixthItemsKey, new JSONArray(sixthItems));
            }
            if (seventhItems.size() > 0) {
                json.put(EventKeys.seventhItemsKey, new JSONArray(seventhItems));
            }
        }
        catch (JSONException e) {
            // If any put throws, the keys after it are skipped and the object built so far is
            // still returned.
            Logger.error(logTag, decodeString("", ViewConfiguration.getTapTimeout() >> 16).intern(), e);
        }
        return json;
    }

    /**
     * Dispatches a script call by its method name.
     */
    @Override
    public final Object invokeMethod(String method,
                                     List<Object> args,
                                     ScriptContext scriptContext,
                                     ScopeMap scopeMap) {
        // Holds the routing index for the second switch. It stays -1 when the name is not
        // recognised.
        int action;
        // The hash code only narrows the candidates. The equals check confirms the match, because
        // different strings can share a hash code. A name that fails either step gets -1 and the
        // method returns null.
        switch (method.hashCode()) {
            case -1836320845:
                action = method.equals(decodeChars(null, null, View.resolveSizeAndState(0, 0, 0) + 127, "").intern()) ? 0 : -1;
                break;

            case -1833890347:
                action = method.equals(decodeString("", Drawable.resolveOpacity(0, 0)).intern()) ? 6 : -1;
                break;

            case -1790951405:
                action = method.equals(decodeString("", ViewConfiguration.getKeyRepeatTimeout() >> 16).intern()) ? 7 : -1;
                break;

            case -1655555110:
                action = method.equals(decodeString("", Color.argb(0, 0, 0, 0)).intern()) ? 4 : -1;
                break;

            case -1255404982:
                action = method.equals(decodeChars(null, null, TextUtils.indexOf("", "", 0, 0) + 127, "").intern()) ? 3 : -1;
                break;

            case -1071125348:
                action = method.equals(decodeString("", View.resolveSize(0, 0)).intern()) ? 9 : -1;
                break;

            case -829387892:
                action = method.equals(decodeString("", ExpandableListView.getPackedPositionGroup(0L)).intern()) ? 2 : -1;
                break;

            case -747967915:
                action = method.equals(decodeChars(null, null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "").intern()) ? 10 : -1;
                break;

            case -270474344:
                action = method.equals(decodeString("", ViewConfiguration.getEdgeSlop() >> 16).intern()) ? 5 : -1;
                break;

            case -189277037:
                action = method.equals(decodeChars(null, null, 126 - TextUtils.indexOf("", '0', 0, 0), "").intern()) ? 11 : -1;
                break;

            case -138999055:
                action = method.equals(decodeChars(null, null, 127 - View.combineMeasuredStates(0, 0), "").intern()) ? 1 : -1;
                break;

            case 20418827:
                action = method.equals(decodeChars(null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern()) ? 14 : -1;
                break;

            case 177098421:
                action = method.equals(decodeString("", android.os.Process.myTid() >> 22).intern()) ? 12 : -1;
                break;

            case 213978610:
                action = method.equals(decodeString("", -1 - TextUtils.lastIndexOf("", '0')).intern()) ? 15 : -1;
                break;

            case 1758597363:
                action = method.equals(decodeString("", ViewConfiguration.getScrollBarSize() >> 8).intern()) ? 13 : -1;
                break;

            case 1947965186:
                action = method.equals(decodeString("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern()) ? 16 : -1;
                break;

            case 2104387294:
                action = method.equals(decodeChars(null, null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), "").intern()) ? 8 : -1;
                break;

            default:
                action = -1;
        }
        // Actions 0 to 13 come in pairs per list: the even one adds a single String and the odd
        // one adds a List to the same list. Actions 14 and 15 set the payloads, 16 reports, and
        // every other action returns null.
        switch (action) {
            case 0: {
                String item = getArg(args, 0, String.class);
                addFirstItem(item);
                return null;
            }
            case 1: {
                // The raw List class token means the elements are not checked to be Strings here.
                List<String> items = getArg(args, 0, List.class);
                addAllFirstItems(items);
                return null;
            }
            case 2: {
                String item = getArg(args, 0, String.class);
                addSecondItem(item);
                return null;
            }
            case 3: {
                List<String> items = getArg(args, 0, List.class);
                addAllSecondItems(items);
                return null;
            }
            case 4: {
                String item = getArg(args, 0, String.class);
                addThirdItem(item);
                return null;
            }
            case 5: {
                List<String> items = getArg(args, 0, List.class);
                addAllThirdItems(items);
                return null;
            }
            case 6: {
                String item = getArg(args, 0, String.class);
                addFourthItem(item);
                return null;
            }
            case 7: {
                List<String> items = getArg(args, 0, List.class);
                addAllFourthItems(items);
                return null;
            }
            case 8: {
                String item = getArg(args, 0, String.class);
                addFifthItem(item);
                return null;
            }
            case 9: {
                List<String> items = getArg(args, 0, List.class);
                addAllFifthItems(items);
                return null;
            }
            case 10: {
                String item = getArg(args, 0, String.class);
                addSixthItem(item);
                return null;
            }
            case 11: {
                List<String> items = getArg(args, 0, List.class);
                addAllSixthItems(items);
                return null;
            }
            case 12: {
                String item = getArg(args, 0, String.class);
                addSeventhItem(item);
                return null;
            }
            case 13: {
                List<String> items = getArg(args, 0, List.class);
                addAllSeventhItems(items);
                return null;
            }
            case 14: {
                // If getArg yields null, intValue throws NullPointerException before the setter is
                // reached.
                Integer value = getArg(args, 0, Integer.class);
                Payload payload = Payload.of(value.intValue());
                setSecondaryPayload(payload);
                return null;
            }
            case 15: {
                Integer value = getArg(args, 0, Integer.class);
                Payload payload = Payload.of(value.intValue());
                setPrimaryPayload(payload);
                return null;
            }
            case 16: {
                // The only action with a non-null result. It returns a fresh snapshot of the
                // collected state.
                return toJson();
            }
            default: {
            }
        }
        return null;
    }

    /**
     * Decodes an obfuscated string constant with the XOR key.
     */
    private static String decodeString(String secure,
                                       int issuerHashCode) {
        // Null or empty input returns an empty string without taking the lock.
        if (secure == null || secure.length() == 0) return "";
        char[] payloadChars = (char[]) (secure != null ? secure.toCharArray() : secure);
        // The lock is needed because cursorA and cursorB are static fields shared by every caller.
        synchronized (XorKeyState.lock) {
            // After shuffleChars, the first four chars act as a rolling key and are dropped from
            // the result.
            final char[] root = XorKeyState.shuffleChars(xorKey, payloadChars, issuerHashCode);
            XorKeyState.cursorB = 4;
            while (XorKeyState.cursorB < root.length) {
                XorKeyState.cursorA = XorKeyState.cursorB - 4;
                // Each char from index 4 on is XORed with one of the first four chars, picked by
                // index mod 4, and with (index - 4) times xorKey cut to 16 bits. At index 5, for
                // example, the char is XORed with root[1] and 1 times xorKey.
                root[XorKeyState.cursorB] = (char) (root[XorKeyState.cursorB] ^ root[XorKeyState.cursorB % 4] ^ (XorKeyState.cursorA * xorKey));
                XorKeyState.cursorB++;
            }
            return new String(root, 4, root.length - 4);
        }
    }

    /**
     * Decodes an obfuscated string constant by reverse lookup in the key table.
     */
    private static String decodeChars(String secure, int[] chars, int senderHashCode, String issuer) {
        // Returns an empty string only when all three inputs are null or empty. Otherwise one of
        // the branches below runs.
        if ((secure == null || secure.length() == 0) && (chars == null || chars.length == 0) && (issuer == null || issuer.length() == 0)) return "";
        try {
            byte[] issiuerBytes = (byte[]) (issuer != null ? issuer.getBytes("") : issuer);
            char[] secureChars = (char[]) (secure != null ? secure.toCharArray() : secure);
            // The lock is needed because TableDecodeState.length and index are static and shared.
            synchronized (TableDecodeState.lock) {
                char[] cdx = keyTable;
                int loc = keyOffset;
                // byteKeyMode is tested first, so when initKeys sets both flags the byte branch
                // runs. Each branch reads its input in reverse: output i comes from input
                // length-1-i. That value is shifted by senderHashCode (added for bytes, subtracted
                // for chars), used as an index into keyTable, and then reduced by keyOffset. With
                // an input of length 3, output 0 comes from input 2.
                if (byteKeyMode) {
                    TableDecodeState.length = issiuerBytes.length;
                    char[] buff = new char[TableDecodeState.length];
                    TableDecodeState.index = 0;

                    while (TableDecodeState.index < TableDecodeState.length) {
                        buff[TableDecodeState.index] = (char) (cdx[issiuerBytes[TableDecodeState.length - 1 - TableDecodeState.index] + senderHashCode] - loc);
                        TableDecodeState.index++;
                    }

                    return new String(buff);
                } else if (charKeyMode) {
                    TableDecodeState.length = secureChars.length;
                    char[] buff = new char[TableDecodeState.length];
                    TableDecodeState.index = 0;

                    while (TableDecodeState.index < TableDecodeState.length) {
                        buff[TableDecodeState.index] = (char) (cdx[secureChars[TableDecodeState.length - 1 - TableDecodeState.index] - senderHashCode] - loc);
                        TableDecodeState.index++;
                    }

                    return new String(buff);
                } else {
                    TableDecodeState.length = chars.length;
                    char[] buff = new char[TableDecodeState.length];
                    TableDecodeState.index = 0;

                    while (TableDecodeState.index < TableDecodeState.length) {
                        buff[TableDecodeState.index] = (char) (cdx[chars[TableDecodeState.length - 1 - TableDecodeState.index] - senderHashCode] - loc);
                        TableDecodeState.index++;
                    }
                    return new String(buff);
                }
            }
        } catch (Throwable e) {
            // Every Throwable, checked ones included, is passed on unchanged through rethrow
            // rather than wrapped.
            throw rethrow(e);
        }
    }

    /**
     * Called from the static initializer. Because it is package-visible it can be called again,
     * and each call assigns the same fixed values.
     */
    static void initKeys() {
        xorKey = -341523977763522554L;
        charKeyMode = true;
        byteKeyMode = true;
        keyOffset = 22;
        keyTable = new char[]{};
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without being declared. The
     * RuntimeException return type lets callers write "throw rethrow(e)", so the compiler treats
     * that branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable secure) throws T {
        throw (T) secure;
    }
}
