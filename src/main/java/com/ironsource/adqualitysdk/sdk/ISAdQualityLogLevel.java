/*
 * Log levels ordered from least to most verbose; a level prints its own lines and those of every
 * less verbose level, e.g. VERBOSE prints ERROR lines.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityLogLevel {
    ERROR,
    INFO,
    DEBUG,
    VERBOSE;

    /** True when a line of the given level is printed at this level. */
    public boolean shouldPrintLog(ISAdQualityLogLevel level) {
        // The check compares ordinals, e.g. level DEBUG (2) at setting INFO (1) fails since 2 > 1.
        return level.ordinal() <= ordinal();
    }
}
