/*
 * Persists JSON records through a MainHandler under keys made of this store's prefix and each
 * record's id. All reads and writes are posted to the store's single thread, so they run in the
 * order they are called. save writes a record unless too many keys already match. delete removes a
 * record's key. loadItems reads up to a limit of records back into envelopes. countRecords hands
 * the count to an ErrorReportTask. Loaded lists and the save completion runnable are passed to
 * BackgroundExecutor rather than run on the store thread.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordStore {
    /**
     * The backing store that every record read, count, write and delete goes through.
     */
    MainHandler store;
    private String name = "";
    /**
     * Put in front of every id to form a record key. Stores sharing one MainHandler keep their
     * records apart only through their prefixes.
     */
    String prefix = "";
    /**
     * Set to 10000 by the constructor. save compares the matching key count against it before
     * writing.
     */
    private int maxSize = 0;
    static int tickA = 1;

    /**
     * Key schedule that decipher copies before each use, so its own order never changes.
     */
    private static int[] keyWords = new int[0];
    static int tickB = 0;

    public RecordStore(String name, String prefix, MainHandler store) {
        // The byte argument only selects the private constructor; its value is never read.
        this(name, prefix, store, (byte) 0);
    }

    private RecordStore(String name, String prefix, MainHandler store, byte defaultMaxSize) {
        this.prefix = prefix;
        // save writes when the count is at most maxSize. With exactly 10000 matching keys a new id
        // is still written, so the count can reach 10001. A save with an existing id replaces that
        // record and does not grow the count.
        maxSize = 10000;
        this.name = name;
        this.store = store;
    }

    @SuppressWarnings("WeakerAccess")
    public static JsonEnvelope fromJson(JSONObject jsonObject) {
        // Only wraps the given object. No field of it is read here.
        JsonEnvelope envelope = new JsonEnvelope(jsonObject);
        int i = tickB + 39;
        tickA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return envelope;
    }

    public final void loadItems(final int limit, final ItemsCallback callback) {
        // Everything from the read onwards runs on the store thread. The caller returns before any
        // record is read.
        MainHandler.storeHandler().post(new CallbackTask() {
            private static int tick1 = 1;
            private static int tick2;

            private static char[] table = new char[0];

            private static long seed = 983569198446222436L;

            @Override
            public final void execute() {

                // Filled only on the store thread and handed over after the loop, so the callback
                // sees the finished list.
                final List<JsonEnvelope> items = new ArrayList();

                // Takes at most limit values whose keys start with the prefix plus a decoded
                // segment, in key order as loadRange gives them. Only the stored JSON texts are
                // used.
                for (String record : store.loadRange(withPrefix(decodeChars(View.resolveSize(0, 0), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern()), limit).values()) {
                    try {
                        JSONObject jsonObject = new JSONObject(record);

                        // Each record must parse as JSON and hold a nested object and a string
                        // under two decoded names. Otherwise this throws, and the record is
                        // skipped.
                        items.add(new JsonEnvelope(jsonObject.getJSONObject(decodeChars(1 - View.resolveSizeAndState(0, 0, 0), (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 7 - Process.getGidForName("")).intern()), jsonObject.getString(decodeChars(9 - (Process.myPid() >> 22), (char) (ViewConfiguration.getPressedStateDuration() >> 16), 4 - Color.alpha(0)).intern())));

                    } catch (Exception unused) {
                        // A broken record is logged with its raw text and skipped, so the rest
                        // still load. It is not removed, so it is met again on every later load.
                        Logger.logErrorTagged(logTag(), decodeChars(13 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (ViewConfiguration.getWindowTouchSlop() >> 8), 13 - (ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1))).intern(), new StringBuilder().append(decodeChars(24 - TextUtils.indexOf("", '0', 0, 0), (char) (-1 - ImageFormat.getBitsPerPixel(0)), MotionEvent.axisFromString("") + 45).intern()).append(record).toString(), true);
                        continue;
                    }
                    tick1 = (tick2 + 91) % 128;
                }
                // The finished list goes to BackgroundExecutor rather than being delivered from
                // the store thread.
                BackgroundExecutor.execute(new CallbackTask() {
                    @Override
                    public final void execute() {
                        callback.onItemsLoaded(items);
                    }
                });
                int i = tick1 + 5;
                tick2 = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
            }

            @Override
            public final void onFailure(Throwable t) {
                // When onFailure is called, the callback still gets an answer: a new empty list,
                // the same as for a store with no records.
                super.onFailure(t);
                BackgroundExecutor.execute(new CallbackTask() {
                    @Override
                    public final void execute() {
                        callback.onItemsLoaded(new ArrayList());
                    }
                });
                tick2 = (tick1 + 89) % 128;
            }

            // Decodes a string from the table, XOR-ing each char with the index-scaled seed and the given mask.
            private static String decodeChars(int i, char c, int i2) {
                if (table.length == 0) return "";
                String str;
                // StringDecoder.index is a shared static, so the loop holds StringDecoder.lock.
                // Without it, two decodes at once would move each other's index.
                synchronized (StringDecoder.lock) {
                    char[] cArr = new char[i2];
                    StringDecoder.index = 0;
                    while (StringDecoder.index < i2) {
                        // Each output char is c XOR the table char at offset i plus the position,
                        // XOR the position times seed, cut to 16 bits. For example, position 0
                        // gives table[i] ^ c, because 0 * seed is 0.
                        cArr[StringDecoder.index] = (char) (c ^ (table[StringDecoder.index + i] ^ ((long) (StringDecoder.index) * seed)));
                        StringDecoder.index++;
                    }
                    str = new String(cArr);
                }
                return str;
            }


        });
        tickB = (tickA + 105) % 128;
    }

    public final void countRecords(ErrorCallback callback) {
        // ErrorReportTask gets this store and the callback and does the counting on the store
        // thread.
        MainHandler.storeHandler().post(new ErrorReportTask(this, callback));
        tickB = (tickA + 69) % 128;
    }
    
    public final void save(final JsonEnvelope record, final Runnable onParsed) {
        // The check and write run later on the store thread. A save followed by a delete of the
        // same record therefore runs in call order, on the same Handler queue.
        MainHandler.storeHandler().post(new CallbackTask() {
            private static int tick1 = 1;
            private static int tick2;
            private static char[] chars = new char[0];

            private static long key = -1491736543285352910L;

            @Override
            public final void execute() {
                int argb = Color.argb(0, 0, 0, 0);
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);

                // The count covers every key under the prefix plus a decoded segment, whatever its
                // value type. When it is above maxSize the record is dropped without logging, and
                // only onParsed runs.
                if (store.size(withPrefix(decodeChars(argb, (char) ((fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1)) + 30726), (packedPosition < 0 ? -1 : (packedPosition == 0 ? 0 : 1)) + 1).intern())) <= maxSize) {
                    int i = tick1 + 49;
                    tick2 = i % 128;
                    String recordKey = buildKey(record);
                    if (i % 2 != 0) {
                        throw null;
                    }
                    // The key is empty only when both the prefix and the id's text are empty. Such
                    // a record is logged and dropped, and the return skips onParsed, unlike the
                    // full-store case.
                    if (TextUtils.isEmpty(recordKey)) {
                        Logger.logErrorTagged(logTag(), decodeChars(-ExpandableListView.getPackedPositionChild(0L), (char) (59640 - Process.getGidForName("")), 12 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), decodeChars(TextUtils.indexOf("", "") + 13, (char) (55362 - (ViewConfiguration.getTapTimeout() >> 16)), -16777171 - Color.rgb(0, 0, 0)).intern(), true);
                        return;
                    }
                    String json;
                    try {
                        // A JSONException while turning the record into text also ends the task
                        // with nothing written and onParsed not run.
                        json = record.toJson().toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    tick2 = (tick1 + 1) % 128;
                    String tag = logTag();
                    int offset = AndroidCharacter.getMirror('0') - 47;
                    char mask = (char) (59640 - TextUtils.indexOf("", '0', 0, 0));
                    long uptime = SystemClock.uptimeMillis();
                    // Logs the JSON text about to be written, under this store's tag.
                    Logger.logDebug(tag, decodeChars(offset, mask, (uptime < 0 ? -1 : (uptime == 0 ? 0 : 1)) + 11).intern(), decodeChars(TextUtils.indexOf("", "") + 58, (char) View.resolveSizeAndState(0, 0, 0), 15 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), json, true);
                    // putRecord writes no time entry, so a saved record has no write time in the
                    // store. An earlier record with the same id is replaced.
                    store.putRecord(recordKey, json);
                }
                // Runs after a write and also when the store was full. A run of onParsed means the
                // save was handled, not that the record was written.
                if (onParsed != null) {
                    BackgroundExecutor.execute(onParsed);
                }
            }

            // Decodes a string from the table, XOR-ing each char with the index-scaled key and the given mask.
            private static String decodeChars(int i, char c, int i2) {
                if (chars.length == 0) return "";
                String str;
                // Same scheme as the decoder in loadItems, with its own table and key. The shared
                // index is guarded by the same lock.
                synchronized (StringDecoder.lock) {
                    char[] cArr = new char[i2];
                    StringDecoder.index = 0;
                    while (StringDecoder.index < i2) {
                        cArr[StringDecoder.index] = (char) (c ^ (chars[StringDecoder.index + i] ^ ((long) (StringDecoder.index) * key)));
                        StringDecoder.index++;
                    }
                    str = new String(cArr);
                }
                return str;
            }
        });
        int i = tickA + 21;
        tickB = i % 128;
        if (i % 2 != 0) {
            int unused = 92 / 0;
        }
    }
    
    public final void delete(final JsonEnvelope record) {
        MainHandler.storeHandler().post(new CallbackTask() {
            @Override
            public final void execute() {
                // Removes both the value and the time entry for the record's key. A key that is
                // not there leaves the store unchanged.
                store.remove(buildKey(record));
            }
        });
        int i = tickA + 121;
        tickB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private String buildKey(JsonEnvelope record) {
        tickB = (tickA + 5) % 128;
        // The key is the prefix followed by the id. For example, prefix "ev_" and id "42" give
        // "ev_42", and a null id becomes "ev_null" through string concatenation.
        String key = withPrefix(record.getId());
        tickB = (tickA + 121) % 128;
        return key;
    }

    private String withPrefix(String id) {
        // Matching is by plain starting text. If another store's prefix begins with this one, for
        // example this "ev" and another "ev_x", that store's records also count and load here.
        String key = prefix + id;
        int i = tickB + 17;
        tickA = i % 128;
        if (i % 2 != 0) {
            return key;
        }
        int unused = 51 / 0;
        return key;
    }

    final String logTag() {
        // Built fresh on every call: a deciphered piece, then the store's name, then another
        // deciphered piece.
        String tag = new StringBuilder().append(decipher(new int[0], 14 - TextUtils.getCapsMode("", 0, 0)).intern()).append(name).append(decipher(new int[0], 1 - (ViewConfiguration.getEdgeSlop() >> 16)).intern()).toString();
        tickB = (tickA + 105) % 128;
        return tag;
    }

    public interface ErrorCallback {
        /**
         * Gets the number that countRecords' task works out.
         */
        void onCount(int count);
    }

    @SuppressWarnings("WeakerAccess")
    public interface ItemsCallback {
        /**
         * Called once per loadItems: with the parsed records, or with an empty list after a
         * failure.
         */
        void onItemsLoaded(List<JsonEnvelope> list);
    }

    // Block-deciphers the packed int pairs with the key schedule and returns the first i chars.
    private static String decipher(int[] iArr, int i) {
        if (iArr == null || iArr.length == 0) return "";
        String str;
        // roundA, roundB and roundC are shared statics of AesUtil, so the whole decipher holds
        // AesUtil.lock.
        synchronized (AesUtil.lock) {
            char[] cArr = new char[4];
            // Two chars come out per int, so n ints give 2n chars, and i may be at most 2n.
            char[] cArr2 = new char[iArr.length << 1];
            // The schedule is copied, then reversed before each pair and reversed back after it.
            // Every pair therefore uses the keys in reverse order, and keyWords itself is
            // untouched.
            int[] clone = keyWords.clone();
            AesUtil.roundA = 0;
            while (AesUtil.roundA < iArr.length) {
                // Each pair of ints is split into four 16-bit chars and then rebuilt into two
                // 32-bit halves.
                cArr[0] = (char) (iArr[AesUtil.roundA] >> 16);
                cArr[1] = (char) iArr[AesUtil.roundA];
                cArr[2] = (char) (iArr[AesUtil.roundA + 1] >> 16);
                cArr[3] = (char) iArr[AesUtil.roundA + 1];
                AesUtil.roundB = (cArr[0] << 16) + cArr[1];
                AesUtil.roundC = (cArr[2] << 16) + cArr[3];
                AesUtil.reverseInPlace(clone);
                // Sixteen rounds run. In each, the left half is XORed with the next key, the right
                // half is XORed with substitute of the left, and the halves swap.
                for (int i2 = 0; i2 < 16; i2++) {
                    AesUtil.roundB ^= clone[i2];
                    AesUtil.roundC = AesUtil.substitute(AesUtil.roundB) ^ AesUtil.roundC;
                    int i3 = AesUtil.roundB;
                    AesUtil.roundB = AesUtil.roundC;
                    AesUtil.roundC = i3;
                }
                // The last swap is undone, and the final two schedule words are XORed into the
                // halves.
                int i4 = AesUtil.roundB;
                AesUtil.roundB = AesUtil.roundC;
                AesUtil.roundC = i4;
                AesUtil.roundC ^= clone[16];
                AesUtil.roundB ^= clone[17];
                int[] iArr2 = {AesUtil.roundB, AesUtil.roundC};
                cArr[0] = (char) (AesUtil.roundB >>> 16);
                cArr[1] = (char) AesUtil.roundB;
                cArr[2] = (char) (AesUtil.roundC >>> 16);
                cArr[3] = (char) AesUtil.roundC;
                AesUtil.reverseInPlace(clone);
                // Pair k, where roundA is 2k, fills chars 4k to 4k+3. For example, the second pair
                // (roundA 2) writes cArr2[4] to cArr2[7].
                cArr2[AesUtil.roundA << 1] = cArr[0];
                cArr2[(AesUtil.roundA << 1) + 1] = cArr[1];
                cArr2[(AesUtil.roundA << 1) + 2] = cArr[2];
                cArr2[(AesUtil.roundA << 1) + 3] = cArr[3];
                AesUtil.roundA += 2;
            }
            // Only the first i chars are returned; any chars after them are dropped.
            str = new String(cArr2, 0, i);
        }
        return str;
    }
}
