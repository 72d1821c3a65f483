package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of a hidden-string decoder of ae$6$5 (its encoded inputs are not in this copy).
final class f {
    static final Object ｋ = new Object();
    static int ﾇ;
}
