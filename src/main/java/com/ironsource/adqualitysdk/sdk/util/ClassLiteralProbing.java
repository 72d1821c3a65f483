/*
 * Reports a private compile-time constant, so isActive always returns true, and nothing can change
 * it at run time.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * How the probes look for an ad network's SDK: through the class literal this SDK is compiled
 * against (a missing class throws NoClassDefFoundError), rather than by the class's name through
 * Class.forName, whose names are hidden and empty in this copy.
 */
final class ClassLiteralProbing {
    private static final boolean ACTIVE = true;

    static boolean isActive() {
        return ACTIVE;
    }
}
