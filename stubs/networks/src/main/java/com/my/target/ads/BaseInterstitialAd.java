// Stand-in of the myTarget SDK's class BaseInterstitialAd, for building and testing the SDK.
package com.my.target.ads;

/**
 * Empty here, while myTarget's BaseInterstitialAd offers load and show.
 */
public class BaseInterstitialAd {
}
