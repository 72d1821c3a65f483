package com.ironsource.adqualitysdk.sdk.util;

import java.util.Comparator;

/**
 * Orders strings with the comparison from ClockUtils.
 */
final class StringComparator implements Comparator<String> {

    @Override
    public int compare(String object1, String object2) {
        return ClockUtils.compareStrings(object1, object2);
    }
}
