package com.ironsource.adqualitysdk.sdk.util;

import java.util.Locale;

public final class LocaleChecker {
    /**
     * Checks whether the device's default locale is set to US English.
     * 
     * @return true if the locale is US, false otherwise.
     */
    public static boolean isUsLocale() {
        return Locale.US.equals(Locale.getDefault());
    }
}
