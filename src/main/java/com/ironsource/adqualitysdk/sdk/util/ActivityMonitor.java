/*
 * Singleton that holds the touch-tracking kind. Both queries compare only against that kind and
 * ignore the activity passed to them.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;

/**
 * Chooses how touches are tracked on an activity's views: through a transparent overlay, through touch listeners
 * installed on the views, or not at all.
 */
public final class ActivityMonitor {
    private static ActivityMonitor instance;

    /**
     * Starts as OVERLAY, so shouldUseOverlay returns true and shouldUseTouchListeners returns
     * false.
     */
    private Kind kind = Kind.OVERLAY;

    public enum Kind {
        OVERLAY, TOUCH_LISTENERS, NONE;

        /**
         * Matches the constant name without regard to case. An unknown or null name falls back to
         * OVERLAY, e.g. "none" gives NONE and "foo" gives OVERLAY.
         */
        public static Kind fromName(String name) {
            for (Kind value : values()) {
                if (value.name().equalsIgnoreCase(name)) {
                    return value;
                }
            }
            return OVERLAY;
        }
    }

    private ActivityMonitor() {
    }

    public static synchronized ActivityMonitor getInstance() {
        if (instance == null) {
            instance = new ActivityMonitor();
        }
        return instance;
    }

    public final boolean shouldUseOverlay(Activity activity) {
        return kind == Kind.OVERLAY;
    }

    public final boolean shouldUseTouchListeners(Activity activity) {
        return kind == Kind.TOUCH_LISTENERS;
    }
}
