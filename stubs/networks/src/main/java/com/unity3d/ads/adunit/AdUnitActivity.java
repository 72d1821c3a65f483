// Stand-in of the Unity Ads SDK's class AdUnitActivity, for building and testing the SDK.
package com.unity3d.ads.adunit;

/**
 * A plain class here, while Unity Ads' AdUnitActivity is an Android Activity.
 */
public class AdUnitActivity {
}
