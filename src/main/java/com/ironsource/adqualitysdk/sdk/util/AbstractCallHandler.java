/*
 * Stores four member-search criteria per instance and serves them to Java callers through final
 * getters and to scripts through invokeMethod, which resolves a name to one getter and boxes its
 * result. Subclasses set all four at once with setMemberCriteria or restore defaults with reset.
 * MethodFinder reads includesSuperclasses and getDepth to size its search and the two modifier
 * masks to filter methods. Each getter and setter also rewrites the static counters stateCounter
 * and seedCounter, which all instances share. Their parity picks between branches that read or
 * store the same fields. The names that scripts use are rebuilt from encodedBytes by decode, under
 * a lock.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Holds the criteria that MethodSpec and ClassSpec share: the modifiers a member must have, the
 * modifiers it must not have, whether superclasses are searched too and how many of them. Scripts
 * read them by name through invokeMethod.
 */
public abstract class AbstractCallHandler extends BaseHandler implements ScriptMethodInvoker {
    /**
     * Shared by all instances and rewritten as a sum modulo 128 on most calls, so it stays within
     * 0 to 127; seedCounter is kept the same way.
     */
    private static int stateCounter = 1;
    /**
     * Added to decode's lengthKey to give the length of the string to build.
     */
    private static int lengthBias = 76;
    private static int seedCounter;
    private static short[] encodedShorts;
    /**
     * Added to decode's firstChar to give the first output character.
     */
    private static int charBias = -2017751874;
    /**
     * Added to decode's offset to locate positions in the encoded table.
     */
    private static int indexBias = 1669489189;
    /**
     * Read backwards by decode; encodedShorts is consulted only when this array is null.
     */
    private static byte[] encodedBytes = {-70, -88, -62, -62, -82, -34, -109, -44, -102, -70, -58, -75, -68, -74, -66, -82, -37,
            -110, -56, -73, 30, 12, 38, 38, 8, 80, -13, 56, -2, 30, 42, 25, 32, 26, 34, 18, 63, -10, 44, 27, 2, 20, -9,
            11, -13, 15, -9, -3, 36, -25, 39, -29, 7, -13, 19, -2, 20, -15, -6, -7, 8, 9, -9, -30, -45, -37, -12, -73,
            -34, -58, -24, -16, -79, -28, -52, -46, -7, -74, -26, -43, 0, 0, 0, 0};
    /**
     * Number of superclass levels MethodFinder adds: 0 adds none, and a negative value walks to
     * the root.
     */
    protected int depth;
    protected boolean includeSuperclasses;
    /**
     * Bit mask of java.lang.reflect.Modifier flags of which none may be present on a matching
     * member.
     */
    protected int excludedModifiers;
    /**
     * Bit mask of Modifier flags that must all be present on a matching member.
     */
    protected int requiredModifiers;

