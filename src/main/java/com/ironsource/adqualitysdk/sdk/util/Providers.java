package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;

import java.io.UnsupportedEncodingException;

public final class Providers {
    public static final class UnityAdsProvider implements TargetProvider {

        // Control-flow counters
        private static int flowIndex = 1;
        private static int flowCounter;

        @Override
        public final String getClassName() throws UnsupportedEncodingException {
            int i = flowCounter + 121;
            flowIndex = i % 128;
            int i2 = i % 2;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            String className = decodeString(null, null, (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 127, "").intern();
            int i3 = flowCounter + 93;
            flowIndex = i3 % 128;
            int i4 = i3 % 2;
            return className;
        }

        @Override
        public final Class getTargetClass() {
            int i = flowCounter + 121;
            flowIndex = i % 128;
            Class cls;
            if (i % 2 != 0) {
                cls = UnityAds.class;
            } else {
                cls = UnityAds.class;
                int length = ((Object[]) null).length;
            }
            return cls;
        }

        @Override
        public final AdRequest.StringPair getPair() {
            int i = flowCounter + 33;
            flowIndex = i % 128;
            int i2 = i % 2;
            int i3 = flowIndex + 1;
            flowCounter = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            int i4 = 7 / 0;
            return null;
        }

        @Override
        public final ApiModule createModule(AppBridge callback) {
            int i = flowIndex + 107;
            flowCounter = i % 128;
            int i2 = i % 2;
            int i3 = flowIndex + 23;
            flowCounter = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            int length = ((Object[]) null).length;
            return null;
        }

        @Override
        public final String getSuffix() {
            int i = flowIndex + 47;
            flowCounter = i % 128;
            int i2 = i % 2;
            int i3 = flowCounter + 25;
            flowIndex = i3 % 128;
            if (i3 % 2 != 0) {
                return null;
            }
            int length = ((Object[]) null).length;
            return null;
        }

        // Decodes an obfuscated string constant by reversed alphabet lookup.
        private static String decodeString(String text, int[] offsets, int offset, String key) throws UnsupportedEncodingException {
            if (key == null || key.length() == 0) return "";
            char[] textChars;
            byte[] keyBytes = (byte[]) (key != null ? key.getBytes("") : key);
            if (text != null) {
                textChars = text.toCharArray();
            } else {
                textChars = (char[]) (Object) text;
            }
            synchronized (ReverseDecodeState.lock) {
                char[] table = alphabet;
                int mod = shift;
                if (ready) {
                    ReverseDecodeState.length = keyBytes.length;
                    char[] out = new char[ReverseDecodeState.length];
                    ReverseDecodeState.index = 0;
                    while (ReverseDecodeState.index < ReverseDecodeState.length) {
                        out[ReverseDecodeState.index] = (char) (table[keyBytes[(ReverseDecodeState.length - 1) - ReverseDecodeState.index] + offset] - mod);
                        ReverseDecodeState.index++;
                    }
                    return new String(out);
                } else if (active) {
                    ReverseDecodeState.length = textChars.length;
                    char[] out = new char[ReverseDecodeState.length];
                    ReverseDecodeState.index = 0;
                    while (ReverseDecodeState.index < ReverseDecodeState.length) {
                        out[ReverseDecodeState.index] = (char) (table[textChars[(ReverseDecodeState.length - 1) - ReverseDecodeState.index] - offset] - mod);
                        ReverseDecodeState.index++;
                    }
                    return new String(out);
                } else {
                    ReverseDecodeState.length = offsets.length;
                    char[] out = new char[ReverseDecodeState.length];
                    ReverseDecodeState.index = 0;
                    while (ReverseDecodeState.index < ReverseDecodeState.length) {
                        out[ReverseDecodeState.index] = (char) (table[offsets[(ReverseDecodeState.length - 1) - ReverseDecodeState.index] - offset] - mod);
                        ReverseDecodeState.index++;
                    }
                    return new String(out);
                }
            }
        }

        private static char[] alphabet = {};
        private static boolean active = true;
        private static int shift = 253;
        private static boolean ready = true;
    }

    public static final class UnityServicesProvider implements TargetProvider {

        // Control-flow counters
        private static int flowIndex = 1;
        private static int flowCounter;

        @Override
        public final String getClassName() {
            int i = flowIndex + 45;
            flowCounter = i % 128;
            int i2 = i % 2;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            String className = decodeChars((char) (1 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))), "\u0000\u0000\u0000\u0000", "", Color.alpha(0), "").intern();
            int i3 = flowCounter + 43;
            flowIndex = i3 % 128;
            int i4 = i3 % 2;
            return className;
        }

        @Override
        public final Class getTargetClass() {
            int i = flowCounter + 15;
            flowIndex = i % 128;
            int i2 = i % 2;
            int i3 = flowIndex + 79;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            return UnityServices.class;
        }

        @Override
        public final AdRequest.StringPair getPair() {
            AdRequest.StringPair pair = new AdRequest.StringPair(decodeChars((char) KeyEvent.keyCodeFromString(""), "\u0000\u0000\u0000\u0000", "", ExpandableListView.getPackedPositionGroup(0L), "").intern(), decodeChars((char) (Gravity.getAbsoluteGravity(0, 0) + 63329), "\u0000\u0000\u0000\u0000", "", View.MeasureSpec.makeMeasureSpec(0, 0) + 709049470, "").intern());
            int i = flowCounter + 11;
            flowIndex = i % 128;
            int i2 = i % 2;
            return pair;
        }

