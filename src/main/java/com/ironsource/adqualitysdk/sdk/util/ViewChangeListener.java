/*
 * Callback pair for a view appearing in or disappearing from the tracked view set.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

public interface ViewChangeListener {
    void onViewAdded(View view);

    void onViewRemoved(View view);
}
