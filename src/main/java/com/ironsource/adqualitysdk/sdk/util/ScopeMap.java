package com.ironsource.adqualitysdk.sdk.util;
import java.nio.ByteBuffer;
import java.util.Map;

public final class ScopeMap {

    //region Statics
    private static int index = 1;
    private static int counter;
    private static char[] charBuffer;
    private static long seed;
    //endregion

    //region Fields
    private ScopeMap parent;
    private ScopeMap child;
    private Map<String, Object> attributes;
    //endregion

    //region InitBlock
    static {
        try {
            char[] charArray = new char[4410];
            byte[] bytes = "".getBytes("ISO-8859-1");
            ByteBuffer.wrap(bytes).asCharBuffer().get(charArray, 0, 4410);
            charBuffer = charArray;
            seed = -7025257123003090002L;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    //endregion

}
