/*
 * The kinds of ad that an ad event can name, UNKNOWN among them.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    UNKNOWN,
    INTERSTITIAL,
    REWARDED_VIDEO,
    BANNER,
    NATIVE
}
