/*
 * Checks raw pixel positions against the display size that the system resources report.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen geometry checks.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Whether a raw screen position lies on the screen.
     */
    public static boolean isInsideScreen(int x, int y) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The bounds are half-open, so on a 1080-pixel-wide display x may run from 0 to 1079.
        // Negative positions are always outside.
        return x >= 0 && y >= 0 && x < metrics.widthPixels && y < metrics.heightPixels;
    }
}
