/*
 * Gives a script bridge access to host state through a BridgeContext and an argument list. It
 * dispatches events, registers script listeners, forwards events to the EventHandler in Config,
 * and returns the session component, Android Context, start time, settings, current activity, SDK
 * version, global data and a decoded label. Every method reads and rewrites the two shared static
 * counters. Their parity picks between branches that fetch the value the same way. decryptLabel
 * keeps its state in the static DecodeState fields, guarded by one lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class AppCommands extends BaseHandler {
    /**
     * guardCounter and guardIndex are shared by the methods here and rewritten on most calls.
     * Every store takes the value modulo 128, so both stay in 0..127.
     */
    private static int guardCounter = 1;
    private static int guardIndex = 0;


    /**
     * Forwards args[0] as the event name and args[1] as the JSON payload to ctx.dispatchEvent,
     * then returns null. Both arms of the parity ternary read the same argument, so the counters
     * never change what is sent.
     */
    public static Object sendEvent(BridgeContext ctx, List<Object> args) {
        // Worked example: with guardIndex at 0, guard is 107, guardCounter becomes 107 and parity
        // is 1.
        int guard = guardIndex + 107;
        guardCounter = guard % 128;
        int parity = guard % 2;

        ctx.dispatchEvent(parity == 0 ? getArg(args, 0, String.class) : getArg(args, 0, String.class), getArg(args, 1, JSONObject.class));
        int nextGuard = guardIndex + 41;
        guardCounter = nextGuard % 128;
        int nextParity = nextGuard % 2;
        // skipTrap is true for an odd nextParity, because 67 differs from 85, and false for an
        // even one.
        boolean skipTrap = (nextParity == 0 ? 85 : 67) != 85;
        if (skipTrap) {
            return null;
        } else {
            try {
                ((AppCommands) null).superHashCode();
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Binds a script call to ctx as an event callback. The call is looked up once, here, not on
     * each event.
     */
    public final Object registerListener(BridgeContext ctx, final List<Object> args, ScopeMap scope) {
        int guard = guardCounter + 83;
        guardIndex = guard % 128;
        int parity = guard % 2;
        // If no call is registered under the name in args[0], nothing is registered and null is
        // still returned.
        final Call function = ctx.findCall(getArg(args, 0, String.class));
        if (function != null) {
            ctx.registerCallback(new JsonCallback() {
                @Override public final JSONObject onEvent(String type, JSONObject data) {
                    List<Object> eventArgs = Arrays.asList(type, data);
                    // Each event reaches the script call as the two-element list [type, data] and
                    // is evaluated in the scope captured at registration.
                    Variant result = function.invoke(scope, ctx, eventArgs);
                    // The call's result must hold a JSONObject or null. Any other value makes this
                    // cast throw ClassCastException inside onEvent.
                    return (JSONObject) result.getValue();
                }
            });
            int nextGuard = guardIndex + 33;
            guardCounter = nextGuard % 128;
            int nextParity = nextGuard % 2;
            boolean even = nextParity == 0;
        }
        return null;
    }

    /**
     * Returns ctx.getComponent() as is. skipTrap is false for an even parity, where 35 is compared
     * with 35, and true for an odd one.
     */
    public static Object getSessionState(BridgeContext ctx) {
        int guard = guardIndex + 67;
        guardCounter = guard % 128;
        int parity = guard % 2;
        boolean skipTrap = parity == 0 ? 35 != 35 : 52 != 35;
        Object component;
        if (skipTrap) {
            component = ctx.getComponent();
        } else {
            component = ctx.getComponent();
            try {
                ((AppCommands) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return component;
    }
    /**
     * Returns the Android Context held by ctx. The counter arithmetic around it does not alter the
     * value.
     */
    public static Object getContext(BridgeContext ctx) {
        int guard = guardIndex + 119;
        guardCounter = guard % 128;
        int parity = guard % 2;
        Context context = ctx.getContext();
        int nextGuard = guardCounter + 115;
        guardIndex = nextGuard % 128;
        int nextParity = nextGuard % 2;
        // trapped is true only when nextParity is odd, since 80 differs from 60.
        boolean trapped = (nextParity != 0 ? 80 : 60) != 60;
        if (trapped) {
            try {
                int trap = 43 / 0;
                return context;
            } catch (Throwable e) {
                throw e;
            }
        }
        return context;
    }
    /**
     * Start time as kept by the registry.
     */
    public static long getStartTime(BridgeContext ctx) {
        int guard = guardIndex + 33;
        guardCounter = guard % 128;
        int parity = guard % 2;
        // The bridge is asked on every call, so this class caches nothing.
        long startTime = ctx.getBridge().getStartTime();
        int nextGuard = guardCounter + 73;
        guardIndex = nextGuard % 128;
        int nextParity = nextGuard % 2;
        return startTime;
    }
    /**
     * Returns the registry's settings object.
     */
    public static JSONObject getConfig(BridgeContext ctx) {
        int guard = guardIndex + 61;
        guardCounter = guard % 128;
        int parity = guard % 2;
        // The settings object is returned as received. It is not copied here.
        JSONObject settings = ctx.getBridge().getSettings();
        int nextGuard = guardCounter + 65;
        guardIndex = nextGuard % 128;
        int nextParity = nextGuard % 2;
        boolean trapped = 50 != (nextParity != 0 ? 91 : 50);
        if (trapped) {
            try {
                int trap = 96 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return settings;
    }
    /**
     * Returns the activity the registry currently tracks.
     */
    public static Activity getActivity(BridgeContext ctx) {
        int guard = guardCounter + 79;
        guardIndex = guard % 128;
        int parity = guard % 2;
        // trapped holds only for an odd parity, because 49 differs from 8. Both arms read
        // getCurrentActivity the same way.
        boolean trapped = 8 != (parity != 0 ? 49 : 8);
        Activity activity;
        if (trapped) {
            activity = ctx.getBridge().getCurrentActivity();
            try {
                ((AppCommands) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            activity = ctx.getBridge().getCurrentActivity();
        }
        return activity;
    }
    /**
     * Builds a new JsBridgeHandler on each call. The holder is created before the counters are
     * touched, and an odd parity returns it directly.
     */
    public static JsBridgeHandler createHolder() {
        JsBridgeHandler holder = new JsBridgeHandler();
        int guard = guardIndex + 123;
        guardCounter = guard % 128;
        int parity = guard % 2;

        boolean odd = parity != 0;
        if (odd) {
            return holder;
        } else {
            try {
                int trap = 98 / 0;
                return holder;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
    /**
     * Returns the component's getSdkVersion() value, the same source getSdkVersion below reads.
     */
    public static String getAppVersion(BridgeContext ctx) {
        int guard = guardCounter + 123;
        guardIndex = guard % 128;
        int parity = guard % 2;
        boolean trapped = 61 != (parity != 0 ? 38 : 61);
        String version;
        if (trapped) {
            version = ctx.getComponent().getSdkVersion();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            version = ctx.getComponent().getSdkVersion();
        }
        return version;
    }
    public static String getSdkVersion(BridgeContext ctx) {
        int guard = guardCounter + 107;
        guardIndex = guard % 128;
        int branch = guard % 2;
        // branch keeps the raw parity. An even guard yields 3, which equals 3, giving 0. An odd
        // guard yields 34, giving 1.
        branch = 3 == (branch != 0 ? 34 : 3) ? 0 : 1;
        String name;
        if (branch != 0) {
            name = ctx.getComponent().getSdkVersion();
            try {
                int trap = 78 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            name = ctx.getComponent().getSdkVersion();
        }
        int nextGuard = guardIndex + 17;
        guardCounter = nextGuard % 128;
        int nextParity = nextGuard % 2;
        // trapped follows nextParity directly: it is true for an even nextGuard.
        boolean trapped = nextParity == 0;
        if (trapped) {
            try {
                int length = ((Object[]) null).length;
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }
    /**
     * Decodes the label through decryptLabel on every call and interns it, so repeated calls
     * return the same String instance.
     */
    public static String getDecodedLabel() {
        int guard = guardIndex + 77;
        guardCounter = guard % 128;
        int parity = guard % 2;
        String label = decryptLabel((char) (8934 - TextUtils.lastIndexOf("", '0')), "\u15b7\u4ff1\u9dbe\u6a1c",
                "\uf9d8\u03c0\ue71f\uf622", TextUtils.indexOf("", ""),
                "\uad64\ud4d8\u2945\ud4ea\u80ad\u8eb0").intern();
        int nextGuard = guardIndex + 5;
        guardCounter = nextGuard % 128;
        int nextParity = nextGuard % 2;
        return label;
    }
    /**
     * Read from the Config singleton, not from any bridge context.
     */
    public static JSONObject getGlobalData() {
        int guard = guardCounter + 99;
        guardIndex = guard % 128;
        int parity = guard % 2;
        // skipTrap is true only for an even parity, when the ternary yields 99.
        boolean skipTrap = 99 == (parity != 0 ? 23 : 99);
        JSONObject globalData;
        if (skipTrap) {
            globalData = Config.getInstance().getGlobalData();
        } else {
            globalData = Config.getInstance().getGlobalData();
            try {
                ((AppCommands) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }

        return globalData;
    }
    /**
     * Treats args[0] as the event name and passes the rest, from index 1, to the EventHandler held
     * by the Config singleton. Without a handler the event is dropped, and null is returned either
     * way.
     */
    public final Object invokeHandler(List<Object> args) {
        int guard = guardCounter + 7;
        guardIndex = guard % 128;
        int parity = guard % 2;
        String eventName = getArg(args, 0, String.class);
        List<Object> eventArgs = argsFrom(args, 1);
        EventHandler handler = Config.getInstance().getEventHandler();
        // hasHandler is true exactly when handler is non-null.
        boolean hasHandler = (handler != null ? 4 : 76) == 4;
        if (hasHandler) {
            int nextGuard = guardCounter + 95;
            guardIndex = nextGuard % 128;
            int nextParity = nextGuard % 2;

            handler.handle(eventName, eventArgs);
        }
        return null;
    }
    /**
     * cipherKeyChar, cipherKeyInt and cipherKeyLong are xored into every char that decryptLabel
     * produces.
     */
    private static char cipherKeyChar;
    private static int cipherKeyInt;
    private static long cipherKeyLong = 7646159708078806455L;

    // Decodes an embedded string constant.
    private static String decryptLabel(char seed, String keyA, String keyB, int offset, String data) {
        // data and both keys must be non-null, because a null makes the clone or the length access
        // below throw NullPointerException. Both keys need at least four chars, since the indexes
        // run from 0 to 3.
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyBChars = keyB != null ? keyB.toCharArray() : null;
        char[] keyAChars = keyA != null ? keyA.toCharArray() : null;
        // The loop keeps its index and mixed value in the static DecodeState fields, so the lock
        // serializes every decode that shares them. Working on key copies leaves the callers'
        // strings unchanged.
        synchronized (DecodeState.lock) {
            char[] keyBCopy = keyBChars.clone();
            char[] keyACopy = keyAChars.clone();
            // Before mixing starts, the seed is folded into the first char of keyB and offset is
            // added to the third char of keyA.
            keyBCopy[0] = (char) (seed ^ keyBCopy[0]);
            keyACopy[2] += offset;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            DecodeState.mixIndex = 0;
            while (DecodeState.mixIndex < dataLength) {
                // Example: at mixIndex 0, keyB[0] and keyA[2] feed the new value, which is stored
                // in keyB[3]. At mixIndex 1, keyB[1] and keyA[3] feed it, and it is stored in
                // keyB[0].
                int nextIndexB = (DecodeState.mixIndex + 2) % 4;
                int nextIndexA = (DecodeState.mixIndex + 3) % 4;
                DecodeState.mixedKeyB = (char) ((keyBCopy[DecodeState.mixIndex % 4] * 32718 + keyACopy[nextIndexB]) % 65535);
                keyACopy[nextIndexA] = (char) ((keyBCopy[nextIndexA] * 32718 + keyACopy[nextIndexB]) / 65535);
                keyBCopy[nextIndexA] = DecodeState.mixedKeyB;
                // Each output char is the data char xored with the freshly mixed key char and the
                // three static key fields, so the output length equals the data length.
                result[DecodeState.mixIndex] = (char) (dataChars[DecodeState.mixIndex] ^ (char) (keyBCopy[nextIndexA] ^ cipherKeyLong ^ cipherKeyInt ^ cipherKeyChar));
                DecodeState.mixIndex++;
            }

            return new String(result);
        }
    }

    /**
     * Calls Object's hashCode through super on this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