        @Override
        public final ApiModule createModule(AppBridge callback) {
            Sessions.NamedConfig module = new Sessions.NamedConfig(decodeChars((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "\u0000\u0000\u0000\u0000", "", -898864785 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern(), callback);
            int i = flowCounter + 67;
            flowIndex = i % 128;
            if (i % 2 == 0) {
                ((UnityServicesProvider) null).superHashCode();
                return module;
            }
            return module;
        }

        @Override
        public final String getSuffix() {
            int i = flowCounter + 23;
            flowIndex = i % 128;
            char c;
            int i2;
            if (i % 2 == 0) {
                c = (char) (-1 >> MotionEvent.axisFromString(""));
                i2 = ViewConfiguration.getMaximumFlingVelocity() / 5;
            } else {
                c = (char) (-1 - MotionEvent.axisFromString(""));
                i2 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
            }
            String suffix = decodeChars(c, "\u0000\u0000\u0000\u0000", "", i2, "").intern();
            int i3 = flowIndex + 93;
            flowCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 49 / 0;
                return suffix;
            }
            return suffix;
        }

        // Decodes an obfuscated string constant with a keyed generator.
        private static String decodeChars(char seed, String secondSeed, String firstSeed, int delta, String input) {
            if (input == null || input.length() == 0) return "";
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            char[] firstChars = (char[]) (firstSeed != null ? firstSeed.toCharArray() : firstSeed);
            char[] secondChars = (char[]) (secondSeed != null ? secondSeed.toCharArray() : secondSeed);
            synchronized (DecodeState.lock) {
                char[] stateA = (char[]) firstChars.clone();
                char[] stateB = (char[]) secondChars.clone();
                stateA[0] ^= seed;
                stateB[2] = (char) (stateB[2] + delta);
                int length = inputChars.length;
                char[] output = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    int idxA = (DecodeState.index + 2) % 4;
                    int idxB = (DecodeState.index + 3) % 4;
                    DecodeState.temp = (char) (((stateA[DecodeState.index % 4] * 32718) + stateB[idxA]) % 65535);
                    stateB[idxB] = (char) (((stateA[idxB] * 32718) + stateB[idxA]) / 65535);
                    stateA[idxB] = DecodeState.temp;
                    output[DecodeState.index] = (char) (stateA[idxB] ^ inputChars[DecodeState.index] ^ mask ^ cursor ^ symbol);
                    DecodeState.index++;
                }
                return new String(output);
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }

        private static int cursor = 1543572705;
        private static char symbol;
        private static long mask;
    }

    public static final class AdUnitActivityProvider implements TargetProvider {

        // Control-flow counters
        private static int flowIndex = 1;
        private static int flowCounter;

        @Override
        public final String getClassName() {
            int i = flowCounter + 41;
            flowIndex = i % 128;
            int i2 = i % 2;
            String className = decodeString("", (KeyEvent.getMaxKeyCode() >> 16) + 31469).intern();
            int i3 = flowIndex + 101;
            flowCounter = i3 % 128;
            if (i3 % 2 != 0) {
                ((AdUnitActivityProvider) null).superHashCode();
                return className;
            }
            return className;
        }

        @Override
        public final Class getTargetClass() {
            int i = flowCounter + 3;
            flowIndex = i % 128;
            Class cls;
            if (i % 2 != 0) {
                cls = AdUnitActivity.class;
            } else {
                cls = AdUnitActivity.class;
                ((AdUnitActivityProvider) null).superHashCode();
            }
            return cls;
        }

        @Override
        public final AdRequest.StringPair getPair() {
            AdRequest.StringPair pair = new AdRequest.StringPair(decodeString("", TextUtils.indexOf("", "", 0, 0) + 25391).intern(), decodeString("", 7229 - Gravity.getAbsoluteGravity(0, 0)).intern());
            int i = flowCounter + 25;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                return pair;
            }
            int length = ((Object[]) null).length;
            return pair;
        }

        @Override
        public final ApiModule createModule(AppBridge callback) {
            Sessions.NamedFactory module = new Sessions.NamedFactory(decodeString("", 47431 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), callback);
            int i = flowIndex + 121;
            flowCounter = i % 128;
            int i2 = i % 2;
            return module;
        }

        @Override
        public final String getSuffix() {
            int i = flowIndex + 81;
            flowCounter = i % 128;
            String suffix = (i % 2 == 0
                    ? decodeString("", 49019 - (ViewConfiguration.getWindowTouchSlop() >> 8))
                    : decodeString("", 49019 >>> ViewConfiguration.getWindowTouchSlop() * 70)).intern();
            int i2 = flowIndex + 35;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            return suffix;
        }

        // Decodes an obfuscated string constant with an index-dependent XOR key.
        private static String decodeString(String text, int key) {
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            synchronized (DecodeBuffer.lock) {
                DecodeBuffer.key = key;
                char[] out = new char[chars.length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < chars.length) {
                    out[DecodeBuffer.index] = (char) (chars[DecodeBuffer.index] ^ DecodeBuffer.index * DecodeBuffer.key ^ seed);
                    DecodeBuffer.index++;
                }
                return new String(out);
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }

        private static long seed = -4152242103720579444L;
    }
}
