package com.ironsource.adqualitysdk.sdk.util;

public interface Matcher2 {
    boolean matches(Accessor element);
}
