package com.ironsource.adqualitysdk.sdk.util;

import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.verizon.ads.VASAds;

public final class VerizonInfoProvider implements TargetProvider {
    private static int position = 1;
    private static int cursor = 0;
    private static char multiplier = '\u0005';
    private static char[] charTable = "".toCharArray();

    @Override
    public final String getClassName() {
        int _out = cursor;
        position = (_out + 17) % 128;
        String className = decodeString("", 22 - KeyEvent.normalizeMetaState(0), (byte) (10 - (Process.getThreadPriority(0) + 20 >> 6))).intern();
        int _out2 = cursor;
        position = (_out2 + 3) % 128;
        if ((_out2 + 3) % 2 == 0) {
            int i2 = 43 / 0;
        }
        return className;
    }

    @Override
    public final Class getTargetClass() {
        int _out = position;
        cursor = (_out + 71) % 128;
        _out = (_out + 71) % 2;
        Class<?> cls = VASAds.class;
        int _out2 = cursor;
        position = (_out2 + 87) % 128;
        if ((_out2 + 87) % 2 == 0) {
            int i = 22 / 0;
        }
        return cls;
    }

    @Override
    public final AdRequest.StringPair getPair() {
        AdRequest.StringPair pair = new AdRequest.StringPair(decodeString("", MotionEvent.axisFromString("") + 19, (byte) (TextUtils.lastIndexOf("", '0', 0) + 81)).intern(), decodeString("", 3 - (Process.myTid() >> 22), (byte) (67 - TextUtils.getTrimmedLength(""))).intern());
        int _out = cursor;
        position = (_out + 91) % 128;
        int i = (_out + 91) % 2;
        return pair;
    }

    @Override
    public final ApiModule createModule(AppBridge callback) {
        VerizonTracker module = new VerizonTracker(decodeString("", TextUtils.lastIndexOf("", '0') + 8, (byte) (((byte) KeyEvent.getModifierMetaStateMask()) + 22)).intern(), callback);
        int _out = cursor;
        position = (_out + 15) % 128;
        if ((_out + 15) % 2 == 0) {
            int i = 98 / 0;
        }
        return module;
    }

    @Override
    public final String getSuffix() {
        boolean odd = true;
        int _out = position;
        cursor = (_out + 111) % 128;
        if ((_out + 111) % 2 == 0) {
            odd = false;
        }
        String suffix = decodeString("", (!odd ? 7 - KeyEvent.normalizeMetaState(0) : KeyEvent.normalizeMetaState(1) * 68), (byte) (!odd ? 21 - (ViewConfiguration.getEdgeSlop() >> 16) : 83 >> (ViewConfiguration.getEdgeSlop() * 37))).intern();
        int _out2 = position;
        cursor = (_out2 + 65) % 128;
        int i = (_out2 + 65) % 2;
        return suffix;
    }

    // Decodes character pairs by a digraph substitution over the character table.
    private static String decodeString(String encoded, int length, byte offset) {
        if (encoded == null || encoded.length() == 0) return "";
        String result;
        char[] encodedChars;
        if (encoded != null) {
            encodedChars = encoded.toCharArray();
        } else {
            encodedChars = null;
        }
        synchronized (CipherState.lock) {
            char[] table = charTable;
            char c = multiplier;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (encodedChars[length] - offset);
            }
            if (length > 1) {
                CipherState.index = 0;
                while (CipherState.index < length) {
                    CipherState.charA = encodedChars[CipherState.index];
                    CipherState.charB = encodedChars[CipherState.index + 1];
                    if (CipherState.charA == CipherState.charB) {
                        decoded[CipherState.index] = (char) (CipherState.charA - offset);
                        decoded[CipherState.index + 1] = (char) (CipherState.charB - offset);
                    } else {
                        CipherState.rowIndexA = CipherState.charA / c;
                        CipherState.rowA = CipherState.charA % c;
                        CipherState.rowB = CipherState.charB / c;
                        CipherState.colB = CipherState.charB % c;
                        if (CipherState.rowA == CipherState.colB) {
                            CipherState.rowIndexA = ((CipherState.rowIndexA + c) - 1) % c;
                            CipherState.rowB = ((CipherState.rowB + c) - 1) % c;
                            int first = (CipherState.rowIndexA * c) + CipherState.rowA;
                            int second = (CipherState.rowB * c) + CipherState.colB;
                            decoded[CipherState.index] = table[first];
                            decoded[CipherState.index + 1] = table[second];
                        } else if (CipherState.rowIndexA == CipherState.rowB) {
                            CipherState.rowA = ((CipherState.rowA + c) - 1) % c;
                            CipherState.colB = ((CipherState.colB + c) - 1) % c;
                            int first2 = (CipherState.rowIndexA * c) + CipherState.rowA;
                            int second2 = (CipherState.rowB * c) + CipherState.colB;
                            decoded[CipherState.index] = table[first2];
                            decoded[CipherState.index + 1] = table[second2];
                        } else {
                            int first3 = (CipherState.rowIndexA * c) + CipherState.colB;
                            int second3 = (CipherState.rowB * c) + CipherState.rowA;
                            decoded[CipherState.index] = table[first3];
                            decoded[CipherState.index + 1] = table[second3];
                        }
                    }
                    CipherState.index = CipherState.index + 2;
                }
            }
            result = new String(decoded);
        }

        return result;
    }
}