    /**
     * Both modifier masks always become 0. includeSuperclasses and depth depend on the parity of
     * seedCounter + 95: even gives true and 1, odd gives false and 0.
     */
    protected void reset() {
        int next = seedCounter + 95;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            this.requiredModifiers = 0;
            this.excludedModifiers = 0;
            this.includeSuperclasses = true;
            this.depth = 1;
        } else {
            this.requiredModifiers = 0;
            this.excludedModifiers = 0;
            this.includeSuperclasses = false;
            this.depth = 0;
        }
        int after = seedCounter + 107;
        stateCounter = after % 128;
        int afterParity = after % 2;
    }

    public final int getRequiredModifiers() {
        int value;
        // The sum's parity chooses the branch; both branches read the same field.
        int next = seedCounter + 97;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            value = this.requiredModifiers;
            // deliberately throws a NullPointerException on this branch
            int length = ((Object[]) null).length;
        } else {
            value = this.requiredModifiers;
        }
        int after = seedCounter + 33;
        stateCounter = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final int getExcludedModifiers() {
        int value;
        int next = seedCounter + 105;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            value = this.excludedModifiers;
            ((AbstractCallHandler) null).superHashCode();
        } else {
            value = this.excludedModifiers;
        }
        int after = seedCounter + 49;
        stateCounter = after % 128;
        if (after % 2 != 0) {
            return value;
        }
        ((AbstractCallHandler) null).superHashCode();
        return value;
    }

    public final boolean includesSuperclasses() {
        boolean value;
        int next = seedCounter + 13;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            value = this.includeSuperclasses;
            ((AbstractCallHandler) null).superHashCode();
        } else {
            value = this.includeSuperclasses;
        }
        return value;
    }

    public final int getDepth() {
        int value;
        // Unlike the other getters, this reads stateCounter and writes seedCounter.
        int next = stateCounter + 97;
        seedCounter = next % 128;
        if (next % 2 != 0) {
            value = this.depth;
            int trap = 92 / 0;
        } else {
            value = this.depth;
        }
        return value;
    }

    /**
     * Stores the values as given with no range check, so a negative depth or overlapping masks are
     * kept unchanged.
     */
    protected final void setMemberCriteria(int requiredModifiers, int excludedModifiers, boolean includeSuperclasses, int depth) {
        int next = stateCounter + 105;
        seedCounter = next % 128;
        if (next % 2 == 0) {
            this.requiredModifiers = requiredModifiers;
            this.excludedModifiers = excludedModifiers;
            this.includeSuperclasses = includeSuperclasses;
            this.depth = depth;
        } else {
            this.requiredModifiers = requiredModifiers;
            this.excludedModifiers = excludedModifiers;
            this.includeSuperclasses = includeSuperclasses;
            this.depth = depth;
            ((AbstractCallHandler) null).superHashCode();
        }
        int after = seedCounter + 35;
        stateCounter = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public Object invokeMethod(String name, List<Object> args, ScriptContext scriptContext, ScopeMap scopeMap) {
        // The maximum char value serves as "no name matched" and falls through to return null.
        char which = 65535;
        // The hash narrows the name to one candidate, and equals then confirms it, so another
        // string with the same hash still gets null.
        switch (name.hashCode()) {
            case -1364618692:
                // The expected name is rebuilt by decode on each call rather than cached.
                if (name.equals(decode((short) (41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), View.getDefaultSize(0, 0) + 2017751977, (ViewConfiguration.getDoubleTapTimeout() >> 16) - 58, (byte) TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getJumpTapTimeout() >> 16) - 1669489126).intern())) {
                    int next = stateCounter + 21;
                    seedCounter = next % 128;
                    which = 3;
                    break;
                }
                break;
            case 40343229:
                if (name.equals(decode((short) ((KeyEvent.getMaxKeyCode() >> 16) - 2), (ExpandableListView.getPackedPositionForChild(0, 0) > 0 ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : -1)) + 2017751990, KeyEvent.normalizeMetaState(0) - 52, (byte) (-1 - android.os.Process.getGidForName("")), -1669489149 - KeyEvent.normalizeMetaState(0)).intern())) {
                    int next = seedCounter + 49;
                    stateCounter = next % 128;
                    which = 2;
                    break;
                }
                break;
            case 624599687:
                if (name.equals(decode((short) (71 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), TextUtils.getOffsetBefore("", 0) + 2017751977, -55 - View.getDefaultSize(0, 0), (byte) TextUtils.getOffsetBefore("", 0), (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)) - 1669489189).intern())) {
                    int next = seedCounter + 37;
                    stateCounter = next % 128;
                    which = 0;
                    break;
                }
                break;
            case 1655843769:
                if (name.equals(decode((short) (-30 - TextUtils.lastIndexOf("", '0')), TextUtils.lastIndexOf("", '0', 0, 0) + 2017751978, TextUtils.lastIndexOf("", '0', 0) - 54, (byte) TextUtils.getCapsMode("", 0, 0), (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1669489169).intern())) {
                    which = 1;
                    break;
                }
                break;
        }
        // Codes map 0 to the required modifiers, 1 to the excluded modifiers, 2 to
        // includeSuperclasses and 3 to depth. Primitives are boxed for the script caller.
        if (which == 0) {
            return Integer.valueOf(getRequiredModifiers());
        }
        if (which == 1) {
            return Integer.valueOf(getExcludedModifiers());
        }
        if (which == 2) {
            Boolean includeSuperclasses = Boolean.valueOf(includesSuperclasses());
            int next = stateCounter + 13;
            seedCounter = next % 128;
            return includeSuperclasses;
        } else if (which != 3) {
            return null;
        } else {
            return Integer.valueOf(getDepth());
        }
    }

    // Decodes an obfuscated string from the encoded table.
    private static String decode(short delta, int firstChar, int lengthKey, byte xorKey, int offset) {
        String result;
        // Working values live in static SharedState fields, so holding this lock keeps two decodes
        // from overwriting each other's position and previous character.
        synchronized (SharedState.DEBUG) {
            StringBuilder sb = new StringBuilder();
            int length = lengthKey + lengthBias;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (encodedBytes != null) {
                    length = (byte) (encodedBytes[indexBias + offset] + lengthBias);
                } else {
                    length = (short) (encodedShorts[indexBias + offset] + lengthBias);
                }
            }
            if (length > 0) {
                // The start index is the last table entry of this string, shifted by one when the
                // length came from the table; it is decremented on each read.
                SharedState.factor = offset + length - 2 + indexBias + (lengthFromTable ? 1 : 0);
                SharedState.returnValue = xorKey;
                SharedState.ELEMENT_TYPE = (char) (firstChar + charBias);
                sb.append(SharedState.ELEMENT_TYPE);
                SharedState.hash = SharedState.ELEMENT_TYPE;
                SharedState.end = 1;
                while (SharedState.end < length) {
                    if (encodedBytes != null) {
                        byte b = encodedBytes[SharedState.factor--];
                        // Each character is stored as a difference from the one before, so hash
                        // must carry the previous character forward.
                        SharedState.ELEMENT_TYPE = (char) (SharedState.hash + ((byte) (b + delta) ^ SharedState.returnValue));
                    } else {
                        short s = encodedShorts[SharedState.factor--];
                        SharedState.ELEMENT_TYPE = (char) (SharedState.hash + ((short) (s + delta) ^ SharedState.returnValue));
                    }
                    sb.append(SharedState.ELEMENT_TYPE);
                    SharedState.hash = SharedState.ELEMENT_TYPE;
                    SharedState.end++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    public abstract static class ExtendedBase extends BaseHandler {
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
