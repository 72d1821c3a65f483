package com.ironsource.adqualitysdk.sdk.util;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Config object parsed from JSON.
 */
public final class AdConfig {

    private static int callCounter = 1;
    private static int mirrorCounter = 0;
    private String name = null;
    private String parentName = null;
    private boolean disabled = false;
    private List<String> names = null;
    private List<ConfigItem> items = null;
    private Map<String, SettingsData> eventHandlers = null;
    private Map<String, Call> functions = null;
    private static char cipherWidth = '\u0004';
    private static char[] cipherTable = {};

    public AdConfig(final String sourceName, String name, JSONObject json) {
        this.name = StringPool.intern(name);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        this.parentName = StringPool.intern(json.optString(decodeString("",
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 4,
                (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 17)).intern()));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float minVolume = AudioTrack.getMinVolume();
        this.disabled = json.optBoolean(decodeString("",
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 7,
                (byte) (83 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).intern());
        this.names = nonNullList(EventStorage.mapArray(json.optJSONArray(decodeString("",
                7 - (ViewConfiguration.getTouchSlop() >> 8), (byte) (104 - TextUtils.indexOf("", "", 0))).intern()),
                new EventStorage.JsonElementReader() {
                    @Override
                    public final Object readItem(JSONArray array, int index) {
                        return StringPool.intern(array.optString(index));
                    }
                }));
        this.items = nonNullList(EventStorage.mapArray(json.optJSONArray(decodeString("",
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 5,
                (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 8)).intern()),
                new EventStorage.JsonElementReader() {
                    @Override
                    public final Object readItem(JSONArray array, int index) {
                        return new ConfigItem(array.optJSONObject(index));
                    }
                }));
        this.eventHandlers = nonNullMap(EventStorage.mapValues(json.optJSONObject(decodeString("",
                (ViewConfiguration.getEdgeSlop() >> 16) + 6, (byte) (110 - Gravity.getAbsoluteGravity(0, 0))).intern()),
                new EventStorage.JsonValueReader() {
                    @Override
                    public final Object readValue(JSONObject json, String key) {
                        return new SettingsData(json.optJSONObject(key));
                    }
                }));
        float complexToFloat = TypedValue.complexToFloat(0);
        this.functions = nonNullMap(EventStorage.mapValues(json.optJSONObject(decodeString("",
                7 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (byte) (34 - android.os.Process.getGidForName(""))).intern()),
                new EventStorage.JsonValueReader() {
                    @Override
                    public final Object readValue(JSONObject json, String key) {
                        return new Call(sourceName, key, json.optJSONObject(key));
                    }
                }));
    }

    private static <T> List<T> nonNullList(List<T> list) {
        int next = callCounter + 35;
        mirrorCounter = next % 128;
        int parity = next % 2;
        if ((list != null ? 37 : 63) != 63) {
            int inner = mirrorCounter + 83;
            callCounter = inner % 128;
            if ((inner % 2 == 0 ? 1 : 0) == 1) {
                try {
                    ((AdConfig) null).baseHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            int after = callCounter + 87;
            mirrorCounter = after % 128;
            int afterParity = after % 2;
            return list;
        }
        return new ArrayList<>();
    }

    private static <K, V> Map<K, V> nonNullMap(Map<K, V> map) {
        int next = callCounter + 49;
        mirrorCounter = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity != 0 ? 0 : 1) != 1) {
            try {
                int trap = 2 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (map != null) {
                return map;
            }
        } else if ((map != null ? 1 : zero) != 0) {
            return map;
        }
        HashMap<K, V> emptyMap = new HashMap<>();
        int after = callCounter + 85;
        mirrorCounter = after % 128;
        int afterParity = after % 2;
        return emptyMap;
    }

    /**
     * Getter for a config's name.
     *
     * @return a config's name
     */
    public final String getName() {
        int next = mirrorCounter + 95;
        callCounter = next % 128;
        String value;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            value = this.name;
        } else {
            value = this.name;
            try {
                int trap = 32 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * The name of the config this one builds on, the next in its scope chain.
     *
     * @return the parent config's name
     */
    public final String getParentName() {
        int next = callCounter + 75;
        mirrorCounter = next % 128;
        int parity = next % 2;
        String value = this.parentName;
        int after = callCounter + 101;
        mirrorCounter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 0) {
            try {
                int trap = 56 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Whether the config is not run by itself; it may still be another config's parent.
     *
     * @return whether the config is disabled
     */
    public final boolean isDisabled() {
        int next = callCounter + 85;
        mirrorCounter = next % 128;
        boolean value;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            value = this.disabled;
        } else {
            value = this.disabled;
            try {
                int trap = 6 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = mirrorCounter + 83;
        callCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Getter of the config's list of names.
     *
     * @return the config's list of names
     */
    public final List<String> getNames() {
        int next = mirrorCounter + 85;
        callCounter = next % 128;
        int parity = next % 2;
        List<String> list = this.names;
        int after = mirrorCounter + 39;
        callCounter = after % 128;
        int afterParity = after % 2;
        return list;
    }

    public final Map<String, Call> getFunctions() {
        int next = callCounter + 125;
        mirrorCounter = next % 128;
        Map<String, Call> map;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            map = this.functions;
            try {
                ((AdConfig) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            map = this.functions;
        }
        return map;
    }

    public final List<ConfigItem> getItems() {
        int next = mirrorCounter + 117;
        callCounter = next % 128;
        List<ConfigItem> list;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            list = this.items;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            list = this.items;
        }
        return list;
    }

    public final Map<String, SettingsData> getEventHandlers() {
        int next = callCounter + 9;
        mirrorCounter = next % 128;
        int parity = next % 2;
        Map<String, SettingsData> map = this.eventHandlers;
        int after = mirrorCounter + 103;
        callCounter = after % 128;
        if ((after % 2 == 0 ? 94 : 20) != 94) {
            return map;
        }
        try {
            int trap = 72 / 0;
            return map;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Decodes an obfuscated string constant by pairwise lookups in the cipher table.
     */
    private static String decodeString(String encoded, int length, byte shift) {
        if (encoded == null || encoded.length() == 0) return "";
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        synchronized (CipherState.lock) {
            char[] table = cipherTable;
            char width = cipherWidth;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                CipherState.index = 0;
                while (CipherState.index < length) {
                    CipherState.charA = chars[CipherState.index];
                    CipherState.charB = chars[CipherState.index + 1];
                    if (CipherState.charA == CipherState.charB) {
                        result[CipherState.index] = (char) (CipherState.charA - shift);
                        result[CipherState.index + 1] = (char) (CipherState.charB - shift);
                    } else {
                        CipherState.rowIndexA = CipherState.charA / width;
                        CipherState.rowA = CipherState.charA % width;
                        CipherState.rowB = CipherState.charB / width;
                        CipherState.colB = CipherState.charB % width;
                        if (CipherState.rowA == CipherState.colB) {
                            CipherState.rowIndexA = (CipherState.rowIndexA + width - 1) % width;
                            CipherState.rowB = (CipherState.rowB + width - 1) % width;
                            int first = CipherState.rowIndexA * width + CipherState.rowA;
                            int second = CipherState.rowB * width + CipherState.colB;
                            result[CipherState.index] = table[first];
                            result[CipherState.index + 1] = table[second];
                        } else if (CipherState.rowIndexA == CipherState.rowB) {
                            CipherState.rowA = (CipherState.rowA + width - 1) % width;
                            CipherState.colB = (CipherState.colB + width - 1) % width;
                            int first = CipherState.rowIndexA * width + CipherState.rowA;
                            int second = CipherState.rowB * width + CipherState.colB;
                            result[CipherState.index] = table[first];
                            result[CipherState.index + 1] = table[second];
                        } else {
                            int first = CipherState.rowIndexA * width + CipherState.colB;
                            int second = CipherState.rowB * width + CipherState.rowA;
                            result[CipherState.index] = table[first];
                            result[CipherState.index + 1] = table[second];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            decoded = new String(result);
        }
        return decoded;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
