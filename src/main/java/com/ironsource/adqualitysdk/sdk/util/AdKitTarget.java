package com.ironsource.adqualitysdk.sdk.util;

import com.snap.adkit.dagger.AdKitApplication;

public final class AdKitTarget implements TargetProvider {

    private static int opaqueState = 0;
    private static int opaqueSeed = 1;

    private static char[] charTable = new char[]{};
    @Override
    public final String getClassName() {
        int next = opaqueSeed + 27;
        opaqueState = next % 128;
        int i = next % 2 != 0 ? 'L' : '@';

        switch (i) {
            case 'L':
                String className = decodeShifted(new int[]{}, "", true).intern();
                return className;
            default:
                return decodeShifted(new int[]{}, "", true).intern();
        }
    }

    @Override
    public final Class getTargetClass() {
        int next = opaqueState + 17;
        opaqueSeed = next % 128;
        int parity = next % 2;
        Class<AdKitApplication> cls = AdKitApplication.class;
        int next2 = opaqueSeed + 111;
        opaqueState = next2 % 128;
        if (next2 % 2 != 0) {
            ((AdKitTarget) null).hashCode();
        }
        return cls;
    }

    @Override
    public final AdRequest.StringPair getPair() {
        AdRequest.StringPair pair = new AdRequest.StringPair(
                decodeShifted(new int[]{}, "", false).intern(),
                decodeShifted(new int[]{}, "", true).intern()
        );
        int next = opaqueSeed + 21;
        opaqueState = next % 128;
        int parity = next % 2;
        return pair;
    }

    @Override
    public final ApiModule createModule(AppBridge callback) {
        ValueHandler module = new ValueHandler(decodeShifted(new int[]{}, "\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true).intern(), callback);
        int next = opaqueState + 45;
        opaqueSeed = next % 128;
        int i = next % 2;
        return module;
    }

    @Override
    public final String getSuffix() {
        int next = opaqueSeed + 83;
        opaqueState = next % 128;
        int i = next % 2 != 0 ? 'S' : 'X';
        String suffix;
        switch (i) {
            case 'S':
                suffix = decodeShifted(new int[]{}, "\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true).intern();
                break;
            default:
                suffix = decodeShifted(new int[]{}, "\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true).intern();
        }
        int next2 = opaqueSeed + 75;
        opaqueState = next2 % 128;
        if (next2 % 2 != 0) {
            ((AdKitTarget) null).hashCode();
        }
        return suffix;
    }

    // Decodes a slice of charTable: key-driven unfolding, rotation, optional reversal and offset subtraction.
    private static String decodeShifted(int[] params, String keyString, boolean reverse) {
        if (params == null || params.length == 0) return "";
        try {
            byte[] key = (byte[]) (keyString != null ? keyString.getBytes("") : keyString);

            synchronized (ArrayDecodeState.lock) {
                int start = params[0];
                int len = params[1];
                int subtractBy = params[2];
                int rotateBy = params[3];

                char[] chunk = new char[len];
                System.arraycopy(charTable, start, chunk, 0, len);
                char[] temp;

                if (key != null) {
                    temp = new char[len];

                    char last = (char) 0;

                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < len; ArrayDecodeState.index++) {
                        boolean bitSet = (key[ArrayDecodeState.index] == 1);
                        char shifted;

                        if (bitSet) {
                            shifted = (char) ((chunk[ArrayDecodeState.index] << 1) + 1 - last);
                        } else {
                            shifted = (char) ((chunk[ArrayDecodeState.index] << 1) - last);
                        }

                        temp[ArrayDecodeState.index] = shifted;
                        last = temp[ArrayDecodeState.index];
                    }
                } else {
                    temp = chunk;
                }

                if (rotateBy > 0) {
                    chunk = new char[len];
                    System.arraycopy(temp, 0, chunk, 0, len);
                    int split = len - rotateBy;
                    System.arraycopy(chunk, 0, temp, split, rotateBy);
                    System.arraycopy(chunk, rotateBy, temp, 0, split);
                }

                /** Reverse string if needed. */
                if (reverse) {
                    char[] reversed = new char[len];

                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < len; ArrayDecodeState.index++) {

                        int rIndex = len - ArrayDecodeState.index - 1;

                        char c = temp[rIndex];

                        reversed[ArrayDecodeState.index] = c;
                    }

                    temp = reversed;
                }

                /** Subtract subtractBy from each char. */
                if (subtractBy > 0) {
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < len; ArrayDecodeState.index++) {
                        temp[ArrayDecodeState.index] = (char) ((int) (temp[ArrayDecodeState.index] - params[2]));
                    }
                }

                return new String(temp);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
