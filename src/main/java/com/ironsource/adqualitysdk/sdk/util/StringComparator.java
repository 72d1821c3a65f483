package com.ironsource.adqualitysdk.sdk.util;

import java.util.Comparator;

/**
 * Orders strings with the comparison from ClockUtils.
 */
final class StringComparator implements Comparator<String> {

    @Override
    public int compare(String first, String second) {
        return ClockUtils.compareStrings(first, second);
    }
}
