package com.ironsource.adqualitysdk.sdk.util;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ClassSpec extends AbstractCallHandler {

    private static boolean primaryKeyEnabled = true;
    // Counters driving the opaque control-flow checks.
    private static int opCounterB;
    private static int opCounterA = 1;
    private static boolean secondaryKeyEnabled = true;
    private static int keyShift = 3;
    private static char[] keyTable = {};

    private boolean enabled;
    private int index;
    private Class target;
    private List<Class> classes = new ArrayList<>();

    static Class assignTarget(ClassSpec classSpec, Class cls) {
        opCounterA = (opCounterB + 47) % 128;
        if (opCounterA % 2 == 0) {
            classSpec.target = cls;
            int trap = 17 / 0;
        } else {
            classSpec.target = cls;
        }
        opCounterA = (opCounterB + 21) % 128;
        if (opCounterA % 2 == 0) {
            int trap = 95 / 0;
        }
        return cls;
    }

    static boolean assignEnabled(ClassSpec classSpec, boolean z) {
        opCounterA = (opCounterB + 115) % 128;
        classSpec.enabled = z;
        opCounterA = (opCounterB + 77) % 128;
        if (opCounterA % 2 == 0) {
            int trap = 96 / 0;
        }
        return z;
    }

    static List classListOf(ClassSpec classSpec) {
        opCounterB = (opCounterA + 23) % 128;
        List<Class> list = classSpec.classes;
        opCounterA = (opCounterB + 87) % 128;
        if (opCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return list;
    }

    static int assignIndex(ClassSpec classSpec, int i) {
        opCounterB = (opCounterA + 31) % 128;
        classSpec.index = i;
        opCounterB = (opCounterA + 83) % 128;
        if (opCounterB % 2 != 0) {
            ((ClassSpec) null).superHashCode();
        }
        return i;
    }

    public ClassSpec() {
        super();
        reset();
    }

    @Override
    protected final void reset() {
        opCounterB = (opCounterA + 19) % 128;
        super.reset();
        this.target = null;
        this.index = 0;
        this.enabled = true;
        this.classes.clear();
        opCounterB = (opCounterA + 37) % 128;
    }

    public final void configure(Class cls, int i, boolean z, int i2, int i3, boolean z2, int i4) {
        opCounterA = (opCounterB + 7) % 128;
        if (opCounterA % 2 == 0) {
            reset();
            super.setMemberCriteria(i2, i3, z2, i4);
            this.target = cls;
            this.index = i;
            this.enabled = z;
            int trap = 29 / 0;
        } else {
            reset();
            super.setMemberCriteria(i2, i3, z2, i4);
            this.target = cls;
            this.index = i;
            this.enabled = z;
        }
    }

    public final Class getTarget() {
        opCounterA = (opCounterB + 95) % 128;
        Class cls = this.target;
        opCounterB = (opCounterA + 99) % 128;
        if (opCounterB % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return cls;
    }

    public final int getIndex() {
        opCounterB = (opCounterA + 95) % 128;
        int value = this.index;
        opCounterB = (opCounterA + 73) % 128;
        return value;
    }

    public final boolean isEnabled() {
        opCounterB = (opCounterA + 101) % 128;
        boolean value = this.enabled;
        opCounterB = (opCounterA + 59) % 128;
        return value;
    }

    public final List<Class> getClasses() {
        opCounterA = (opCounterB + 39) % 128;
        List<Class> list = this.classes;
        if (opCounterA % 2 == 0) {
            ((ClassSpec) null).superHashCode();
        }
        return list;
    }

    @Override
    public final Object invokeMethod(String str, List<Object> list, ScriptContext scriptContext, ScopeMap scopeMap) {
        opCounterA = (opCounterB + 87) % 128;
        int hashCode = str.hashCode();
        if (opCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        int which = -1;
        switch (hashCode) {
            case -1697766748:
                if (str.equals(decrypt(null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127,
                        "").intern())) {
                    opCounterA = (opCounterB + 1) % 128;
                    if (opCounterA % 2 != 0) {
                        which = 1;
                    } else {
                        which = 0;
                    }
                }
                break;
            case -1694235413: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decrypt(null, null, 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        "").intern())) {
                    which = 3;
                }
                break;
            }
            case -514282226:
                if (str.equals(decrypt(null, null, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127,
                        "").intern())) {
                    which = 2;
                }
                break;
            case 206689723:
                if (str.equals(decrypt(null, null, TextUtils.indexOf("", '0') + 128,
                        "").intern())) {
                    opCounterA = (opCounterB + 113) % 128;
                    which = 0;
                }
                break;
            case 463659024:
                if (str.equals(decrypt(null, null, TextUtils.indexOf("", '0', 0, 0) + 128,
                        "").intern())) {
                    opCounterB = (opCounterA + 61) % 128;
                    which = 4;
                }
                break;
            default:
                break;
        }
        switch (which) {
            case 0:
                configure(
                        getArg(list, 0, Class.class),
                        getArg(list, 1, Integer.class).intValue(),
                        getArg(list, 2, Boolean.class).booleanValue(),
                        getArg(list, 3, Integer.class).intValue(),
                        getArg(list, 4, Integer.class).intValue(),
                        getArg(list, 5, Boolean.class).booleanValue(),
                        getArg(list, 6, Integer.class).intValue());
                opCounterA = (opCounterB + 29) % 128;
                if (opCounterA % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return null;
            case 1:
                return getTarget();
            case 2:
                return getIndex();
            case 3: {
                Boolean enabledValue = isEnabled();
                opCounterA = (opCounterB + 45) % 128;
                return enabledValue;
            }
            case 4:
                return getClasses();
            default:
                return super.invokeMethod(str, list, scriptContext, scopeMap);
        }
    }

    // Decodes an obfuscated string from its byte, char or code form.
    private static String decrypt(String str, int[] iArr, int i, String str2) {
        if ((str == null || str.length() == 0) && (iArr == null || iArr.length == 0) && (str2 == null || str2.length() == 0)) return "";
        try {
            byte[] bytes = str2 != null ? str2.getBytes("") : null;
            char[] chars = str != null ? str.toCharArray() : null;
            String result;
            synchronized (DecodeState.lock) {
                char[] table = keyTable;
                int shift = keyShift;
                if (primaryKeyEnabled) {
                    char[] out = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        out[DecodeState.index] = (char) (table[bytes[DecodeState.length - 1 - DecodeState.index] + i] - shift);
                        DecodeState.index++;
                    }
                    return new String(out);
                }
                if (secondaryKeyEnabled) {
                    char[] out = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        out[DecodeState.index] = (char) (table[chars[DecodeState.length - 1 - DecodeState.index] - i] - shift);
                        DecodeState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState.length = iArr.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    out[DecodeState.index] = (char) (table[iArr[DecodeState.length - 1 - DecodeState.index] - i] - shift);
                    DecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Builder extends ExtendedBase implements ScriptMethodInvoker {

        private static int opCountB;
        private static int opCountA = 1;
        private static char keyChar = '\u0006';
        private static char[] keyTable = {};

        private ClassSpec spec = new ClassSpec();

        public final Builder setTarget(Class cls) {
            opCountA = (opCountB + 9) % 128;
            ClassSpec.assignTarget(this.spec, cls);
            opCountB = (opCountA + 93) % 128;
            if (opCountB % 2 != 0) {
                int trap = 93 / 0;
            }
            return this;
        }

        private Builder setIndex(int i) {
            opCountB = (opCountA + 85) % 128;
            ClassSpec.assignIndex(this.spec, i);
            opCountB = (opCountA + 1) % 128;
            if (opCountB % 2 != 0) {
                ((Builder) null).superHashCode();
            }
            return this;
        }

        private Builder setEnabled(boolean z) {
            opCountA = (opCountB + 121) % 128;
            if (opCountA % 2 == 0) {
                ClassSpec.assignEnabled(this.spec, z);
                int length = ((Object[]) null).length;
            } else {
                ClassSpec.assignEnabled(this.spec, z);
            }
            opCountB = (opCountA + 53) % 128;
            if (opCountB % 2 != 0) {
                int trap = 87 / 0;
            }
            return this;
        }

        public final Builder addFlags(int i) {
            opCountA = (opCountB + 71) % 128;
            ClassSpec classSpec = this.spec;
            classSpec.requiredModifiers = i | classSpec.requiredModifiers;
            opCountA = (opCountB + 57) % 128;
            if (opCountA % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return this;
        }

        public final Builder addMode(int i) {
            opCountA = (opCountB + 1) % 128;
            ClassSpec classSpec = this.spec;
            classSpec.excludedModifiers = i | classSpec.excludedModifiers;
            opCountA = (opCountB + 97) % 128;
            return this;
        }

        private Builder setFlagsAndLevel(boolean z, int level) {
            opCountB = (opCountA + 69) % 128;
            if (opCountB % 2 == 0) {
                ClassSpec classSpec = this.spec;
                classSpec.includeSuperclasses = z;
                classSpec.depth = level;
            } else {
                ClassSpec classSpec = this.spec;
                classSpec.includeSuperclasses = z;
                classSpec.depth = level;
                int trap = 89 / 0;
            }
            return this;
        }

        private Builder addClass(Class cls) {
            opCountA = (opCountB + 99) % 128;
            ClassSpec.classListOf(this.spec).add(cls);
            opCountA = (opCountB + 11) % 128;
            if (opCountA % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return this;
        }

        private Builder reset() {
            opCountB = (opCountA + 87) % 128;
            this.spec.reset();
            opCountB = (opCountA + 121) % 128;
            if (opCountB % 2 != 0) {
                ((Builder) null).superHashCode();
            }
            return this;
        }

        public final ClassSpec build() {
            opCountA = (opCountB + 125) % 128;
            ClassSpec result = this.spec;
            opCountB = (opCountA + 25) % 128;
            return result;
        }

        @Override
        public final Object invokeMethod(String str, List<Object> list, ScriptContext scriptContext, ScopeMap scopeMap) {
            int which;
            switch (str.hashCode()) {
                case -1347544616: {
                    int length = View.resolveSizeAndState(0, 0, 0) + 18;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(decrypt("",
                            length, (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 83)).intern())) {
                        opCountB = (opCountA + 107) % 128;
                        if (opCountB % 2 != 0) {
                            which = 4;
                        } else {
                            which = 2;
                        }
                        break;
                    }
                    which = -1;
                    break;
                }
                case -923635536:
                    if (str.equals(decrypt("",
                            13 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (byte) (TextUtils.lastIndexOf("", '0', 0) + 50)).intern())) {
                        which = 0;
                        break;
                    }
                    which = -1;
                    break;
                case -216533736:
                    if (str.equals(decrypt("", TextUtils.indexOf("", '0', 0) + 11,
                            (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11)).intern())) {
                        which = 1;
                        break;
                    }
                    which = -1;
                    break;
                case 94094958:
                    if (str.equals(decrypt("", (android.os.Process.myPid() >> 22) + 5,
                            (byte) (70 - (ViewConfiguration.getWindowTouchSlop() >> 8))).intern())) {
                        opCountA = (opCountB + 123) % 128;
                        which = 8;
                        break;
                    }
                    which = -1;
                    break;
                case 108404047:
                    if (str.equals(decrypt("", 5 - View.MeasureSpec.getMode(0),
                            (byte) (84 - View.resolveSizeAndState(0, 0, 0))).intern())) {
                        which = 7;
                        break;
                    }
                    which = -1;
                    break;
                case 387034026:
                    if (str.equals(decrypt("",
                            18 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 122)).intern())) {
                        which = 5;
                        break;
                    }
                    which = -1;
                    break;
                case 391966482:
                    if (str.equals(decrypt("",
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 21, (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 29))
                            .intern())) {
                        which = 3;
                        break;
                    }
                    which = -1;
                    break;
                case 1067445448:
                    if (str.equals(decrypt("",
                            ExpandableListView.getPackedPositionChild(0L) + 16,
                            (byte) (118 - (byte) KeyEvent.getModifierMetaStateMask())).intern())) {
                        which = 6;
                        break;
                    }
                    which = -1;
                    break;
                case 1423210564: {
                    int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 21;
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decrypt("",
                            length, (byte) (60 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).intern())) {
                        which = 4;
                        break;
                    }
                    which = -1;
                    break;
                }
                default:
                    which = -1;
                    break;
            }
            switch (which) {
                case 0:
                    return setTarget(getArg(list, 0, Class.class));
                case 1:
                    return setIndex(getArg(list, 0, Integer.class).intValue());
                case 2:
                    return setEnabled(getArg(list, 0, Boolean.class).booleanValue());
                case 3:
                    return addFlags(getArg(list, 0, Integer.class).intValue());
                case 4:
                    return addMode(getArg(list, 0, Integer.class).intValue());
                case 5: {
                    boolean booleanValue = getArg(list, 0, Boolean.class).booleanValue();
                    int level = -1;
                    if (list.size() > 1) {
                        opCountB = (opCountA + 37) % 128;
                        level = getArg(list, 1, Integer.class).intValue();
                    }
                    return setFlagsAndLevel(booleanValue, level);
                }
                case 6:
                    return addClass(getArg(list, 0, Class.class));
                case 7: {
                    Builder builder = reset();
                    opCountA = (opCountB + 49) % 128;
                    if (opCountA % 2 == 0) {
                        ((Builder) null).superHashCode();
                    }
                    return builder;
                }
                case 8:
                    return build();
                default:
                    return null;
            }
        }

        // Decodes an obfuscated string with a digraph table cipher.
        private static String decrypt(String str, int i, byte b) {
            if (str == null || str.length() == 0) return "";
            char[] chars = str != null ? str.toCharArray() : null;
            String result;
            synchronized (CipherState.lock) {
                char[] table = keyTable;
                char c = keyChar;
                char[] out = new char[i];
                if (i % 2 != 0) {
                    i--;
                    out[i] = (char) (chars[i] - b);
                }
                if (i > 1) {
                    CipherState.index = 0;
                    while (CipherState.index < i) {
                        CipherState.charA = chars[CipherState.index];
                        CipherState.charB = chars[CipherState.index + 1];
                        if (CipherState.charA == CipherState.charB) {
                            out[CipherState.index] = (char) (CipherState.charA - b);
                            out[CipherState.index + 1] = (char) (CipherState.charB - b);
                        } else {
                            CipherState.rowIndexA = CipherState.charA / c;
                            CipherState.rowA = CipherState.charA % c;
                            CipherState.rowB = CipherState.charB / c;
                            CipherState.colB = CipherState.charB % c;
                            if (CipherState.rowA == CipherState.colB) {
                                CipherState.rowIndexA = (CipherState.rowIndexA + c - 1) % c;
                                CipherState.rowB = (CipherState.rowB + c - 1) % c;
                                int first = CipherState.rowIndexA * c + CipherState.rowA;
                                int second = CipherState.rowB * c + CipherState.colB;
                                out[CipherState.index] = table[first];
                                out[CipherState.index + 1] = table[second];
                            } else if (CipherState.rowIndexA == CipherState.rowB) {
                                CipherState.rowA = (CipherState.rowA + c - 1) % c;
                                CipherState.colB = (CipherState.colB + c - 1) % c;
                                int first = CipherState.rowIndexA * c + CipherState.rowA;
                                int second = CipherState.rowB * c + CipherState.colB;
                                out[CipherState.index] = table[first];
                                out[CipherState.index + 1] = table[second];
                            } else {
                                int first = CipherState.rowIndexA * c + CipherState.colB;
                                int second = CipherState.rowB * c + CipherState.rowA;
                                out[CipherState.index] = table[first];
                                out[CipherState.index + 1] = table[second];
                            }
                        }
                        CipherState.index += 2;
                    }
                }
                result = new String(out);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
