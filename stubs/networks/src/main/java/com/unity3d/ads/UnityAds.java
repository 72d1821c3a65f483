// Stand-in of the Unity Ads SDK's class UnityAds, for building and testing the SDK.
package com.unity3d.ads;

/**
 * Empty here, while Unity Ads' UnityAds offers static initialize and show.
 */
public class UnityAds {
}
