package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord implements Comparable {
    private static int charShift = 2;
    private static int flowSeed = 1;
    private static int flowState;
    private JsonEnvelope record;

    @Override
    public final int compareTo(Object obj) {
        int i = flowSeed + 87;
        flowState = i % 128;
        int i2 = i % 2;
        int result = compareByTime((EventRecord) obj);
        int i3 = flowSeed + 41;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    public EventRecord(JsonEnvelope record) {
        this.record = record;
    }

    public final synchronized JSONObject getJson() {
        int i = flowState + 107;
        flowSeed = i % 128;
        int i2 = i % 2;
        JSONObject json = this.record.getJson();
        int i3 = flowState + 117;
        flowSeed = i3 % 128;
        int i4 = i3 % 2;
        return json;
    }

    public final synchronized void truncateStrings(int maxLength) {
        int i = flowSeed + 71;
        flowState = i % 128;
        truncate:
        {
            if (i % 2 != 0) {
                JSONObject json = this.record.getJson();
                int length = ((Object[]) null).length;
                if (json == null) {
                    break truncate;
                }
            } else if (this.record.getJson() == null) {
                break truncate;
            }
            EventStorage.truncateStringsExcept(this.record.getJson(), maxLength, getUntruncatedKeys());
            int i2 = flowState + 83;
            flowSeed = i2 % 128;
            int i3 = i2 % 2;
        }
        int i4 = flowState + 15;
        flowSeed = i4 % 128;
        if (i4 % 2 == 0) {
            ((EventRecord) null).superHashCode();
        }
    }

    private static List<String> getUntruncatedKeys() {
        int i = flowState + 77;
        flowSeed = i % 128;
        int i2 = i % 2;
        List<String> list = Arrays.asList(new String[]{EventKeys.UNTRUNCATED_KEY});
        int i3 = flowState + 69;
        flowSeed = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 16 / 0;
        }
        return list;
    }

    public final JsonEnvelope getRecord() {
        int i = flowSeed + 9;
        flowState = i % 128;
        JsonEnvelope record = this.record;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return record;
    }

    private long getTime() {
        int i = flowState + 117;
        flowSeed = i % 128;
        int i2 = i % 2;
        long time = getJson()
                .optLong(decode(TextUtils.indexOf("", "", 0, 0) + 2, false,
                ExpandableListView.getPackedPositionChild(0L) + 118,
                1 - (ViewConfiguration.getLongPressTimeout() >> 16), "\0\u0001").intern());
        int i3 = flowState + 9;
        flowSeed = i3 % 128;
        int i4 = i3 % 2;
        return time;
    }

    private long getPriority() {
        int i = flowSeed + 1;
        flowState = i % 128;
        JSONObject json;
        String key;
        if ((i % 2 != 0 ? 'a' : 'J') != 'a') {
            json = getJson();
            key = decode(Color.alpha(0) + 2, true, TextUtils.indexOf("", "", 0, 0) + 107, TextUtils.indexOf("", "", 0) + 1,
                    "\ufffc\u0005");
        } else {
            json = getJson();
            key = decode(2 - Color.alpha(0), false, 111 >> TextUtils.indexOf("", "", 0, 0), 1 / TextUtils.indexOf("", "", 1),
                    "\ufffc\u0005");
        }
        long priority = json.optInt(key.intern());
        int i2 = flowSeed + 79;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            return priority;
        }
        int length = ((Object[]) null).length;
        return priority;
    }

    private String getRecordId() {
        int i = flowState + 15;
        flowSeed = i % 128;
        int i2 = i % 2;
        String id = this.record.getId();
        int i3 = flowSeed + 109;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return id;
    }

    public final String getId() {
        int i = flowState + 33;
        flowSeed = i % 128;
        int i2 = i % 2;
        String id = getJson()
                .optString(decode(4 - (android.os.Process.myTid() >> 22), false,
                (ViewConfiguration.getTapTimeout() >> 16) + 110, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 4,
                "\u0004\0\ufffb\u0002").intern());
        int i3 = flowState + 117;
        flowSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return id;
        }
        ((EventRecord) null).superHashCode();
        return id;
    }

    public final String getName() {
        int i = flowState + 77;
        flowSeed = i % 128;
        JSONObject json;
        String key;
        if (i % 2 != 0) {
            json = getJson();
            float maxVolume = AudioTrack.getMaxVolume();
            key = decode((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2, true,
                    109 - ExpandableListView.getPackedPositionType(0L), 2 - (ViewConfiguration.getScrollBarSize() >> 8),
                    "\ufffe\n\ufff9");
        } else {
            json = getJson();
            float maxVolume = AudioTrack.getMaxVolume();
            key = decode(4 >> (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), false,
                    41 - ExpandableListView.getPackedPositionType(1L), 3 >>> ViewConfiguration.getScrollBarSize() / 80,
                    "\ufffe\n\ufff9");
        }
        String name = json.optString(key.intern(), null);
        int i2 = flowState + 45;
        flowSeed = i2 % 128;
        if (i2 % 2 != 0) {
            return name;
        }
        int length = ((Object[]) null).length;
        return name;
    }

    public final void setValue(String value) {
        int i = flowState + 39;
        flowSeed = i % 128;
        try {
            JSONObject json;
            String key;
            if (i % 2 != 0) {
                json = getJson();
                key = decode(ExpandableListView.getPackedPositionType(0L) + 3, true,
                        109 - (ViewConfiguration.getTapTimeout() >> 16),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 2, "\ufffe\n\ufff9");
            } else {
                json = getJson();
                key = decode(5 << ExpandableListView.getPackedPositionType(1L), false,
                        57 / (ViewConfiguration.getTapTimeout() / 72),
                        (ViewConfiguration.getJumpTapTimeout() >>> 64) * 3, "\ufffe\n\ufff9");
            }
            json.put(key.intern(), value);
        } catch (JSONException e) {
        }
    }

    @Override
    public final String toString() {
        String text;
        int i = flowSeed + 119;
        flowState = i % 128;
        if ((i % 2 != 0 ? '%' : 5) != 5) {
            text = getJson().toString();
            int i2 = 54 / 0;
        } else {
            text = getJson().toString();
        }
        int i3 = flowState + 85;
        flowSeed = i3 % 128;
        int i4 = i3 % 2;
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = flowSeed + 91;
        flowState = i % 128;
        if (i % 2 != 0) {
            ((EventRecord) null).superHashCode();
            if (this == obj) {
                int i2 = flowState + 119;
                flowSeed = i2 % 128;
                int i3 = i2 % 2;
                return true;
            }
        } else if (this == obj) {
            int i2 = flowState + 119;
            flowSeed = i2 % 128;
            int i3 = i2 % 2;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            EventRecord other = (EventRecord) obj;
            return getRecordId().equals(other.getRecordId());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (getRecordId() != null) {
            int hashCode = getRecordId().hashCode();
            int i = flowSeed + 65;
            flowState = i % 128;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return hashCode;
        }
        int i = flowSeed + 19;
        flowState = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return 0;
    }

    private int compareByTime(EventRecord other) {
        long time = getTime();
        long otherTime = other.getTime();
        if (time < otherTime) {
            int i = flowSeed + 95;
            flowState = i % 128;
            if (i % 2 != 0) {
                int i2 = 49 / 0;
            }
            int i3 = flowSeed + 71;
            flowState = i3 % 128;
            if (i3 % 2 != 0) {
                ((EventRecord) null).superHashCode();
            }
            return -1;
        } else if (time == otherTime) {
            return compareByPriority(other);
        } else {
            return 1;
        }
    }

    private int compareByPriority(EventRecord other) {
        int branch;
        int i = flowState + 101;
        flowSeed = i % 128;
        int i2 = i % 2;
        long priority = getPriority();
        long otherPriority = other.getPriority();
        if (priority >= otherPriority) {
            branch = 8;
        } else {
            branch = 21;
        }
        if (branch == 8) {
            if (priority == otherPriority) {
                return 0;
            }
            return 1;
        }
        int i3 = flowSeed + 105;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return -1;
    }

    // Decodes an obfuscated key: shifts each char, rotates the result left by the given amount
    // and optionally reverses it.
    private static String decode(int length, boolean reverse, int offset, int rotation, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] shifted = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                DecodeState.current = source[DecodeState.index];
                shifted[DecodeState.index] = (char) (DecodeState.current + offset);
                shifted[DecodeState.index] -= charShift;
                DecodeState.index++;
            }
            if (rotation > 0) {
                DecodeState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                System.arraycopy(copy, 0, shifted, length - DecodeState.shift, DecodeState.shift);
                System.arraycopy(copy, DecodeState.shift, shifted, 0, length - DecodeState.shift);
            }
            char[] output;
            if (reverse) {
                output = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    output[DecodeState.index] = shifted[length - DecodeState.index - 1];
                    DecodeState.index++;
                }
            } else {
                output = shifted;
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
