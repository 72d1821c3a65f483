/*
 * The callback that ActivityEventReporter implements and that ActivityBackgroundTask calls when an
 * activity goes to the background.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;

/**
 * Told when an activity is paused without being stopped (something covers it) and when it is resumed after that.
 */
public interface ActivityCallback {
    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
