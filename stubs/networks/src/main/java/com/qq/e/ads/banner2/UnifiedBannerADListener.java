// Stand-in of the Tencent GDT SDK's class UnifiedBannerADListener, for building and testing the SDK.
package com.qq.e.ads.banner2;

/**
 * A class in this stub, where the GDT SDK declares an interface.
 */
public class UnifiedBannerADListener {
}
