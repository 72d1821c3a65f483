package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GdtApiModule extends ApiModule {
    // Counters advanced on every call; stateIndex stays even and stateStep odd, so the guard branches are not taken.
    private static int stateIndex = 0;
    private static char keyA = 12112;
    private static int stateStep = 1;
    private static char keyC = 54271;
    private static char keyD = 5551;
    private static long cipherSeed = 0;
    private static char cipherPrev = 0;
    private static int cipherSalt = 14243787;
    private static char keyB = 47121;

    public GdtApiModule(String name, AppBridge bridge) { super(name, bridge);}

    @Override
    public final String getSdkVersion() {
        int i1 = stateStep + 125;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        String version = SDKStatus.getIntegrationSDKVersion();
        int i3 = stateStep + 47;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return version;
        }
        ((GdtApiModule) null).superHashCode();
        return version;
    }

    @Override
    final Map<String, Invoker> getNetworkFunctions() {
        Map<String, Invoker> handlers = new HashMap<>();
        handlers.put(decodeString((char) (24394 - TextUtils.indexOf("", "")), "\u0000\u0000\u0000\u0000", "", ViewConfiguration.getMaximumFlingVelocity() >> 16, "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext context) {
                return GdtApiModule.getAdManager();
            }
        });
        handlers.put(decodeBlocks("", 8 - KeyEvent.keyCodeFromString("")).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext context) {
                return GdtApiModule.getAppId((APPStatus) args.get(0));
            }
        });
        handlers.put(decodeString((char) (ViewConfiguration.getFadingEdgeLength() >> 16), "\u0000\u0000\u0000\u0000", "", Gravity.getAbsoluteGravity(0, 0), "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext context) {
                return GdtApiModule.getExtraInfo((LiteAbstractAD) args.get(0));
            }
        });
        handlers.put(decodeString((char) (26060 - (ViewConfiguration.getEdgeSlop() >> 16)), "\u0000\u0000\u0000\u0000", "", (ViewConfiguration.getEdgeSlop() >> 16) - 1879251001, "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext context) {
                return GdtApiModule.getRewardType((RewardVideoAD) args.get(0));
            }
        });
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        handlers.put(decodeBlocks("", (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 15).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext context) {
                return GdtApiModule.getExts((RewardVideoAD) args.get(0));
            }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        handlers.put(decodeString((char) (10188 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1)), "\u0000\u0000\u0000\u0000", "", TextUtils.indexOf("", "", 0, 0), "").intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext context) {
                return GdtApiModule.getExt((UnifiedInterstitialAD) args.get(0));
            }
        });
        int i = stateIndex + 111;
        stateStep = i % 128;
        if (i % 2 != 0) {
            return handlers;
        }
        int i2 = 50 / 0;
        return handlers;
    }

    @Override
    final Class resolveClass(String className) {
        int classIndex = 14;
        switch (className.hashCode()) {
            case -1950656211: {
                char seed = (char) (29726 - android.os.Process.getGidForName(""));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeString(seed, "\u0000\u0000\u0000\u0000", "", 57087378 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), "").intern())) {
                    classIndex = 5;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -1537668511:
                if (className.equals(decodeString((char) TextUtils.indexOf("", "", 0, 0), "\u0000\u0000\u0000\u0000", "", -542862820 - TextUtils.getCapsMode("", 0, 0), "").intern())) {
                    classIndex = 13;
                    break;
                }
                classIndex = -1;
                break;
            case -1192770783: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decodeBlocks("", (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 30).intern())) {
                    int i3 = stateStep + 61;
                    stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                    classIndex = 9;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -1125491209:
                if (className.equals(decodeBlocks("", 10 - Color.blue(0)).intern())) {
                    int i3 = stateStep + 55;
                    stateIndex = i3 % 128;
                    if (i3 % 2 != 0) {
                        classIndex = 13;
                        break;
                    }
                    classIndex = 25;
                    break;
                }
                classIndex = -1;
                break;
            case -1040623465:
                if (className.equals(decodeBlocks("", 14 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    int i3 = stateStep + 71;
                    stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                    classIndex = 3;
                    break;
                }
                classIndex = -1;
                break;
            case -839956733: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decodeBlocks("", 17 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1)).intern())) {
                    classIndex = 18;
                    int i3 = stateIndex + 61;
                    stateStep = i3 % 128;
                    int i4 = i3 % 2;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -570955421:
                if (className.equals(decodeBlocks("", 21 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    classIndex = 16;
                    break;
                }
                classIndex = -1;
                break;
            case -427681737: {
                char seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decodeString(seed, "\u0000\u0000\u0000\u0000", "", -1947096991 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "").intern())) {
                    int i3 = stateStep + 51;
                    stateIndex = i3 % 128;
                    classIndex = i3 % 2 == 0 ? 20 : 107;
                    break;
                }
                classIndex = -1;
                break;
            }
            case -358530385:
                if (className.equals(decodeBlocks("", 11 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    classIndex = 17;
                    break;
                }
                classIndex = -1;
                break;
            case -311779863:
                if (className.equals(decodeBlocks("", 43 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    int i3 = stateStep + 67;
                    stateIndex = i3 % 128;
                    classIndex = i3 % 2 != 0 ? 108 : 10;
                    break;
                }
                classIndex = -1;
                break;
            case -301299368:
                if (className.equals(decodeString((char) (KeyEvent.getDeadChar(0, 0) + 11662), "\u0000\u0000\u0000\u0000", "", -2095343788 - (byte) KeyEvent.getModifierMetaStateMask(), "").intern())) {
                    classIndex = 22;
                    break;
                }
                classIndex = -1;
                break;
            case -287046183:
                if (className.equals(decodeBlocks("", 29 - (android.os.Process.myTid() >> 22)).intern())) {
                    classIndex = 11;
                    break;
                }
                classIndex = -1;
                break;
            case -207731435: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (!className.equals(decodeBlocks("", 30 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                    classIndex = -1;
                    break;
                }
                int i3 = stateStep + 123;
                stateIndex = i3 % 128;
                int i4 = i3 % 2;
                classIndex = 8;
                break;
            }
            case 2003474:
                if (className.equals(decodeBlocks("", (ViewConfiguration.getScrollBarSize() >> 8) + 4).intern())) {
                    classIndex = 23;
                    break;
                }
                classIndex = -1;
                break;
            case 167349330:
                if (className.equals(decodeString((char) (ViewConfiguration.getTapTimeout() >> 16), "\u0000\u0000\u0000\u0000", "", -1 - MotionEvent.axisFromString(""), "").intern())) {
                    classIndex = 1;
                    break;
                }
                classIndex = -1;
                break;
            case 555831221: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decodeBlocks("", 23 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1)).intern())) {
                    classIndex = 19;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 796884557:
                if (className.equals(decodeString((char) (46485 - View.MeasureSpec.getSize(0)), "\u0000\u0000\u0000\u0000", "", android.os.Process.myPid() >> 22, "").intern())) {
                    int i3 = stateStep + 45;
                    stateIndex = i3 % 128;
                    classIndex = i3 % 2 != 0 ? 90 : 7;
                    break;
                }
                classIndex = -1;
                break;
            case 814717722: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (className.equals(decodeString((char) (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), "\u0000\u0000\u0000\u0000", "", -1532480381 - MotionEvent.axisFromString(""), "").intern())) {
                    classIndex = 2;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 937653587:
                if (className.equals(decodeString((char) View.MeasureSpec.getMode(0), "\u0000\u0000\u0000\u0000", "", (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1056593401, "").intern())) {
                    classIndex = 21;
                    break;
                }
                classIndex = -1;
                break;
            case 1265986405: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decodeString((char) (12946 - (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1)), "\u0000\u0000\u0000\u0000", "", -1 - MotionEvent.axisFromString(""), "").intern())) {
                    classIndex = 6;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 1305853839:
                if (className.equals(decodeBlocks("", 12 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    int i3 = stateStep + 123;
                    stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                    classIndex = 15;
                    break;
                }
                classIndex = -1;
                break;
            case 1336889139: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decodeBlocks("", 15 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                    int i3 = stateStep + 35;
                    stateIndex = i3 % 128;
                    classIndex = i3 % 2 != 0 ? 97 : 24;
                    break;
                }
                classIndex = -1;
                break;
            }
            case 1773421109: {
                float length = PointF.length(0.0f, 0.0f);
                if (className.equals(decodeString((char) (24710 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1)), "\u0000\u0000\u0000\u0000", "", MotionEvent.axisFromString("") - 489516759, "").intern())) {
                    break;
                }
                classIndex = -1;
                break;
            }
            case 1874129984: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                if (!className.equals(decodeString((char) (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1), "\u0000\u0000\u0000\u0000", "", ViewConfiguration.getWindowTouchSlop() >> 8, "").intern())) {
                    classIndex = -1;
                    break;
                }
                classIndex = 0;
                break;
            }
            case 1958130193:
                if (className.equals(decodeBlocks("", 42 - View.combineMeasuredStates(0, 0)).intern())) {
                    classIndex = 12;
                    break;
                }
                classIndex = -1;
                break;
            case 2111488863: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decodeBlocks("", (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 27).intern())) {
                    classIndex = 4;
                    break;
                }
                classIndex = -1;
                break;
            }
            default:
                classIndex = -1;
                break;
        }
        switch (classIndex) {
            case 0:
                return GDTAdSdk.class;
            case 1:
            case 2:
                return ADActivity.class;
            case 3:
            case 4:
                return DialogActivity.class;
            case 5:
            case 6:
                return LandscapeADActivity.class;
            case 7:
            case 8:
                return PortraitADActivity.class;
            case 9:
            case 10:
                return RewardvideoLandscapeADActivity.class;
            case 11:
            case 12:
                return RewardvideoPortraitADActivity.class;
            case 13:
                return UnifiedInterstitialAD.class;
            case 14:
                return UnifiedInterstitialADListener.class;
            case 15:
                return RewardVideoAD.class;
            case 16:
                return RewardVideoADListener.class;
            case 17:
                return LoadAdParams.class;
            case 18:
                return UnifiedBannerView.class;
            case 19:
                return UnifiedBannerADListener.class;
            case 20:
                return ADEvent.class;
            case 21:
                return APPStatus.class;
            case 22:
                return RewardVideoAD.ADListenerAdapter.class;
            case 23:
                return ACTD.class;
            case 24:
                return LiteAbstractAD.class;
            case 25:
                return ADListener.class;
            default:
                return null;
        }
    }

    private static IGDTAdManager getAdManager() {
        int i = stateStep + 103;
        stateIndex = i % 128;
        int i2 = i % 2;
        IGDTAdManager manager = GDTAdSdk.getGDTAdManger();
        int i3 = stateIndex + 53;
        stateStep = i3 % 128;
        int i4 = i3 % 2;
        return manager;
    }

    private static String getAppId(APPStatus status) {
        int i = stateStep + 125;
        stateIndex = i % 128;
        String appId;
        if (i % 2 != 0) {
            appId = status.getAPPID();
            int i2 = 94 / 0;
        } else {
            appId = status.getAPPID();
        }
        return appId;
    }

    private static Map<String, Object> getExtraInfo(LiteAbstractAD ad) {
        int i = stateIndex + 85;
        stateStep = i % 128;
        int i2 = i % 2;
        Map<String, Object> extraInfo = ad.getExtraInfo();
        int i3 = stateStep + 117;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return extraInfo;
        }
        ((GdtApiModule) null).superHashCode();
        return extraInfo;
    }

    private static int getRewardType(RewardVideoAD ad) {
        int i = stateIndex + 25;
        stateStep = i % 128;
        int i2 = i % 2;
        int rewardAdType = ad.getRewardAdType();
        int i3 = stateIndex + 89;
        stateStep = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 81 / 0;
            return rewardAdType;
        }
        return rewardAdType;
    }

    private static Map<String, String> getExts(RewardVideoAD ad) {
        int i = stateIndex + 107;
        stateStep = i % 128;
        int i2 = i % 2;
        Map<String, String> exts = ad.getExts();
        int i3 = stateStep + 93;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return exts;
        }
        int i4 = 24 / 0;
        return exts;
    }

    private static Map getExt(UnifiedInterstitialAD ad) {
        int i = stateStep + 101;
        stateIndex = i % 128;
        int i2 = i % 2;
        Map ext = ad.getExt();
        int i3 = stateIndex + 109;
        stateStep = i3 % 128;
        if (i3 % 2 == 0) {
            ((GdtApiModule) null).superHashCode();
            return ext;
        }
        return ext;
    }

    // Decodes an obfuscated string with a seeded linear-congruential key stream.
    private static String decodeString(char seed, String key, String state, int offset, String data) {
        if (data == null || data.length() == 0) return "";
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] mixState = stateChars.clone();
            char[] mixKey = keyChars.clone();
            mixState[0] = (char) (seed ^ mixState[0]);
            mixKey[2] += (char) offset;
            int length = dataChars.length;
            char[] output = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                int next = (DecodeState.index + 2) % 4;
                int last = (DecodeState.index + 3) % 4;
                DecodeState.current = (char) ((mixState[DecodeState.index % 4] * 32718 + mixKey[next]) % 65535);
                mixKey[last] = (char) ((mixState[last] * 32718 + mixKey[next]) / 65535);
                mixState[last] = DecodeState.current;
                int position = DecodeState.index;
                char encoded = dataChars[DecodeState.index];
                output[position] = (char) (int) (mixState[last] ^ encoded ^ cipherSeed ^ cipherSalt ^ cipherPrev);
                DecodeState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    // Decodes an obfuscated string stored as pairs of chars, 16 rounds per pair, keeping the first `length` chars.
    private static String decodeBlocks(String data, int length) {
        if (data == null || data.length() == 0) return "";
        char[] input = data != null ? data.toCharArray() : null;
        String result;
        synchronized (EncodeState.lock) {
            char[] output = new char[input.length];
            EncodeState.index = 0;
            char[] block = new char[2];
            while (EncodeState.index < input.length) {
                block[0] = input[EncodeState.index];
                block[1] = input[EncodeState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= ((block[0] + sum) ^ ((block[0] << 4) + keyA) ^ ((block[0] >>> 5) + keyC));
                    block[0] -= ((block[1] + sum) ^ ((block[1] << 4) + keyD) ^ ((block[1] >>> 5) + keyB));
                    sum -= 40503;
                }
                output[EncodeState.index] = block[0];
                output[EncodeState.index + 1] = block[1];
                EncodeState.index += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
