// Stand-in of the Tencent GDT SDK's class UnifiedBannerView, for building and testing the SDK.
package com.qq.e.ads.banner2;

/**
 * A plain class here, while the GDT SDK's banner is an Android view.
 */
public class UnifiedBannerView {
}
