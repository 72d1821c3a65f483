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

    private boolean exactType;
    private int skipCount;
    private Class fieldType;
    private List<Class> excludedTypes = new ArrayList<>();

    static Class assignFieldType(ClassSpec spec, Class fieldType) {
        opCounterA = (opCounterB + 47) % 128;
        if (opCounterA % 2 == 0) {
            spec.fieldType = fieldType;
            int trap = 17 / 0;
        } else {
            spec.fieldType = fieldType;
        }
        opCounterA = (opCounterB + 21) % 128;
        if (opCounterA % 2 == 0) {
            int trap = 95 / 0;
        }
        return fieldType;
    }

    static boolean assignExactType(ClassSpec spec, boolean exactType) {
        opCounterA = (opCounterB + 115) % 128;
        spec.exactType = exactType;
        opCounterA = (opCounterB + 77) % 128;
        if (opCounterA % 2 == 0) {
            int trap = 96 / 0;
        }
        return exactType;
    }

    static List excludedTypesOf(ClassSpec spec) {
        opCounterB = (opCounterA + 23) % 128;
        List<Class> excludedTypes = spec.excludedTypes;
        opCounterA = (opCounterB + 87) % 128;
        if (opCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return excludedTypes;
    }

    static int assignSkipCount(ClassSpec spec, int skipCount) {
        opCounterB = (opCounterA + 31) % 128;
        spec.skipCount = skipCount;
        opCounterB = (opCounterA + 83) % 128;
        if (opCounterB % 2 != 0) {
            ((ClassSpec) null).superHashCode();
        }
        return skipCount;
    }

    public ClassSpec() {
        super();
        reset();
    }

    @Override
    protected final void reset() {
        opCounterB = (opCounterA + 19) % 128;
        super.reset();
        this.fieldType = null;
        this.skipCount = 0;
        this.exactType = true;
        this.excludedTypes.clear();
        opCounterB = (opCounterA + 37) % 128;
    }

    public final void configure(Class fieldType, int skipCount, boolean exactType, int requiredModifiers, int excludedModifiers, boolean includeSuperclasses, int depth) {
        opCounterA = (opCounterB + 7) % 128;
        if (opCounterA % 2 == 0) {
            reset();
            super.setMemberCriteria(requiredModifiers, excludedModifiers, includeSuperclasses, depth);
            this.fieldType = fieldType;
            this.skipCount = skipCount;
            this.exactType = exactType;
            int trap = 29 / 0;
        } else {
            reset();
            super.setMemberCriteria(requiredModifiers, excludedModifiers, includeSuperclasses, depth);
            this.fieldType = fieldType;
            this.skipCount = skipCount;
            this.exactType = exactType;
        }
    }

    public final Class getFieldType() {
        opCounterA = (opCounterB + 95) % 128;
        Class fieldType = this.fieldType;
        opCounterB = (opCounterA + 99) % 128;
        if (opCounterB % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return fieldType;
    }

    public final int getSkipCount() {
        opCounterB = (opCounterA + 95) % 128;
        int value = this.skipCount;
        opCounterB = (opCounterA + 73) % 128;
        return value;
    }

    public final boolean isExactType() {
        opCounterB = (opCounterA + 101) % 128;
        boolean value = this.exactType;
        opCounterB = (opCounterA + 59) % 128;
        return value;
    }

    public final List<Class> getExcludedTypes() {
        opCounterA = (opCounterB + 39) % 128;
        List<Class> list = this.excludedTypes;
        if (opCounterA % 2 == 0) {
            ((ClassSpec) null).superHashCode();
        }
        return list;
    }

    @Override
    public final Object invokeMethod(String name, List<Object> args, ScriptContext scriptContext, ScopeMap scopeMap) {
        opCounterA = (opCounterB + 87) % 128;
        int hashCode = name.hashCode();
        if (opCounterA % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        int which = -1;
        switch (hashCode) {
            case -1697766748:
                if (name.equals(decrypt(null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127,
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
                if (name.equals(decrypt(null, null, 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        "").intern())) {
                    which = 3;
                }
                break;
            }
            case -514282226:
                if (name.equals(decrypt(null, null, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127,
                        "").intern())) {
                    which = 2;
                }
                break;
            case 206689723:
                if (name.equals(decrypt(null, null, TextUtils.indexOf("", '0') + 128,
                        "").intern())) {
                    opCounterA = (opCounterB + 113) % 128;
                    which = 0;
                }
                break;
            case 463659024:
                if (name.equals(decrypt(null, null, TextUtils.indexOf("", '0', 0, 0) + 128,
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
                        getArg(args, 0, Class.class),
                        getArg(args, 1, Integer.class).intValue(),
                        getArg(args, 2, Boolean.class).booleanValue(),
                        getArg(args, 3, Integer.class).intValue(),
                        getArg(args, 4, Integer.class).intValue(),
                        getArg(args, 5, Boolean.class).booleanValue(),
                        getArg(args, 6, Integer.class).intValue());
                opCounterA = (opCounterB + 29) % 128;
                if (opCounterA % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return null;
            case 1:
                return getFieldType();
            case 2:
                return getSkipCount();
            case 3: {
                Boolean exactType = isExactType();
                opCounterA = (opCounterB + 45) % 128;
                return exactType;
            }
            case 4:
                return getExcludedTypes();
            default:
                return super.invokeMethod(name, args, scriptContext, scopeMap);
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

        public final Builder setFieldType(Class fieldType) {
            opCountA = (opCountB + 9) % 128;
            ClassSpec.assignFieldType(this.spec, fieldType);
            opCountB = (opCountA + 93) % 128;
            if (opCountB % 2 != 0) {
                int trap = 93 / 0;
            }
            return this;
        }

        private Builder setSkipCount(int skipCount) {
            opCountB = (opCountA + 85) % 128;
            ClassSpec.assignSkipCount(this.spec, skipCount);
            opCountB = (opCountA + 1) % 128;
            if (opCountB % 2 != 0) {
                ((Builder) null).superHashCode();
            }
            return this;
        }

        private Builder setExactType(boolean exactType) {
            opCountA = (opCountB + 121) % 128;
            if (opCountA % 2 == 0) {
                ClassSpec.assignExactType(this.spec, exactType);
                int length = ((Object[]) null).length;
            } else {
                ClassSpec.assignExactType(this.spec, exactType);
            }
            opCountB = (opCountA + 53) % 128;
            if (opCountB % 2 != 0) {
                int trap = 87 / 0;
            }
            return this;
        }

        public final Builder addRequiredModifiers(int modifiers) {
            opCountA = (opCountB + 71) % 128;
            ClassSpec classSpec = this.spec;
            classSpec.requiredModifiers = modifiers | classSpec.requiredModifiers;
            opCountA = (opCountB + 57) % 128;
            if (opCountA % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return this;
        }

        public final Builder addExcludedModifiers(int modifiers) {
            opCountA = (opCountB + 1) % 128;
            ClassSpec classSpec = this.spec;
            classSpec.excludedModifiers = modifiers | classSpec.excludedModifiers;
            opCountA = (opCountB + 97) % 128;
            return this;
        }

        private Builder setSuperclassSearch(boolean includeSuperclasses, int depth) {
            opCountB = (opCountA + 69) % 128;
            if (opCountB % 2 == 0) {
                ClassSpec classSpec = this.spec;
                classSpec.includeSuperclasses = includeSuperclasses;
                classSpec.depth = depth;
            } else {
                ClassSpec classSpec = this.spec;
                classSpec.includeSuperclasses = includeSuperclasses;
                classSpec.depth = depth;
                int trap = 89 / 0;
            }
            return this;
        }

        private Builder addExcludedType(Class type) {
            opCountA = (opCountB + 99) % 128;
            ClassSpec.excludedTypesOf(this.spec).add(type);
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
        public final Object invokeMethod(String name, List<Object> args, ScriptContext scriptContext, ScopeMap scopeMap) {
            int which;
            switch (name.hashCode()) {
                case -1347544616: {
                    int length = View.resolveSizeAndState(0, 0, 0) + 18;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decrypt("",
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
                    if (name.equals(decrypt("",
                            13 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (byte) (TextUtils.lastIndexOf("", '0', 0) + 50)).intern())) {
                        which = 0;
                        break;
                    }
                    which = -1;
                    break;
                case -216533736:
                    if (name.equals(decrypt("", TextUtils.indexOf("", '0', 0) + 11,
                            (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11)).intern())) {
                        which = 1;
                        break;
                    }
                    which = -1;
                    break;
                case 94094958:
                    if (name.equals(decrypt("", (android.os.Process.myPid() >> 22) + 5,
                            (byte) (70 - (ViewConfiguration.getWindowTouchSlop() >> 8))).intern())) {
                        opCountA = (opCountB + 123) % 128;
                        which = 8;
                        break;
                    }
                    which = -1;
                    break;
                case 108404047:
                    if (name.equals(decrypt("", 5 - View.MeasureSpec.getMode(0),
                            (byte) (84 - View.resolveSizeAndState(0, 0, 0))).intern())) {
                        which = 7;
                        break;
                    }
                    which = -1;
                    break;
                case 387034026:
                    if (name.equals(decrypt("",
                            18 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 122)).intern())) {
                        which = 5;
                        break;
                    }
                    which = -1;
                    break;
                case 391966482:
                    if (name.equals(decrypt("",
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 21, (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 29))
                            .intern())) {
                        which = 3;
                        break;
                    }
                    which = -1;
                    break;
                case 1067445448:
                    if (name.equals(decrypt("",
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
                    if (name.equals(decrypt("",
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
                    return setFieldType(getArg(args, 0, Class.class));
                case 1:
                    return setSkipCount(getArg(args, 0, Integer.class).intValue());
                case 2:
                    return setExactType(getArg(args, 0, Boolean.class).booleanValue());
                case 3:
                    return addRequiredModifiers(getArg(args, 0, Integer.class).intValue());
                case 4:
                    return addExcludedModifiers(getArg(args, 0, Integer.class).intValue());
                case 5: {
                    boolean includeSuperclasses = getArg(args, 0, Boolean.class).booleanValue();
                    int depth = -1;
                    if (args.size() > 1) {
                        opCountB = (opCountA + 37) % 128;
                        depth = getArg(args, 1, Integer.class).intValue();
                    }
                    return setSuperclassSearch(includeSuperclasses, depth);
                }
                case 6:
                    return addExcludedType(getArg(args, 0, Class.class));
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
