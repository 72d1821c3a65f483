// Stand-in of the myTarget SDK's class InterstitialAd, for building and testing the SDK.
package com.my.target.ads;

public class InterstitialAd {
    /**
     * A class in this stub, where myTarget declares an interface.
     */
    public static class InterstitialAdListener {
    }
}
