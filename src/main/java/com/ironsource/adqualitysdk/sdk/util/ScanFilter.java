/*
 * A predicate a view scan calls once per view. Returning false leaves that view out.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;

/**
 * Picks the views a scan keeps.
 */
public interface ScanFilter {
    boolean accepts(View view);
}
