// Stand-in of the Verizon Ads SDK's class VASAds, for building and testing the SDK.
package com.verizon.ads;

/**
 * Empty here, while the Verizon Ads SDK's VASAds offers static initialize.
 */
public class VASAds {
}
