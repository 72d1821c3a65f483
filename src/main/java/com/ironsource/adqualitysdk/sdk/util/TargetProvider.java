/*
 * Common contract of each target: an SDK class and its name, a string pair, a suffix, and a module
 * built around an AppBridge callback.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.io.UnsupportedEncodingException;

public interface TargetProvider {
    String getClassName() throws UnsupportedEncodingException;

    Class getTargetClass();

    AdRequest.StringPair getPair();

    ApiModule createModule(AppBridge callback);

    String getSuffix();
}
