package com.ironsource.adqualitysdk.sdk.util;

// Holds the state of a hidden-string decoder of ae$4$5$3 (its encoded inputs are not in this copy).
final class i {
    static final Object ﾒ = new Object();
    static int ﻛ;
    static char ｋ;
}
