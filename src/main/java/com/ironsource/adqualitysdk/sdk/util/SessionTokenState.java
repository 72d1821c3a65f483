package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * Holds a token, an identifier and two flags.
 *
 * <p>The identifier is decoded from an encoded byte table in the constructor
 * and may be replaced later.
 */
public final class SessionTokenState {

    /** The current token, empty by default. */
    private String token = "";

    /** Identifier decoded in the constructor. */
    private String sessionId;

    /** Flag that starts as {@code true}. */
    private boolean enabled;

    /** Flag that starts as {@code false}. */
    private boolean paused;

    /** The host app's version, set at init. */
    private String appVersion;

    /** Whether the init was asked to use the cached key. */
    private boolean useCache;

    /**
     * Table read backwards by decodeSessionChars. base + i2 and every later cursor position must
     * land inside these 7 entries.
     */
    private static byte[] encodedBytes = {-50, 15, -14, -12, 11, 5, 1};

    /**
     * Read only when encodedBytes is null.
     */
    private static short[] encodedShorts;

    private static int xorKey = -1628869982;

    /**
     * With i1 = -58 and offset 57 the count is -1, which makes the length come from the table.
     */
    private static int offset = 57;

    /**
     * Added to i2 to index the table. The two large values of opposite sign must sum to a valid
     * index.
     */
    private static int base = 752059878;

    private static int stateIndex = 1;

    private static int index;

    /** Creates a new {@link SessionTokenState} with defaults and a decoded session ID. */
    public SessionTokenState() {
        long elapsedCpuTime = Process.getElapsedCpuTime();
        // s is the sign of the CPU time minus one, so -2, -1 or 0. It is added to each table entry
        // before the XOR.
        short s = (short) ((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) - 1);
        int i = 1628870060 - TextUtils.getOffsetBefore("", 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        sessionId = decodeSessionChars(s, i, (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)) - 58,
                (byte) Color.green(0), -752059879 - MotionEvent.axisFromString("")).intern();
        // Defaults: enabled starts true and paused starts false. Only the setters change them.
        enabled = true;
        paused = false;
    }

    /**
     * Returns the current session token.
     *
     * @return the session token string.
     */
    public final String getToken() {
        int next = stateIndex + 15;
        index = next % 128;
        boolean bl = next % 2 != 0;
        String result = token;
        int next2 = stateIndex + 73;
        index = next2 % 128;
        bl = next2 % 2 != 0;
        return result;
    }

    /**
     * Sets the session token.
     *
     * @param token the new session token.
     */
    public final void setToken(String token) {
        int next = index + 29;
        stateIndex = next % 128;
        boolean bl = next % 2 == 0;
        if (bl) {
            this.token = token;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else
            this.token = token;
    }

    /**
     * Returns the current session identifier.
     *
     * @return the session identifier string.
     */
    public final synchronized String getSessionId() {
        // Synchronized on this instance, as is setSessionId. token and both flags are read and
        // written without a lock.
        int next = stateIndex + 67;
        index = next % 128;
        boolean bl = next % 2 != 0;
        String result = sessionId;
        int next2 = stateIndex + 45;
        index = next2 % 128;
        if (next2 % 2 == 0) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Sets the session identifier.
     *
     * @param sessionId the new session identifier.
     */
    public final synchronized void setSessionId(String sessionId) {
        int next = stateIndex + 77;
        index = next % 128;
        if (next % 2 != 0) {
            this.sessionId = sessionId;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else
            this.sessionId = sessionId;
    }

    /**
     * Returns the enabled flag.
     *
     * @return the enabled flag.
     */
    public final boolean isEnabled() {
        int next = index + 47;
        stateIndex = next % 128;
        boolean bl = next % 2 != 0;
        boolean result = enabled;
        int next2 = index + 119;
        stateIndex = next2 % 128;
        bl = next2 % 2 != 0;
        return result;
    }

    /**
     * Sets the enabled flag.
     *
     * @param enabled the new flag value.
     */
    public final void setEnabled(boolean enabled) {
        int next = index + 95;
        stateIndex = next % 128;
        boolean bl = next % 2 == 0;
        if (!bl) {
            this.enabled = enabled;
        } else {
            this.enabled = enabled;
            try {
                int i = 56 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Returns the paused flag.
     *
     * @return the paused flag.
     */
    public final boolean isPaused() {
        int next = index + 103;
        stateIndex = next % 128;
        boolean bl = next % 2 != 0;
        boolean result = paused;
        int next2 = stateIndex + 69;
        index = next2 % 128;
        bl = next2 % 2 != 0;
        return result;
    }

    /**
     * Sets the paused flag.
     *
     * @param paused the new flag value.
     */
    public final void setPaused(boolean paused) {
        int next = stateIndex + 57;
        index = next % 128;
        boolean bl = next % 2 != 0;
        if (!bl)
            this.paused = paused;
        else {
            this.paused = paused;
            try {
                int i = 43 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /** Sets the host app's version. */
    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /** Sets whether the init uses the cached key. */
    public final void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /** The host app's version that detailed events carry. */
    public final String getAppVersion() {
        return appVersion;
    }

    /**
     * The first char is i + xorKey cut to a char. Each later char is the previous char plus
     * ((entry + s) XOR b), reading entries downward from sizeValue. A count of zero or less
     * returns "". The lock guards the cursor and running char, which are static fields of
     * SharedState.
     */
    private static String decodeSessionChars(short s, int i, int i1, byte b, int i2) {
        String s6;
        synchronized (SharedState.lock) {
            StringBuilder n = new StringBuilder();
            int count = i1 + offset;
            // the length is read from the table when the encoded count is -1
            int fromTable = count == -1 ? 1 : 0;
            if (fromTable != 0) {
                if (encodedBytes != null) {
                    // The byte cast wraps sums above 127 to negatives, and those then yield an
                    // empty string.
                    count = (byte) (encodedBytes[base + i2] + offset);
                } else {
                    count = (short) (encodedShorts[base + i2] + offset);
                }
            }
            if (count > 0) {
                // When the length came from the table, the start is base + i2 + count - 1 and the
                // reads stop at base + i2 + 1. The length entry is therefore never read as data.
                SharedState.sizeValue = i2 + count - 2 + base + (fromTable != 0 ? 1 : 0);
                SharedState.flagByte = b;
                SharedState.bufferChar = (char) (i + xorKey);
                n.append(SharedState.bufferChar);
                SharedState.separatorChar = SharedState.bufferChar;
                SharedState.frameCount = 1;
                while (SharedState.frameCount < count) {
                    if (encodedBytes != null) {
                        byte value = encodedBytes[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + ((byte) (value + s) ^ SharedState.flagByte));
                    } else {
                        short value = encodedShorts[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar + ((short) (value + s) ^ SharedState.flagByte));
                    }
                    n.append(SharedState.bufferChar);
                    SharedState.separatorChar = SharedState.bufferChar;
                    SharedState.frameCount++;
                }
            }
            s6 = n.toString();
        }
        return s6;
    }

}
