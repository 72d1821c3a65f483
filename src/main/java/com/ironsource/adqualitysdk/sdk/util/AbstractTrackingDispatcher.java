/*
 * Each put method runs the same three steps: addDefaultFields adds the target value and an id to
 * the event object when those keys are missing, logEvent writes a debug line naming the event, and
 * then the same-named method of the writer from getDelegate receives that same object with the
 * target, state and any extra argument unchanged. Event names and log texts are rebuilt at run
 * time by decodeString and decipherString, which work on static tables and static scratch
 * variables held in SharedState and AesUtil, each under that class's lock. Subclasses supply only
 * describeTarget, and until setDelegate gets a non-null writer, events end at the no-op
 * defaultDelegate.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for writers that add the default fields to an event's JSON object, log the event
 * and then pass it on to a delegate (a no-op writer when no delegate is set).
 */
public abstract class AbstractTrackingDispatcher<K,T> implements JsonFieldWriter<K,T> {

    private static int JSONSEQ_SHADOW;
    private static int JSONSEQ = 1;
    private static short[] encodedShorts;
    /**
     * Offsets used in decodeString: lengthBias is added to endIndex and to length entries read
     * from the table, charBias to the first character's seed, and indexBias to every table
     * position.
     */
    private static int lengthBias = 88;
    private static int charBias = -1365850707;
    private static int indexBias = -276283422;
    /**
     * Entries read by decodeString from a start position downward; decodeString uses encodedShorts
     * in the same way only when this array is null.
     */
    private static byte[] encodedBytes = {-42, -1, -20, 24, -11, -4, -3, 10, 5, 68, -68, 35, -39, -17, -2, -4, 19, 69, -68, -1,
            -20, 24, -11, -4, -3, 10, 5, 68, -68, 35, -42, -1, -6, 8, -6, -3, 9, 67, -68, 35, -57, 9, 74, -77, -2, -3,
            12, 70, -68, -1, -6, 8, -6, -3, 9, 67, -68, 35, -1, -14, 4, 3, 9, 67, -68, 35, -42, -1, -3, 5, 2, -19, 0,
            19, 65, -87, 18, -4, -13, -58, 6, 9, -17, 17, 69, -67, 0, 12, 1, 9, -3, 34, -34, 13, -7, 8, -10, 13, 25,
            -28, 35, -13, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // Round keys used by decipherString.
    private static int[] keySchedule = new int[18];

    /**
     * Null until setDelegate stores a writer; it is read on every event through getDelegate rather
     * than cached by the put methods.
     */
    private JsonFieldWriter<K,T> delegate;

    /**
     * Sets the writer that receives the events after the default fields were added.
     *
     * @param delegate the delegate writer
     */
    public final void setDelegate(JsonFieldWriter<K,T> delegate) {
        int seq = JSONSEQ + 51;
        JSONSEQ_SHADOW = seq % 128;
        boolean isCompact = seq % 2 == 0;
        // The new writer applies to put calls that reach getDelegate after this store, while a put
        // call already past that point keeps the writer it was given.
        this.delegate = delegate;
        if (!isCompact) {
            ((AbstractTrackingDispatcher<?, ?>) null).superHashCode();
        }
    }

    /**
     * Returns the set delegate, or the no-op default one.
     */
    private JsonFieldWriter<K,T> getDelegate() {
        int seq = JSONSEQ + 79;
        JSONSEQ_SHADOW = seq % 128;
        // A null field, whether never set or cleared with setDelegate(null), selects
        // defaultDelegate, so the put methods can call the result without a null check.
        if (this.delegate == null) {
            return defaultDelegate;
        }
        JSONSEQ = (JSONSEQ_SHADOW + 63) % 128;
        return this.delegate;
    }

    @Override
    public void putValue(JSONObject json, K target, T state) {
        JSONSEQ_SHADOW = (JSONSEQ + 9) % 128;
        // addDefaultFields fills the caller's object and returns that same object, so the caller
        // also sees the added keys once this method returns.
        JSONObject fields = addDefaultFields(json, state);
        byte b = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        // decodeString turns these five seeds into the event name, and intern() makes equal names
        // share one String instance before logEvent receives it.
        logEvent(decodeString(b, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1365850771,
                276283422 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (short) (ViewConfiguration.getLongPressTimeout() >> 16), (KeyEvent.getMaxKeyCode() >> 16) - 75).intern(),
                fields);
        getDelegate().putValue(fields, target, state);
        int seq = JSONSEQ_SHADOW + 101;
        JSONSEQ = seq % 128;
        if (seq % 2 == 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void putString(JSONObject json, K target, T state) {
        JSONSEQ_SHADOW = (JSONSEQ + 109) % 128;
        JSONObject fields = addDefaultFields(json, state);
        byte b = (byte) Color.blue(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        logEvent(decodeString(b, 1365850773 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 276283433,
                (short) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                -69 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), fields);
        // Each put method forwards only to the delegate's method of the same name, so the kind of
        // event is kept along a chain of dispatchers.
        getDelegate().putString(fields, target, state);
        int seq = JSONSEQ + 51;
        JSONSEQ_SHADOW = seq % 128;
        boolean isCompact = seq % 2 == 0;
        if (!isCompact) {
            ((AbstractTrackingDispatcher<?, ?>) null).superHashCode();
        }
    }

    @Override
    public final void putValueWithArg(JSONObject json, K target, Object extra, T state) {
        JSONSEQ_SHADOW = (JSONSEQ + 101) % 128;
        JSONObject fields = addDefaultFields(json, state);
        logEvent(decodeString((byte) (ViewConfiguration.getFadingEdgeLength() >> 16),
                1365850772 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 276283452, (short) KeyEvent.normalizeMetaState(0),
                TextUtils.getOffsetAfter("", 0) - 77).intern(), fields);
        // The extra argument is never read here and reaches the delegate unchanged; only json
        // gains keys.
        getDelegate().putValueWithArg(fields, target, extra, state);
        int seq = JSONSEQ_SHADOW + 31;
        JSONSEQ = seq % 128;
        if (seq % 2 == 0) {
            int x = 52 / 0;
        }
    }

    @Override
    public final void putOptionalWithArg(JSONObject json, K target, Object extra, T state) {
        JSONSEQ_SHADOW = (JSONSEQ + 101) % 128;
        JSONObject fields = addDefaultFields(json, state);
        logEvent(decodeString((byte) ExpandableListView.getPackedPositionType(0L), 1365850772 - Drawable.resolveOpacity(0, 0),
                KeyEvent.normalizeMetaState(0) + 276283462, (short) (TextUtils.lastIndexOf("", '0') + 1),
                View.resolveSizeAndState(0, 0, 0) - 69).intern(), fields);
        getDelegate().putOptionalWithArg(fields, target, extra, state);
        JSONSEQ = (JSONSEQ_SHADOW + 87) % 128;
    }

    @Override
    public final void putRaw(JSONObject json, K target, T state) {
        JSONSEQ = (JSONSEQ_SHADOW + 65) % 128;
        JSONObject fields = addDefaultFields(json, state);
        byte b = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
        int charSeed = 1365850772 - Gravity.getAbsoluteGravity(0, 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int start = 276283481 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        short delta = (short) (ViewConfiguration.getEdgeSlop() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        logEvent(decodeString(b, charSeed, start, delta,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 80).intern(), fields);
        getDelegate().putRaw(fields, target, state);
        int seq = JSONSEQ + 81;
        JSONSEQ_SHADOW = seq % 128;
        if (seq % 2 != 0) {
            int x = 81 / 0;
        }
    }

    @Override
    public final void putList(JSONObject json, K target, T state) {
        JSONSEQ_SHADOW = (JSONSEQ + 91) % 128;
        JSONObject fields = addDefaultFields(json, state);
        logEvent(decodeString((byte) View.MeasureSpec.getSize(0), TextUtils.getCapsMode("", 0, 0) + 1365850825,
                276283488 - TextUtils.getCapsMode("", 0, 0), (short) TextUtils.indexOf("", "", 0),
                View.resolveSizeAndState(0, 0, 0) - 74).intern(), fields);
        getDelegate().putList(fields, target, state);
        JSONSEQ = (JSONSEQ_SHADOW + 57) % 128;
    }

    @Override
    public final void putListWithArg(JSONObject json, K target, Object extra, T state) {
        JSONSEQ_SHADOW = (JSONSEQ + 43) % 128;
        JSONObject fields = addDefaultFields(json, state);
        logEvent(decodeString((byte) TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1365850794,
                AndroidCharacter.getMirror('0') + 276283453,
                (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                -79 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), fields);
        getDelegate().putListWithArg(fields, target, extra, state);
        JSONSEQ = (JSONSEQ_SHADOW + 23) % 128;
    }

    @Override
    public final void putOptional(JSONObject json, K target, T state) {
        int seq = JSONSEQ_SHADOW + 5;
        JSONSEQ = seq % 128;
        JSONObject fields;
        String eventName;
        // Both branches decipher the same eight ints and differ only in the length argument, which
        // must stay within 0 to 16 (two chars per int) or the String constructor in decipherString
        // throws StringIndexOutOfBoundsException.
        if (seq % 2 != 0) {
            fields = addDefaultFields(json, state);
            eventName = decipherString(new int[]{919661002, 305650231, 2014650958, 830004839, 1655562328, 1749118251, -471580637,
                    1160767613}, 12 - MotionEvent.axisFromString(""));
        } else {
            fields = addDefaultFields(json, state);
            eventName = decipherString(new int[]{919661002, 305650231, 2014650958, 830004839, 1655562328, 1749118251, -471580637,
                    1160767613}, 38 << MotionEvent.axisFromString(""));
        }
        logEvent(eventName.intern(), fields);
        getDelegate().putOptional(fields, target, state);
        JSONSEQ = (JSONSEQ_SHADOW + 121) % 128;
    }

    /**
     * Returns the value stored under the target key of the event for the given target.
     */
    protected abstract String describeTarget(T state);

    /**
     * Logs the event name together with this class name and the event fields.
     */
    private void logEvent(String eventName, JSONObject json) {
        byte b = (byte) (android.os.Process.myPid() >> 22);
        int charSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1365850772;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        float maxVolume = AudioTrack.getMaxVolume();
        // The message starts with the runtime class name, so a subclass's log names the concrete
        // dispatcher, followed by a decoded separator and the event name; the fields object goes
        // to Logger.debug as a separate argument.
        Logger.debug(decodeString(b, charSeed, 276283510 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                Gravity.getAbsoluteGravity(0, 0) - 74).intern(),
                new StringBuilder().append(getClass().getName())
                .append(decodeString((byte) Gravity.getAbsoluteGravity(0, 0), 1365850738 - android.os.Process.getGidForName(""),
                (byte) KeyEvent.getModifierMetaStateMask() + 276283524, (short) (ImageFormat.getBitsPerPixel(0) + 1),
                (byte) KeyEvent.getModifierMetaStateMask() - 84).intern()).append(eventName).toString(), json);
        JSONSEQ = (JSONSEQ_SHADOW + 65) % 128;
    }

    /**
     * Adds the target value and the value from {@link ResponseDecoder#create()} when they are not set yet.
     */
    private JSONObject addDefaultFields(JSONObject json, T state) {
        int seq = JSONSEQ + 87;
        JSONSEQ_SHADOW = seq % 128;
        try {
            if (seq % 2 != 0) {
                json.has(EventKeys.holderUid);
                // throws NullPointerException
                int length = ((Object[]) null).length;
            }
            // Keys already present are kept: describeTarget is called only when holderUid is
            // missing, so a value supplied by the caller wins.
            if (!json.has(EventKeys.holderUid)) {
                // org.json removes the key when the value is null, so a null from describeTarget
                // leaves holderUid absent and a later dispatch of the same object asks
                // describeTarget again.
                json.put(EventKeys.holderUid, describeTarget(state));
                JSONSEQ = (JSONSEQ_SHADOW + 99) % 128;
            }
            // Returning here skips ResponseDecoder.newId() when the caller already supplied the
            // value.
            if (json.has(EventKeys.induceNetworkInfo)) {
                return json;
            }
            JSONSEQ_SHADOW = (JSONSEQ + 91) % 128;
            // Once stored, this id is found by any later dispatch of the same object, so that
            // object keeps its first id.
            json.put(EventKeys.induceNetworkInfo, ResponseDecoder.newId());
        } catch (JSONException ex) {
            // A JSONException from has or put ends the filling early; the error is logged without
            // a report and the object is still returned, possibly with holderUid added but no id.
            byte b = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int charSeed = 1365850772 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int start = (ViewConfiguration.getEdgeSlop() >> 16) + 276283510;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger.errorWithoutReport(decodeString(b, charSeed, start, (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                    -74 - KeyEvent.getDeadChar(0, 0)).intern(),
                    decipherString(new int[]{-377247765, 1192170076, -1175693594, -407395472, -1022867359, -1545576881, -795090905,
                    83476039, 1655562328, 1749118251, 1216264574, -847097349, -148302117, 284038606},
                    25 - TextUtils.getOffsetAfter("", 0)).intern(), ex);
        }
        // Callers always get back the object they passed in, never a copy.
        return json;
    }

    /**
     * Decodes a string from the encoded byte table using the given seeds.
     */
    private static String decodeString(byte initialValue, int charSeed, int start, short delta, int endIndex) {
        String out;
        // SharedState keeps the decode variables as static fields, so this lock is held for the
        // whole decode and any other user of those fields has to take the same lock.
        synchronized (SharedState.lock) {
            StringBuilder sb = new StringBuilder();

            // key is the output length, endIndex + lengthBias, unless that sum is -1; in that case
            // the length is read from the table entry at indexBias + start, again plus lengthBias.
            int key = endIndex + lengthBias;
            boolean fromTable = key == -1;
            if (fromTable) {
                if (encodedBytes != null) {
                    key = (byte) (encodedBytes[indexBias + start] + lengthBias);
                } else {
                    key = (short) (encodedShorts[indexBias + start] + lengthBias);
                }
            }

            // A length of zero or less skips the loop and yields an empty string.
            if (key > 0) {
                // seedMask is the first table index to read, and the loop moves it downward by one
                // entry per character after the first.
                SharedState.seedMask = start + key - 2 + indexBias + (fromTable ? 1 : 0);
                SharedState.previousResult = initialValue;
                // The first character comes only from charSeed plus charBias and reads no table
                // entry; key counts it, so key - 1 entries are read in total.
                SharedState.iterationSeed = (char) (charSeed + charBias);
                sb.append(SharedState.iterationSeed);
                SharedState.feedback = SharedState.iterationSeed;
                SharedState.state = 1;

                while (SharedState.state < key) {
                    if (encodedBytes != null) {
                        byte value = encodedBytes[SharedState.seedMask--];
                        // Each next char is the previous char plus ((entry + delta) cast to byte,
                        // XOR initialValue); for example, a previous 'a' (97), entry 2, delta 1
                        // and initialValue 0 give 97 + 3 = 100, which is 'd'. previousResult never
                        // changes inside the loop, so every step XORs with the same initialValue.
                        SharedState.iterationSeed = (char) (SharedState.feedback + ((byte) (value + delta) ^ SharedState.previousResult));
                    } else {
                        short value = encodedShorts[SharedState.seedMask--];
                        SharedState.iterationSeed = (char) (SharedState.feedback + ((short) (value + delta) ^ SharedState.previousResult));
                    }

                    sb.append(SharedState.iterationSeed);
                    SharedState.feedback = SharedState.iterationSeed;

                    SharedState.state++;
                }
            }
            out = sb.toString();
        }
        return out;
    }

    /**
     * Decodes a string from 32-bit blocks with a 16-round Feistel cipher.
     */
    private static String decipherString(int[] state, int length) {
        String out;
        // AesUtil.index, left and right are static, so the lock stops two decodes from overwriting
        // each other's block state.
        synchronized (AesUtil.lock) {
            // working buffer
            char[] buffer = new char[4];
            // Two chars per int: the output has room for 2 * state.length chars, and length must
            // not exceed that.
            char[] out2 = new char[state.length << 1];

            // Working on a clone keeps the two reverseInPlace calls below from changing
            // keySchedule for other calls.
            int[] sessionKey = keySchedule.clone();
            AesUtil.index = 0;
            // Ints are taken two at a time as one 64-bit block, so state must have an even length.
            while (AesUtil.index < state.length) {
                // split the ints of the block into chars, MSB first
                buffer[0] = (char) (state[AesUtil.index] >> 16);
                buffer[1] = (char) (state[AesUtil.index]);
                buffer[2] = (char) (state[AesUtil.index + 1] >> 16);
                buffer[3] = (char) (state[AesUtil.index + 1]);

                // Rejoining the two unsigned chars gives back the original int as the block's left
                // half; buffer only splits and rejoins the values.
                AesUtil.left = (buffer[0] << 16) + buffer[1];
                AesUtil.right = (buffer[2] << 16) + buffer[3];
                // Reversing the key makes the rounds use the keys in the opposite order, which is
                // how a Feistel network runs backwards; the second reverseInPlace call restores
                // the order so every block starts from the same keys.
                AesUtil.reverseInPlace(sessionKey);
                // Decrypt
                for (int round = 0; round < 16; round++) {
                    // Each round XORs left with its round key, feeds the result through substitute
                    // into right, and then the two halves swap.
                    AesUtil.right = AesUtil.substitute(AesUtil.left ^= sessionKey[round]) ^ AesUtil.right;

                    int swap = AesUtil.left;
                    AesUtil.left = AesUtil.right;
                    AesUtil.right = swap;
                }

                // swap
                int swap = AesUtil.left;
                // Undoes the swap made by the last round before the final two keys are applied.
                AesUtil.left = AesUtil.right;
                AesUtil.right = swap;

                // swap still holds the value that right now has, so this amounts to right ^=
                // sessionKey[16].
                AesUtil.right = swap ^ sessionKey[16];
                AesUtil.left ^= sessionKey[17];

                // get back the characters out of the decoded integers
                buffer[0] = (char) (AesUtil.left >>> 16);
                buffer[1] = (char) (AesUtil.left);
                buffer[2] = (char) (AesUtil.right >>> 16);
                buffer[3] = (char) (AesUtil.right);

                AesUtil.reverseInPlace(sessionKey);

                // fill the final output array
                out2[AesUtil.index << 1] = buffer[0];
                // Each block writes four chars starting at index * 2, so the block at index 4, the
                // third one, fills positions 8 to 11.
                out2[(AesUtil.index << 1) + 1] = buffer[1];
                out2[(AesUtil.index << 1) + 2] = buffer[2];
                out2[(AesUtil.index << 1) + 3] = buffer[3];

                AesUtil.index += 2;
            }
            // length cuts the output, so chars beyond the needed text are dropped; for example, 8
            // ints give 16 chars and a length of 13 keeps the first 13.
            out = new String(out2, 0, length);
        }
        return out;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Default delegate that ignores all events.
     */
    private JsonFieldWriter<K,T> defaultDelegate = new JsonFieldWriter() {

        // An instance field set during construction, so getDelegate can return it from the first
        // event on; every method ignores its arguments.
        @Override
        public final void putValue(JSONObject json, Object target, Object state) {}

        @Override
        public final void putOptionalWithArg(JSONObject json, Object target, Object extra, Object state) {}

        @Override
        public final void putRaw(JSONObject json, Object target, Object state) {}

        @Override
        public final void putValueWithArg(JSONObject json, Object target, Object extra, Object state) {}

        @Override
        public final void putOptional(JSONObject json, Object target, Object state) {}

        @Override
        public final void putString(JSONObject json, Object target, Object state) {}

        @Override
        public final void putList(JSONObject json, Object target, Object state) {}

        @Override
        public final void putListWithArg(JSONObject json, Object target, Object extra, Object state) {}

    };

}
