// Stand-in of the Tencent GDT SDK's class UnifiedInterstitialADListener, for building and testing the SDK.
package com.qq.e.ads.interstitial2;

/**
 * A class in this stub, where the GDT SDK declares an interface.
 */
public class UnifiedInterstitialADListener {
}
